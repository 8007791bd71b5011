/*
 * Covers each kind of HybridWebView screen through Screens. Each test starts the screen with
 * extras, checks the first page's URL, method and parameters in urlHistory, and plays the page's
 * script by calling bridge methods. Account requests are answered by the real
 * AuthenticationService, and the test reads the Intent the app receives. Replies to the page are
 * checked as the last javascript: URL loaded, with values escaped as jsLiteral escapes them. Where
 * a screen reads device phone or account values, they are planted through Robolectric shadows.
 */
package com.lg.das;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebViewClient;

import java.net.URLEncoder;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class HybridWebViewTest {

	@Test
	public void signInSavesOrDeletesTheAccount() throws Exception {
		HybridWebView activity = Screens.start("IDPW_LOGIN", "SERVICE_CD", "A01", "USER_ID", "user@example.com", "SERVICE_LOGIN_TYPE", "1");
		Map<String, String> page = activity.urlHistory.get(0);
		// The host comes from the das.server system property; USER_ID is posted as oneidEmailAddr
		// between serviceCd and serviceLoginType.
		assertEquals("https://" + System.getProperty("das.server") + "/das/login/loginView.do", page.get("url"));
		assertEquals("post", page.get("method"));
		assertEquals("serviceCd=A01&oneidEmailAddr=user@example.com&serviceLoginType=1", page.get("param"));

		// Eleven strings: RT, message, SSO key, login type "2", user ID, then further values; the
		// eighth reaches the app as NAME and the last as TOS_SERVICE_CD.
		Screens.call(activity, "loginResult", "00000", "OK", "KEY-1", "2", "user@example.com", "ONE-1", "SVC-1", "Kim", "Y", "20260101", "T01");
		assertEquals("ADD_ACCOUNT", Screens.answer(activity).getStringExtra("FUNCTION_NAME"));
		Intent result = Screens.result(activity);
		assertEquals("LOGIN_RESPONSE", result.getStringExtra("RESULT"));
		assertEquals("00000", result.getStringExtra("RT"));
		assertEquals("KEY-1", result.getStringExtra("SSO_KEY"));
		assertEquals("user@example.com", result.getStringExtra("USER_ID"));
		assertEquals("Kim", result.getStringExtra("NAME"));
		assertEquals("T01", result.getStringExtra("TOS_SERVICE_CD"));
		// The ADD_ACCOUNT request was really run, so the account file now holds KEY-1 for this
		// user.
		assertEquals("KEY-1", Screens.service("GET_ACCOUNT", "user@example.com", null).getStringExtra("SSO_KEY"));

		activity = Screens.start("ACCOUNT_IDPW_LOGIN", "SERVICE_CD", "A01");
		// With RT "06001" the same login type sends DELETE_ACCOUNT instead, the app receives that
		// RT, and the saved account is gone.
		Screens.call(activity, "loginResult", "06001", "expired", "", "2", "user@example.com", "", "", "", "", "", "");
		assertEquals("DELETE_ACCOUNT", Screens.answer(activity).getStringExtra("FUNCTION_NAME"));
		assertEquals("06001", Screens.result(activity).getStringExtra("RT"));
		assertEquals("06002", Screens.service("GET_ACCOUNT", "user@example.com", null).getStringExtra("RT"));
	}

	@Test
	public void signUpWithTheDeviceIdentity() throws Exception {
		ShadowTelephonyManager telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		telephony.setLine1Number("+821012345678");
		telephony.setSimSerialNumber("8982060000000000001");
		telephony.setNetworkOperatorName("LG U+");
		AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
		shadowOf(accounts).addAccount(new Account("first@gmail.com", "com.google"));
		shadowOf(accounts).addAccount(new Account("second@gmail.com", "com.google"));

		HybridWebView activity = Screens.start("USER_SIGNUP", "SERVICE_CD", "A01", "SERVICE_LOGIN_TYPE", "1");
		// ctn is the phone number as getCTN returns it and usim is the SIM serial;
		// serviceLoginType comes last.
		assertEquals("serviceCd=A01&ctn=010012345678&usim=8982060000000000001&lgtType=Y&serviceLoginType=1",
				activity.urlHistory.get(0).get("param"));

		Screens.call(activity, "getSignUpData");
		assertEquals("javascript:setSignUpData2('" + Screens.js(activity, "010012345678") + "', '"
				+ Screens.js(activity, "8982060000000000001") + "', 'Y')", Screens.lastUrl(activity));

		Screens.call(activity, "getGmail");
		// getGmail opens a chooser dialog instead of answering at once; confirming with nothing
		// picked sends the first Google account followed by ";;".
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(chooser.isShowing());
		chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs pending main-looper tasks before the reply is checked.
		Screens.idle();
		assertEquals("javascript:setGmail('" + Screens.js(activity, "first@gmail.com") + ";;')", Screens.lastUrl(activity));

		Screens.call(activity, "getGmail");
		chooser = ShadowAlertDialog.getLatestAlertDialog();
		// Picking item 2 and confirming sends an empty ID, still followed by ";;".
		shadowOf(chooser).clickOnItem(2);
		chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals("javascript:setGmail(';;')", Screens.lastUrl(activity));

		Screens.call(activity, "getAcceptTermsUrl", "https://localhost/terms.do");
		// The terms URL is not loaded in the WebView but handed to Android as ACTION_VIEW.
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://localhost/terms.do", browser.getDataString());

		// The third and fourth arguments reach the app as USER_ID and CLOSE_ST.
		Screens.call(activity, "signUpResult2", "00000", "OK", "new@example.com", "1");
		Intent result = Screens.result(activity);
		assertEquals("USER_SIGNUP", result.getStringExtra("RESULT"));
		assertEquals("new@example.com", result.getStringExtra("USER_ID"));
		assertEquals("1", result.getStringExtra("CLOSE_ST"));
	}

	@Test
	public void accountHelpCallsTheExistingLogin() throws Exception {
		HybridWebView activity = Screens.start("CONVERSION_REQUEST", "SERVICE_CD", "A01", "CI", "ab+c/d==", "CTN", "01012345678");
		assertEquals(IntegrationConstants.URL_CONVERSION_REQUEST, activity.urlHistory.get(0).get("url"));
		// The CI value holds "+", "/" and "=", so it is checked URL-encoded; the ampersands on
		// both sides show ci and ctn sit inside the parameter list.
		assertTrue(activity.urlHistory.get(0).get("param").contains("&ci=" + URLEncoder.encode("ab+c/d==", "UTF-8") + "&ctn=01012345678&"));

		Screens.call(activity, "callExistingLogin", "old-id", "old-pw", "1");
		Intent result = Screens.result(activity);
		// The old ID, password and login type go back to the app unchanged, with RESULT
		// CALL_OLD_LOGIN.
		assertEquals("CALL_OLD_LOGIN", result.getStringExtra("RESULT"));
		assertEquals("old-id", result.getStringExtra("SERVICE_USER_ID"));
		assertEquals("old-pw", result.getStringExtra("SERVICE_USER_PW"));
		assertEquals("1", result.getStringExtra("LOGIN_TYPE"));
	}

	@Test
	public void memberScreenShowsTermsAndLogsOut() throws Exception {
		HybridWebView activity = Screens.start("TOS_REQUEST", "USER_ID", "user@example.com", "USER_PASSWORD", "p&w =1",
				"ONEID_KEY", "ONE-1", "LGT_TYPE", "Y");
		// "&", space and "=" in the password must be URL-encoded or they would split the posted
		// parameters.
		assertTrue(activity.urlHistory.get(0).get("param").contains("&pswd=" + URLEncoder.encode("p&w =1", "UTF-8") + "&"));

		Screens.call(activity, "getTosView");
		// setTosView receives ONEID_KEY, USER_ID and LGT_TYPE in that order.
		assertEquals("javascript:setTosView('" + Screens.js(activity, "ONE-1") + "', '" + Screens.js(activity, "user@example.com")
				+ "', 'Y')", Screens.lastUrl(activity));

		Screens.call(activity, "logout");
		assertEquals("LOGOUT", Screens.result(activity).getStringExtra("RESULT"));
	}

	@Test
	public void backKeyWalksThePageHistory() throws Exception {
		HybridWebView activity = Screens.start("ID_SEARCH", "SERVICE_CD", "A01");
		Screens.call(activity, "sendRequestParam", "https://localhost/a.do", "GET", "p=1");
		Screens.call(activity, "sendRequestParam", "https://localhost/b.do", "POST", "p=2");
		// Back drops b.do from the history and reloads a.do, a GET, with its parameters after "?".
		activity.onBackPressed();
		assertEquals("https://localhost/a.do?p=1", Screens.lastUrl(activity));
		assertEquals(2, activity.urlHistory.size());

		// clearSendRequestParam keeps only the latest entry, a.do.
		Screens.call(activity, "clearSendRequestParam");
		assertEquals("https://localhost/a.do", activity.urlHistory.get(0).get("url"));
		assertEquals(1, activity.urlHistory.size());

		Screens.call(activity, "setChkBackSubmit");
		// With setChkBackSubmit, back calls the page's fn_submit() and leaves the history as it
		// was.
		activity.onBackPressed();
		Screens.idle();
		assertEquals("javascript:fn_submit()", Screens.lastUrl(activity));
		// Loading about:blank first lets the next assertion prove that webviewFinish itself loads
		// fn_submit() again.
		activity.mWebView.loadUrl("about:blank");
		Screens.call(activity, "webviewFinish");
		assertEquals("javascript:fn_submit()", Screens.lastUrl(activity));
		assertEquals(1, activity.urlHistory.size());

		Screens.call(activity, "webviewFinish2");
		// webviewFinish2 closes the screen with RESULT CLOSE and CLOSE_ST "0".
		Intent result = Screens.result(activity);
		assertEquals("CLOSE", result.getStringExtra("RESULT"));
		assertEquals("0", result.getStringExtra("CLOSE_ST"));
	}

	@Test
	public void pageClosingItsWindowFinishes() throws Exception {
		HybridWebView activity = Screens.start("ONEID_CONFIG", "SERVICE_CD", "A01");
		Screens.call(activity, "clearAllSendRequestParam");
		assertEquals(0, activity.urlHistory.size());
		// The WebChromeClient's onCloseWindow finishes the screen; Screens.result asserts it.
		shadowOf(activity.mWebView).getWebChromeClient().onCloseWindow(activity.mWebView);
		Screens.result(activity);
	}

	@Test
	public void linksOffTheServerOpenOutsideTheWebView() throws Exception {
		HybridWebView activity = Screens.start("ID_SEARCH", "SERVICE_CD", "A01");
		WebViewClient client = shadowOf(activity.mWebView).getWebViewClient();
		// The password-reset URL stays in the WebView; a URL on another host, even with a sign-in
		// path, is sent to the browser with ACTION_VIEW.
		assertFalse(client.shouldOverrideUrlLoading(activity.mWebView, IntegrationConstants.URL_PASSWORD_RESET));
		assertNull(shadowOf(activity).getNextStartedActivity());

		assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, "https://other.example/das/login/loginView.do"));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://other.example/das/login/loginView.do", browser.getDataString());
	}

	@Test
	public void pageLoadErrorClosesTheScreen() throws Exception {
		HybridWebView activity = Screens.start("ID_SEARCH", "SERVICE_CD", "A01");
		// A load error finishes the screen with RESULT_CANCELED.
		shadowOf(activity.mWebView).getWebViewClient().onReceivedError(activity.mWebView, WebViewClient.ERROR_HOST_LOOKUP,
				"net::ERR_NAME_NOT_RESOLVED", IntegrationConstants.URL_ID_SEARCH);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void pageHelpers() throws Exception {
		HybridWebView activity = Screens.start("IDPW_LOGIN");
		Screens.call(activity, "getPasswordEncryption", "pass-word 1234!");
		// The page gets base64_sha512 of its text back, and the library version as a quoted
		// string.
		assertEquals("javascript:setPasswordEncryption('" + CryptUtil.base64_sha512("pass-word 1234!") + "')", Screens.lastUrl(activity));
		Screens.call(activity, "getLibraryVersion");
		assertEquals("javascript:setLibraryVersion('1.3.4')", Screens.lastUrl(activity));
	}
}
