package com.lg.das;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's start: under Robolectric, does what an app does. It signs in through
 * HybridWebView (playing the page's part, which Robolectric's WebView can't run), lets Android's
 * part hand the account request to the account service, then checks and drops the SSO key with
 * IntegrationService against the sign-in server's stand-in (stubs/das-server).
 * Run: mvn -B -q test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class SignInExample {

	private static final String USER_ID = "example@example.com";
	private static final String SSO_KEY = "SSO-EXAMPLE-0003";

	@Test
	public void signInThenCheckAndDropTheSsoKey() throws Exception {
		Context app = RuntimeEnvironment.getApplication();

		// The app starts the ID/PW sign-in screen.
		Intent start = new Intent(app, HybridWebView.class);
		start.putExtra("FUNCTION_NAME", IntegrationConstants.FUNCTION_IDPW_LOGIN);
		start.putExtra("SERVICE_CD", "A01");
		start.putExtra("USER_ID", USER_ID);
		HybridWebView screen = Robolectric.buildActivity(HybridWebView.class, start).setup().get();
		// setup() has already run onCreate, so the page HybridWebView posted on start is the first
		// entry of urlHistory.
		Map<String, String> page = screen.urlHistory.get(0);
		System.out.println("posted page : " + page.get("url") + " (" + page.get("param") + ")");

		// The page's script signs the user in (LOGIN_TYPE 2 saves the account).
		Object bridge = shadowOf(screen.mWebView).getJavascriptInterface("HybridApp");
		// loginResult is looked up by its eleven String parameters, so a change to its parameter
		// count makes getMethod throw NoSuchMethodException.
		Method loginResult = bridge.getClass().getMethod("loginResult", Collections.nCopies(11, String.class).toArray(new Class[0]));
		loginResult.setAccessible(true);
		loginResult.invoke(bridge, "00000", "OK", SSO_KEY, "2", USER_ID, "ONE-1", "SVC-1", "Example", "Y", "", "");

		// Android hands the account request to the activity that answers its action.
		Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The activity is found by the request's action alone; if nothing answers it, info is null
		// and the next line throws.
		ResolveInfo info = app.getPackageManager().resolveActivity(request, 0);
		// The service gets its own copy of the request, as a started activity would.
		Activity service = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), new Intent(request))
				.create().get();
		Intent reply = shadowOf(service).getResultIntent();
		System.out.println("account     : " + request.getStringExtra("FUNCTION_NAME") + " -> RT " + reply.getStringExtra("RT"));
		// Delivers the service's result code and reply to the screen, as Android does when the
		// account activity finishes.
		shadowOf(screen).receiveResult(request, shadowOf(service).getResultCode(), reply);
		// Waits at most 250 × 20 ms = 5 s, idling the main looper each time so results posted back
		// to it can run and finish the screen.
		for (int i = 0; i < 250 && !screen.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		Intent result = shadowOf(screen).getResultIntent();
		System.out.println("app receives: RESULT " + result.getStringExtra("RESULT") + ", RT " + result.getStringExtra("RT") + ", USER_ID "
				+ result.getStringExtra("USER_ID") + ", SSO_KEY " + result.getStringExtra("SSO_KEY"));

		// The app checks the SSO key, logs out, and checks it again.
		IntegrationService sso = IntegrationService.getInstance();
		System.out.println("autoLogin   : RT " + sso.autoLogin(app, "A01", USER_ID, result.getStringExtra("SSO_KEY")).get("RT"));
		System.out.println("deleteSso   : RT " + sso.deleteSso(app, "A01", USER_ID, result.getStringExtra("SSO_KEY")).get("RT"));
		// This call follows deleteSso with the same key, so its RT shows whether the server still
		// accepts that key.
		System.out.println("autoLogin   : RT " + sso.autoLogin(app, "A01", USER_ID, result.getStringExtra("SSO_KEY")).get("RT"));
	}
}
