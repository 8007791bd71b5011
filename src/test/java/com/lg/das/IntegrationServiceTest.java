/*
 * Calls autoLogin and deleteSso on the shared IntegrationService and checks the RT codes. A valid
 * key gives "00000" and a wrong or deleted key gives "06001". An empty user ID or a null key gives
 * "06002" with RT_MSG_NOT_ONEID, and "02003" comes back when no server answers.
 */
package com.lg.das;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against the sign-in server's stand-in (stubs/das-server), which the build starts. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationServiceTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * One instance serves every test, so a test that replaces a field must put it back.
	 */
	private final IntegrationService service = IntegrationService.getInstance();

	@Test
	public void autoLoginChecksTheKeyWithTheServer() {
		assertEquals("00000", service.autoLogin(context, "A01", "tester@example.com", "SSO-TESTER-0001").get("RT"));
		assertEquals("06001", service.autoLogin(context, "A01", "tester@example.com", "SSO-WRONG").get("RT"));
		// A wrong key does not spoil the right one: the third call still succeeds.
		assertEquals("00000", service.autoLogin(context, "A01", "tester@example.com", "SSO-TESTER-0001").get("RT"));

		Map noId = service.autoLogin(context, "A01", "", "SSO-TESTER-0001");
		assertEquals("06002", noId.get("RT"));
		assertEquals(IntegrationConstants.RT_MSG_NOT_ONEID, noId.get("RT_MSG"));
		assertEquals("06002", service.autoLogin(context, "A01", "tester@example.com", null).get("RT"));
	}

	@Test
	public void deleteSsoLogsTheKeyOut() {
		// A user and key of its own, so logging out here leaves the autoLogin test's key valid.
		assertEquals("00000", service.deleteSso(context, "A01", "logout@example.com", "SSO-LOGOUT-0002").get("RT"));
		assertEquals("06001", service.autoLogin(context, "A01", "logout@example.com", "SSO-LOGOUT-0002").get("RT"));

		Map noKey = service.deleteSso(context, "A01", "logout@example.com", null);
		assertEquals("06002", noKey.get("RT"));
		assertEquals(IntegrationConstants.RT_MSG_NOT_ONEID, noKey.get("RT_MSG"));
	}

	@Test
	public void noAnswerGives02003() {
		RestHttpClientService server = service.restHttpClientService;
		service.restHttpClientService = new RestHttpClientService() {
			@Override
			public Map httpGetSend(String uri, Map header) throws Exception {
				return super.httpGetSend(uri.replace(IntegrationConstants.DAS_SERVER, "127.0.0.1:1"), header);
			}
		};
		try {
			Map result = service.autoLogin(context, "A01", "tester@example.com", "SSO-TESTER-0001");
			assertEquals("02003", result.get("RT"));
			assertEquals(IntegrationConstants.RT_MSG_NOT_CONNECT, result.get("RT_MSG"));
		} finally {
			service.restHttpClientService = server;
		}
	}
}
