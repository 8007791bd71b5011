/*
 * Static helpers that read phone and account details through Android's TelephonyManager and
 * AccountManager, querying the system service on each call and keeping no state. getAllAccount
 * merges accounts of several types into an ordered, de-duplicated list of e-mail-like names
 * followed by a manual-entry item.
 */
package com.lg.das;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthenticatorUtil {

	public static String getCTN(Context con) {
		String ctn = null;
		TelephonyManager tManager = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (null != tManager && null != tManager.getLine1Number()) {
			// A number "+8210" plus eight digits becomes "010" plus the digits, then a "0" is
			// inserted after the first three characters; three characters or fewer give null.
			ctn = tManager.getLine1Number().replace("+82", "0");
			if (ctn.length() > 3) {
				ctn = ctn.substring(0, 3) + "0" + ctn.substring(3);
			} else {
				ctn = null;
			}
		}
		return ctn;
	}

	public static String getNetworkOperatorName(Context con) {
		TelephonyManager tManager = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		String retValue = tManager.getNetworkOperatorName();

		return retValue;
	}

	public static String getGmail(Context context) {
		String gmail = "";
		AccountManager accMgr = AccountManager.get(context);
		for (Account account : accMgr.getAccountsByType("com.google")) {
			// Every name, the last included, ends with ";;"; with no such accounts the result is
			// the empty string.
			gmail = gmail + account.name + ";;";
		}

		return gmail;
	}

	public static String[] getAllAccount(Context con) {
		AccountManager mgr = AccountManager.get(con);

		Account[] accts = mgr.getAccounts();
		final int N = accts.length;
		String accArr[] = null;

		Map<String, String> linkMap = new LinkedHashMap<String, String>();

		String tmpStr;
		Account acct = null;

		Matcher m;
		Pattern p = Pattern.compile("^\\w+(?:\\.\\w+)*@(?:\\w+\\.)+\\w+$");

		// Pass 0 adds com.google accounts and pass 1 the rest, so the LinkedHashMap lists the
		// first group first and keeps one copy of each name.
		for (int k = 0; k <= 1; k++) {
			for (int i = 0; i < N; i++) {
				acct = accts[i];

				// 구글이메일 처리
				if (k == 0) {
					if ("com.google".equals(acct.type)) {
						if (linkMap.get(acct.name) == null) {
							linkMap.put(acct.name, acct.name);
						}
					}
					// 그외 처리
				} else {
					if ("com.google".equals(acct.type)
							|| "lg.uplusbox".equals(acct.type)
							|| IntegrationConstants.ACCOUNT_TYPE
									.equals(acct.type)) {

					} else {
						tmpStr = null;
						// A domain is appended for these two types before the pattern test; other
						// names are tested as they are.
						if ("com.nhn.android.naveraccount".equals(acct.type)) {
							tmpStr = acct.name + "@naver.com";
						} else if ("net.daum.android.account".equals(acct.type)) {
							tmpStr = acct.name + "@daum.net";
						} else {
							tmpStr = acct.name;
						}

						m = p.matcher(tmpStr);
						if (m.matches()) {
							if (linkMap.get(tmpStr) == null)
								linkMap.put(tmpStr, tmpStr);
						}
					}
				}
			}
		}

		// Added after both passes, so the returned array holds at least one entry.
		linkMap.put("직접입력", "직접입력");

		accArr = new String[linkMap.size()];

		try {

			Set headerkey = linkMap.keySet(); // MAP의 KEY값을 Set컬렉션에 넣는다.

			Iterator headerkeyitor = headerkey.iterator(); // Iterator로
															// iterator()호출
			int n = 0;

			while (headerkeyitor.hasNext()) {// 셋키값이 남아있으면
				try {
					String s = (String) headerkeyitor.next();
					accArr[n++] = linkMap.get(s);
					Log.i("drawMapData", s + " : " + linkMap.get(s));
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return accArr;
	}

	/**
	 * usim 시리얼 정보를 반환한다.
	 * 
	 * @param con
	 * @return usim 시리얼, 없으면 빈 문자열
	 */
	public static String getUSIMSerialNo(Context con) {

		TelephonyManager tManager = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);

		String tmpStr = "";
		if (null != tManager && null != tManager.getSimSerialNumber()) {
			tmpStr = tManager.getSimSerialNumber();
		}

		Log.i("usim serial : ", tmpStr);
		return tmpStr;
	}
}
