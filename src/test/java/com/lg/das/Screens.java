package com.lg.das;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the app's, the page's and Android's parts around HybridWebView in the tests. */
final class Screens {

	/** Starts HybridWebView as an app does: FUNCTION_NAME, then extra names and values. */
	static HybridWebView start(String function, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridWebView.class);
		intent.putExtra("FUNCTION_NAME", function);
		// Extras come as name/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		// setup() runs the activity up to resumed, so its first page is already in urlHistory.
		return Robolectric.buildActivity(HybridWebView.class, intent).setup().get();
	}

	/** Calls a method of the bridge registered as "HybridApp" on a thread of its own, as the page's script does. */
	static void call(HybridWebView activity, String name, Object... args) throws Exception {
		Object bridge = shadowOf(activity.mWebView).getJavascriptInterface("HybridApp");
		Throwable[] failure = new Throwable[1];
		// The page's script calls the bridge off the main thread; its own thread reproduces that.
		Thread javaBridge = new Thread(() -> {
			try {
				for (Method method : bridge.getClass().getMethods()) {
					// Matched by name and argument count only. Every overload with that count is
					// invoked, and no match calls nothing without error.
					if (method.getName().equals(name) && method.getParameterCount() == args.length) {
						method.setAccessible(true);
						method.invoke(bridge, args);
					}
				}
			} catch (Throwable e) {
				// Kept and rethrown on the test thread, since an exception on another thread would
				// not fail the test.
				failure[0] = e;
			}
		});
		javaBridge.start();
		javaBridge.join();
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
		// Runs what the bridge posted to the main looper before the caller checks.
		idle();
	}

	/** Resolves an account request through the PackageManager and runs the activity found. */
	static Intent runService(Intent request) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(request, 0);
		Class<? extends Activity> service = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// create() is enough: the service sets its result and finishes in onCreate.
		Activity activity = Robolectric.buildActivity(service, new Intent(request)).create().get();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getResultIntent();
	}

	/** Answers the account request that the activity started last; returns that request. */
	static Intent answer(Activity caller) throws Exception {
		Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
		// Always RESULT_OK, the code AuthenticationService sets.
		shadowOf(caller).receiveResult(request, Activity.RESULT_OK, runService(request));
		idle();
		return request;
	}

	static Intent service(String function, String userId, String ssoKey) throws Exception {
		Intent request = new Intent("com.lg.das.intent.service");
		request.putExtra("FUNCTION_NAME", function);
		// Null values are put as null extras, and the service reads them back as null.
		request.putExtra("USER_ID", userId);
		request.putExtra("SSO_KEY", ssoKey);
		return runService(request);
	}

	/** Waits for HybridWebView's FinishTask and returns what the app receives. */
	static Intent result(Activity activity) throws Exception {
		// Waits at most 250 × 20 ms = 5 s, idling the main looper between waits.
		for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getResultIntent();
	}

	static String lastUrl(HybridWebView activity) {
		return shadowOf(activity.mWebView).getLastLoadedUrl();
	}

	/** The page's value as HybridWebView escapes it for a javascript: URL. */
	static String js(HybridWebView activity, String value) throws Exception {
		// Uses HybridWebView's own escaping, so expected URLs follow any change to it.
		Method jsLiteral = HybridWebView.class.getDeclaredMethod("jsLiteral", String.class);
		jsLiteral.setAccessible(true);
		return (String) jsLiteral.invoke(activity, value);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
