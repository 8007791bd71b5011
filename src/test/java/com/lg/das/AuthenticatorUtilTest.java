/*
 * Plants phone and account values through Robolectric's TelephonyManager and AccountManager
 * shadows and checks what AuthenticatorUtil reads back. The checks cover the phone number, SIM
 * serial and operator name, the Google accounts as one ";;"-joined string, and the account list
 * offered in a chooser.
 */
package com.lg.das;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorUtilTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void readsTelephonyIdentity() {
		ShadowTelephonyManager telephony = shadowOf(context.getSystemService(TelephonyManager.class));
		telephony.setLine1Number("+821012345678");
		telephony.setSimSerialNumber("8982060000000000001");
		telephony.setNetworkOperatorName("LG U+");

		// Worked case: "+821012345678" must come back as "010012345678", while a bare "010" gives
		// null.
		assertEquals("010012345678", AuthenticatorUtil.getCTN(context));
		assertEquals("8982060000000000001", AuthenticatorUtil.getUSIMSerialNo(context));
		assertEquals("LG U+", AuthenticatorUtil.getNetworkOperatorName(context));

		telephony.setLine1Number("010");
		assertNull(AuthenticatorUtil.getCTN(context));
	}

	@Test
	public void listsAccountsForTheChooser() {
		ShadowAccountManager accounts = shadowOf(AccountManager.get(context));
		accounts.addAccount(new Account("kim", "com.nhn.android.naveraccount"));
		accounts.addAccount(new Account("first@gmail.com", "com.google"));
		accounts.addAccount(new Account("lee", "net.daum.android.account"));
		accounts.addAccount(new Account("saved@example.com", IntegrationConstants.ACCOUNT_TYPE));
		accounts.addAccount(new Account("nickname", "com.example.chat"));
		accounts.addAccount(new Account("first@gmail.com", "com.example.mail"));
		accounts.addAccount(new Account("second@gmail.com", "com.google"));

		assertEquals("first@gmail.com;;second@gmail.com;;", AuthenticatorUtil.getGmail(context));
		// Expected order: Google accounts, then the naver and daum IDs with their domains
		// appended, then the fixed "직접입력" entry. The saved ACCOUNT_TYPE account, the "nickname"
		// without @ and the duplicate name are all left out.
		assertArrayEquals(new String[] { "first@gmail.com", "second@gmail.com", "kim@naver.com", "lee@daum.net", "직접입력" },
				AuthenticatorUtil.getAllAccount(context));
	}

	@Test
	public void longAccountNameWithoutAtSignIsLeftOut() {
		// A 3000-character name with no @ must be dropped, and the call must return within five
		// seconds.
		shadowOf(AccountManager.get(context)).addAccount(new Account("a".repeat(3000), "com.example.chat"));
		long start = System.currentTimeMillis();
		assertArrayEquals(new String[] { "직접입력" }, AuthenticatorUtil.getAllAccount(context));
		assertTrue(System.currentTimeMillis() - start < 5000);
	}
}
