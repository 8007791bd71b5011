/*
 * Handles one account request per launch, all inside onCreate. It reads FUNCTION_NAME and USER_ID,
 * loads the saved USER_ID-to-SSO_KEY map, then counts, lists, gets, adds or deletes. It rewrites
 * the map after an add or delete, then sets the reply and finishes. Nothing is kept in the
 * activity between launches, so the file alone carries accounts from one request to the next. The
 * reply starts as success, and an unrecognised FUNCTION_NAME gets only RT and RT_MSG.
 */
package com.lg.das;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 계정 관리 서비스: HybridWebView가 "com.lg.das.intent.service"로 요청한 FUNCTION_NAME 하나를
 * 처리하고 RESULT, RT, RT_MSG와 함께 결과를 돌려준다. 계정(USER_ID -> SSO_KEY)은 앱 전용 파일
 * ACCOUNT_FILE에 저장되며, 파일이 없으면 계정도 없다.
 */
public class AuthenticationService extends Activity {

	@SuppressWarnings({"unchecked","rawtypes"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String function = intent.getStringExtra("FUNCTION_NAME");
		String userId = intent.getStringExtra("USER_ID");
		Log.i("AuthenticationService", "FUNCTION_NAME : " + function);

		Map accounts = readAccounts();
		Intent reply = new Intent();
		reply.putExtra("RT", IntegrationConstants.RT_SUCCESS);
		reply.putExtra("RT_MSG", IntegrationConstants.RESULT_SUCCESS);

		if (IntegrationConstants.FUNCTION_COUNT_ACCOUNT.equals(function)) {
			reply.putExtra("RESULT", IntegrationConstants.RC_COUNT_ACCOUNT);
			// Adding the same USER_ID twice replaces its key, so the count is of distinct IDs:
			// adding a, a, b gives "2".
			reply.putExtra("COUNT", String.valueOf(accounts.size()));
		}
		else if (IntegrationConstants.FUNCTION_LIST_ACCOUNT.equals(function)) {
			// 계정 ID마다 ";;" 구분자를 붙인다.
			StringBuffer list = new StringBuffer();
			// Every ID, the last included, is followed by ";;", so one account "b" gives "b;;" and
			// no accounts give an empty string.
			Iterator ids = accounts.keySet().iterator();
			while (ids.hasNext()) {
				list.append(ids.next()).append(";;");
			}
			reply.putExtra("RESULT", IntegrationConstants.RC_LIST_ACCOUNT);
			reply.putExtra("LIST", list.toString());
		}
		else if (IntegrationConstants.FUNCTION_GET_ACCOUNT.equals(function)) {
			String ssoKey = (String) accounts.get(userId);
			// An unknown ID still gets RESULT GET_ACCOUNT, but with an empty SSO_KEY and RT
			// "06002".
			if (ssoKey == null) {
				ssoKey = "";
				reply.putExtra("RT", IntegrationConstants.RT_NOT_ONEID);
				reply.putExtra("RT_MSG", IntegrationConstants.RT_MSG_NOT_ONEID);
			}
			reply.putExtra("RESULT", IntegrationConstants.RC_GET_ACCOUNT);
			reply.putExtra("USER_ID", userId);
			reply.putExtra("SSO_KEY", ssoKey);
		}
		else if (IntegrationConstants.FUNCTION_ADD_ACCOUNT.equals(function)) {
			accounts.put(userId, intent.getStringExtra("SSO_KEY"));
			writeAccounts(accounts);
			reply.putExtra("RESULT", IntegrationConstants.RC_ADD_ACCOUNT);
			reply.putExtra("USER_ID", userId);
		}
		else if (IntegrationConstants.FUNCTION_DELETE_ACCOUNT.equals(function)) {
			accounts.remove(userId);
			writeAccounts(accounts);
			reply.putExtra("RESULT", IntegrationConstants.RC_DELETE_ACCOUNT);
			reply.putExtra("USER_ID", userId);
		}

		// RESULT_OK is set for every function; success or failure travels only in RT.
		setResult(RESULT_OK, reply);
		finish();
	}

	@SuppressWarnings("rawtypes")
	private Map readAccounts() {
		Map accounts = null;
		try {
			FileInputStream in = openFileInput(IntegrationConstants.ACCOUNT_FILE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			in.close();
			accounts = RestUtil.stringToMap(out.toString(IntegrationConstants.URL_ENCODE));
		} catch (Exception e) {
			// 파일이 없으면 계정 없음
		}
		// A missing file, a read error or unparsable text all end in an empty map, which the add
		// branch may fill and write.
		return accounts == null ? new HashMap() : accounts;
	}

	@SuppressWarnings("rawtypes")
	private void writeAccounts(Map accounts) {
		try {
			// MODE_PRIVATE replaces the whole file rather than appending; exceptions are only
			// printed, so onCreate still sends its reply.
			FileOutputStream out = openFileOutput(IntegrationConstants.ACCOUNT_FILE, Context.MODE_PRIVATE);
			out.write(RestUtil.mapToString(accounts).getBytes(IntegrationConstants.URL_ENCODE));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
