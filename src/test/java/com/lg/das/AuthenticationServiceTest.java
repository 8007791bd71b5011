/*
 * Tests the account activity two ways: directly through Screens.service, and through
 * HybridWebView's DEFAULT_LOGIN screen. That screen first sends COUNT_ACCOUNT and loads the easy
 * sign-in page only when accounts are saved.
 */
package com.lg.das;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationServiceTest {

	@Test
	public void easySignInWithASavedAccount() throws Exception {
		// Saved first so the COUNT_ACCOUNT answer is 1 and the screen goes on to load its page.
		Screens.service("ADD_ACCOUNT", "user@example.com", "KEY-1");

		HybridWebView activity = Screens.start("DEFAULT_LOGIN", "SERVICE_CD", "A01", "SERVICE_LOGIN_TYPE", "1");
		assertEquals("COUNT_ACCOUNT", Screens.answer(activity).getStringExtra("FUNCTION_NAME"));
		assertEquals(IntegrationConstants.URL_EASY_LOGIN, activity.urlHistory.get(0).get("url"));
		// Parameters follow the extras' order, serviceCd then serviceLoginType.
		assertEquals("serviceCd=A01&serviceLoginType=1", activity.urlHistory.get(0).get("param"));

		// The page's getAccountList becomes a LIST_ACCOUNT request whose LIST comes back through
		// setAccountList, escaped as jsLiteral escapes it.
		Screens.call(activity, "getAccountList");
		Screens.answer(activity);
		assertEquals("javascript:setAccountList('" + Screens.js(activity, "user@example.com;;") + "')", Screens.lastUrl(activity));

		Screens.call(activity, "getAccountSsoKey", "user@example.com");
		Screens.answer(activity);
		assertEquals("javascript:setAccountSsoKey('" + Screens.js(activity, "user@example.com") + "','" + Screens.js(activity, "KEY-1") + "')",
				Screens.lastUrl(activity));
	}

	@Test
	public void easySignInWithoutAccounts() throws Exception {
		HybridWebView activity = Screens.start("DEFAULT_LOGIN", "SERVICE_CD", "A01");
		// COUNT is 0 here, so the screen finishes with LOGIN_RESPONSE and RT "06002" without
		// loading any page.
		Screens.answer(activity);

		Intent result = Screens.result(activity);
		assertEquals("LOGIN_RESPONSE", result.getStringExtra("RESULT"));
		assertEquals("06002", result.getStringExtra("RT"));
		assertEquals(0, activity.urlHistory.size());
	}

	@Test
	public void keepsAccountsInItsFile() throws Exception {
		Screens.service("ADD_ACCOUNT", "a@example.com", "KEY-1");
		// Same ID again: KEY-2 replaces KEY-1, so three adds leave two accounts.
		Screens.service("ADD_ACCOUNT", "a@example.com", "KEY-2");
		Intent added = Screens.service("ADD_ACCOUNT", "b@example.com", "KEY-3");
		assertEquals("ADD_ACCOUNT", added.getStringExtra("RESULT"));
		assertEquals("00000", added.getStringExtra("RT"));
		assertEquals("2", Screens.service("COUNT_ACCOUNT", null, null).getStringExtra("COUNT"));
		assertEquals("KEY-2", Screens.service("GET_ACCOUNT", "a@example.com", null).getStringExtra("SSO_KEY"));

		assertEquals("DELETE_ACCOUNT", Screens.service("DELETE_ACCOUNT", "a@example.com", null).getStringExtra("RESULT"));
		assertEquals("1", Screens.service("COUNT_ACCOUNT", null, null).getStringExtra("COUNT"));
		assertEquals("b@example.com;;", Screens.service("LIST_ACCOUNT", null, null).getStringExtra("LIST"));

		// After the delete, a get still answers GET_ACCOUNT, but with RT "06002" and
		// RT_MSG_NOT_ONEID.
		Intent unknown = Screens.service("GET_ACCOUNT", "a@example.com", null);
		assertEquals("GET_ACCOUNT", unknown.getStringExtra("RESULT"));
		assertEquals("06002", unknown.getStringExtra("RT"));
		assertEquals(IntegrationConstants.RT_MSG_NOT_ONEID, unknown.getStringExtra("RT_MSG"));
	}
}
