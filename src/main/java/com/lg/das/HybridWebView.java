/*
 * Hosts a full-screen WebView that runs a server-side login, sign-up or account page chosen by the
 * FUNCTION_NAME extra of the launching intent, then hands the outcome back to the caller. onCreate
 * picks a URL and a form body from that extra and posts it, except for DEFAULT_LOGIN, which first
 * asks a separate account activity for a count and posts the page later from onActivityResult. The
 * page calls back through the AndroidBridge object registered as HybridApp; result callbacks copy
 * their values into the launching intent and start a FinishTask, which waits briefly for the
 * account requests counted in sendCnt and then returns that intent with RESULT_OK. urlHistory
 * records each posted or page-reported request so the back key can replay the previous one.
 * chkBackSubmit is set by the page and cleared whenever a page starts loading; while it is set,
 * back and close call the page's own fn_submit instead.
 */
package com.lg.das;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.util.EncodingUtils;

public class HybridWebView extends Activity
{
	/**
	 * Single WebView for the whole activity; every native-to-page callback is a javascript: URL
	 * loaded into it.
	 */
	WebView mWebView;
	Context context;
	/**
	 * The launching intent also serves as the result intent, so the extras written into it by the
	 * bridge callbacks are what the caller receives.
	 */
	Intent intent;

	/**
	 * Created while the activity is constructed, so it posts to the main thread; bridge methods
	 * use it to move WebView calls off the JavaScript bridge thread and back to the UI thread.
	 */
	private final Handler handler = new Handler();
	
	/**
	 * Account names from AuthenticatorUtil.getAllAccount. The dialog treats the last entry as a
	 * choice that sends no account, and getGmail shows the dialog only when there are at least two
	 * entries.
	 */
	String[] accountList;
	/**
	 * Index picked in the account dialog. It starts at 0, which matches the dialog's preselected
	 * row, and it is not reset between showings.
	 */
	int chosenAccount;
	private AlertDialog.Builder accountDlg;
	/**
	 * Stack of requests, each a map with url, method (get or post) and param keys. It is
	 * synchronized because the bridge thread appends to it and clears it while the back key reads
	 * it on the UI thread.
	 */
	List<Map<String, String>> urlHistory  = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// 서비스 요청에 대한 인텐트 체크
		intent = getIntent();
		
		context = this;
		mWebView = new WebView(context);
		
		accountDlg = new AlertDialog.Builder(context);
		accountList = AuthenticatorUtil.getAllAccount(context);
		accountDlg.setTitle("계정선택");
		// Selecting a row only records the index; nothing is sent until the positive button is
		// pressed.
		accountDlg.setSingleChoiceItems(accountList, 0, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) 
			{ 
				chosenAccount = which; 
			} 
		});
		accountDlg.setNegativeButton("취소",null);    
		accountDlg.setPositiveButton("확인", new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) 
			{
				// Posted to the handler so the javascript: call runs on the UI thread after the
				// dialog callback returns.
				handler.post( new Runnable() {
		            public void run() {
		            	// The last list entry sends only the ';;' separator with no account name.
		            	// For example, with three entries, index 2 sends ';;' while index 0 sends
		            	// the escaped first name followed by ';;'.
		            	if (chosenAccount == (accountList.length-1)) {
			    			mWebView.loadUrl("javascript:setGmail('" + ";;" + "')");
		            	}
		            	else {
		    				// jsLiteral keeps the account name from ending the single-quoted
		    				// string early; the ';;' suffix is appended raw inside the quotes.
		    				mWebView.loadUrl("javascript:setGmail('" + jsLiteral(accountList[chosenAccount]) + ";;" + "')");
						}
		            }
		        });
			} 
		});
		accountDlg.setCancelable(true);
		
		// The root layout fills the screen and holds only the WebView.
		RelativeLayout rlRelativeLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams lpRelativeLayout_Property = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rlRelativeLayout.setLayoutParams(lpRelativeLayout_Property);
		
		// web
		RelativeLayout.LayoutParams lptvWeb_Property = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lptvWeb_Property.addRule(RelativeLayout.CENTER_VERTICAL);
        lptvWeb_Property.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mWebView.setLayoutParams(lptvWeb_Property);
		rlRelativeLayout.addView(mWebView);

		// JavaScript must stay enabled because every flow drives the page through javascript: URLs
		// and the HybridApp bridge.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setSupportMultipleWindows(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.setVerticalScrollbarOverlay(true);
		// A text zoom of 100 keeps page text at its own size regardless of the system font scale
		// setting.
		mWebView.getSettings().setTextZoom(100);
		
		// Registers the bridge under the name HybridApp; page scripts call its
		// @JavascriptInterface methods by that name.
		mWebView.addJavascriptInterface(new AndroidBridge(), "HybridApp");

		mWebView.setWebViewClient(new HelloWebViewClient());

		mWebView.setWebChromeClient(new HelloWebChromeClient());
		
		// Defaults used when FUNCTION_NAME matches no branch: the empty url and empty body are
		// still recorded in urlHistory and posted.
		String url = "";
		String postData = "";
		// Cleared only by DEFAULT_LOGIN once its count request has started, because that flow
		// posts its page later from onActivityResult.
		boolean isUrlLoad = true;
		
		Log.i("AuthenticationService", "#######################################");
		Log.i("AuthenticationService", "FUNCTION_NAME : " + intent.getStringExtra("FUNCTION_NAME"));

		// Each branch fills url and a query-style body template, then replaces each placeholder
		// with the extra named by the matching RestAPIParameterEnum constant. nullToEmpty turns a
		// missing extra into an empty value rather than the text null.
		if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("DEFAULT_LOGIN")) {
			// 계정수 return
			Intent intentTmp = new Intent("com.lg.das.intent.service");
			// COUNT_ACCOUNT goes to the account activity through startIntent; its answer arrives
			// in onActivityResult with RESULT set to COUNT_ACCOUNT.
			intentTmp.putExtra("FUNCTION_NAME", "COUNT_ACCOUNT");
			// If the account activity cannot be started, the caller gets a not-registered login
			// response with every other field empty, and the activity closes without loading a
			// page.
			if (!startIntent(intentTmp)) {
				intent.putExtra("RESULT", "LOGIN_RESPONSE");
				intent.putExtra("RT", IntegrationConstants.RT_NOT_ONEID);
				intent.putExtra("RT_MSG", "계정및 동기화에 계정정보가 존재하지 않습니다."); //로그인 불가
				intent.putExtra("SSO_KEY", "");
				intent.putExtra("LOGIN_TYPE", "");
				intent.putExtra("USER_ID", "");
				intent.putExtra("ONEID_KEY", "");
				intent.putExtra("SERVICE_KEY", "");
				intent.putExtra("NAME", "");
				intent.putExtra("LGT_TYPE", "");
				intent.putExtra("PW_UPDATE_DT", "");
				new FinishTask().execute();
				
			}
			else {
				isUrlLoad = false;
			}

		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("IDPW_LOGIN")) {
			// ONEiD 로그인(과금형 신규)
			url = IntegrationConstants.URL_IDPW_LOGIN;
			// This uses the same template and placeholders as ACCOUNT_IDPW_LOGIN below; only the
			// URL differs.
			postData = "serviceCd={SERVICE_CD}&oneidEmailAddr={USER_ID}&serviceLoginType={SERVICE_LOGIN_TYPE}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.USER_ID.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.USER_ID.name())));
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_LOGIN_TYPE.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_LOGIN_TYPE.name())));
		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("ACCOUNT_IDPW_LOGIN")) {
			// ONEiD 로그인(과금형 간편)
			url = IntegrationConstants.URL_ACCOUNT_IDPW_LOGIN;
			postData = "serviceCd={SERVICE_CD}&oneidEmailAddr={USER_ID}&serviceLoginType={SERVICE_LOGIN_TYPE}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.USER_ID.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.USER_ID.name())));
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_LOGIN_TYPE.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_LOGIN_TYPE.name())));

		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("USER_SIGNUP")) {
			// ONEiD 회원가입
			url = IntegrationConstants.URL_USER_SIGNUP;
			// CTN and USIM come from the device through AuthenticatorUtil rather than from the
			// intent.
			postData = "serviceCd={SERVICE_CD}&ctn={CTN}&usim={USIM}&lgtType={LGT_TYPE}&serviceLoginType={SERVICE_LOGIN_TYPE}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.CTN.replaceStr(), 
					nullToEmpty(AuthenticatorUtil.getCTN(context)));
			postData = postData.replace(
					RestAPIParameterEnum.USIM.replaceStr(), 
					nullToEmpty(AuthenticatorUtil.getUSIMSerialNo(context)));
			// LGT_TYPE is Y only when the network operator name equals the fixed operator string;
			// otherwise it is N.
			postData = postData.replace(
					RestAPIParameterEnum.LGT_TYPE.replaceStr(), 
					(AuthenticatorUtil.getNetworkOperatorName(context).equals("LG U+") ? "Y" : "N"));
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_LOGIN_TYPE.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_LOGIN_TYPE.name())));
		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("TEST_USER_SIGNUP")) {
			// ONEiD 회원가입(과금형, 미가입자를 대상으로 하는 미성년 이
			url = IntegrationConstants.URL_TEST_USER_SIGNUP;
			// Only the service code is sent for this flow.
			postData = "serviceCd={SERVICE_CD}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("TOS_REQUEST")) {
			// 필수 약관 동의
			url = IntegrationConstants.URL_TOS_REQUEST;
			// Only the password here, and CI in CONVERSION_REQUEST, go through URLEncoder; every
			// other value is inserted as given.
			postData = "serviceCd={SERVICE_CD}&loginType={LOGIN_TYPE}&authType={AUTH_TYPE}&oneidEmailAddr={USER_ID}&pswd={USER_PASSWORD}&ssoKey={SSO_KEY}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.LOGIN_TYPE.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.LOGIN_TYPE.name())));
			postData = postData.replace(
					RestAPIParameterEnum.AUTH_TYPE.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.AUTH_TYPE.name())));
			postData = postData.replace(
					RestAPIParameterEnum.USER_ID.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.USER_ID.name())));
			// If encoding throws, the exception is dropped and the password placeholder stays in
			// the body unreplaced.
			try {
				postData = postData.replace(
						RestAPIParameterEnum.USER_PASSWORD.replaceStr(), 
						URLEncoder.encode(nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.USER_PASSWORD.name())),IntegrationConstants.URL_ENCODE));
			} catch(Exception e) {}
			postData = postData.replace(
					RestAPIParameterEnum.SSO_KEY.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SSO_KEY.name())));
		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("ID_SEARCH")) {
			// ID 찾기
			url = IntegrationConstants.URL_ID_SEARCH;
			// ID_SEARCH and PASSWORD_RESET send identical bodies and differ only in URL.
			postData = "serviceCd={SERVICE_CD}&serviceLoginType={SERVICE_LOGIN_TYPE}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_LOGIN_TYPE.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_LOGIN_TYPE.name())));
		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("PASSWORD_RESET")) {
			// 비밀번호 초기화
			url = IntegrationConstants.URL_PASSWORD_RESET;
			postData = "serviceCd={SERVICE_CD}&serviceLoginType={SERVICE_LOGIN_TYPE}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_LOGIN_TYPE.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_LOGIN_TYPE.name())));
		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("AUTH_MOBILE")) {
			// 인증번호 입력(이름 입력/생년월일 확인)
			url = IntegrationConstants.URL_AUTH_MOBILE;
			// AUTH_MOBILE and ONEID_CONFIG share this body of service code, user ID and member
			// key; only the URL differs.
			postData = "serviceCd={SERVICE_CD}&oneidEmailAddr={USER_ID}&oneidMbrNo={ONEID_KEY}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.USER_ID.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.USER_ID.name())));
			postData = postData.replace(
					RestAPIParameterEnum.ONEID_KEY.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.ONEID_KEY.name())));
		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("CONVERSION_REQUEST")) {
			// 전환 요청
			url = IntegrationConstants.URL_CONVERSION_REQUEST;
			// Seven values are sent, and CI is the only one that is URL-encoded.
			postData = "serviceCd={SERVICE_CD}&serviceKey={SERVICE_KEY}&ci={CI}&ctn={CTN}&entrNo={ENTR_NO}&serviceUserId={SERVICE_USER_ID}&serviceLoginType={SERVICE_LOGIN_TYPE}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_KEY.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_KEY.name())));
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_USER_ID.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_USER_ID.name())));
			// This follows the same rule as the password above: if encoding fails, the CI
			// placeholder stays in the body.
			try {
				postData = postData.replace(
						RestAPIParameterEnum.CI.replaceStr(), 
						URLEncoder.encode(nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.CI.name())),IntegrationConstants.URL_ENCODE));
			} catch(Exception e) {}
			postData = postData.replace(
					RestAPIParameterEnum.CTN.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.CTN.name())));
			postData = postData.replace(
					RestAPIParameterEnum.ENTR_NO.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.ENTR_NO.name())));
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_LOGIN_TYPE.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_LOGIN_TYPE.name())));
			Log.i("CONVERSION_REQUEST", url);
		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("ONEID_CONFIG")) {
			// ONEiD 관리
			url = IntegrationConstants.URL_ONEID_CONFIG;
			postData = "serviceCd={SERVICE_CD}&oneidEmailAddr={USER_ID}&oneidMbrNo={ONEID_KEY}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.USER_ID.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.USER_ID.name())));
			postData = postData.replace(
					RestAPIParameterEnum.ONEID_KEY.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.ONEID_KEY.name())));
		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("USER_MANUAL_SIGNUP")) {
			// 수기 회원가입
			url = IntegrationConstants.URL_USER_MANUAL_SIGNUP;
			// Same as USER_SIGNUP, but without the USIM field.
			postData = "serviceCd={SERVICE_CD}&ctn={CTN}&lgtType={LGT_TYPE}&serviceLoginType={SERVICE_LOGIN_TYPE}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.CTN.replaceStr(), 
					nullToEmpty(AuthenticatorUtil.getCTN(context)));
			postData = postData.replace(
					RestAPIParameterEnum.LGT_TYPE.replaceStr(), 
					(AuthenticatorUtil.getNetworkOperatorName(context).equals("LG U+") ? "Y" : "N"));
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_LOGIN_TYPE.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_LOGIN_TYPE.name())));
		}
		else if (nullToEmpty(intent.getStringExtra("FUNCTION_NAME")).equals("UFLIX_INFO")) {
			// uFLIX 부가 서비스 가입
			url = IntegrationConstants.URL_UFLIX_INFO;
			postData = "serviceCd={SERVICE_CD}&serviceLoginType={SERVICE_LOGIN_TYPE}";
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
			postData = postData.replace(
					RestAPIParameterEnum.CTN.replaceStr(), 
					nullToEmpty(AuthenticatorUtil.getCTN(context)));
			postData = postData.replace(
					RestAPIParameterEnum.USIM.replaceStr(), 
					nullToEmpty(AuthenticatorUtil.getUSIMSerialNo(context)));
			postData = postData.replace(
					RestAPIParameterEnum.LGT_TYPE.replaceStr(), 
					(AuthenticatorUtil.getNetworkOperatorName(context).equals("LG U+") ? "Y" : "N"));
			postData = postData.replace(
					RestAPIParameterEnum.SERVICE_LOGIN_TYPE.replaceStr(), 
					nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_LOGIN_TYPE.name())));
		}
		// The initial request becomes the first urlHistory entry. onBackPressed replays it when
		// going back from the second entry, but never from itself, since replay needs at least two
		// entries.
		if (isUrlLoad) {
			Map<String, String> tmpMap  = new HashMap<String, String>();
			tmpMap.put("url", url);
			tmpMap.put("method", "post");
			tmpMap.put("param", postData);
			urlHistory.add(tmpMap);
			// EncodingUtils turns the body text into bytes, which postUrl sends as the POST body
			// to url.
			mWebView.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));
		}
		
		setContentView(rlRelativeLayout);

		// RESULT_CANCELED is the default outcome; only FinishTask replaces it with RESULT_OK.
		// Closing through onReceivedError or through the default back handling therefore reports a
		// cancel with the launching intent.
		setResult(RESULT_CANCELED, intent);
	}

	/**
	 * Handles answers from the account activity, which startIntent launches with request code 1. A
	 * cancelled result returns before sendCnt is decremented, so a pending FinishTask then waits
	 * out its full time limit.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		String url = "";
		String postData = "";
		
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		
		// Each answered request lowers sendCnt, so a pending FinishTask can stop waiting.
		if (data != null && requestCode == 1) {
			sendCnt.decrementAndGet();
			
			if (data.getStringExtra("RESULT").equals("COUNT_ACCOUNT")) {
				String tmpCOUNT = data.getStringExtra("COUNT");
				
				// A missing COUNT, or a count of zero or less, ends the login with the
				// not-registered response. A positive count posts the easy-login page and records
				// it as a post entry in urlHistory.
				if (tmpCOUNT != null && Integer.parseInt(tmpCOUNT) > 0) {
					// 간편 로그인
					url = IntegrationConstants.URL_EASY_LOGIN;
					postData = "serviceCd={SERVICE_CD}&serviceLoginType={SERVICE_LOGIN_TYPE}";
					postData = postData.replace(
							RestAPIParameterEnum.SERVICE_CD.replaceStr(), 
							nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_CD.name())));
					postData = postData.replace(
							RestAPIParameterEnum.SERVICE_LOGIN_TYPE.replaceStr(), 
							nullToEmpty(intent.getStringExtra(RestAPIParameterEnum.SERVICE_LOGIN_TYPE.name())));
					
					Map<String, String> tmpMap  = new HashMap<String, String>();
					tmpMap.put("url", url);
					tmpMap.put("method", "post");
					tmpMap.put("param", postData);
					urlHistory.add(tmpMap);
					mWebView.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));
				}
				else {
					intent.putExtra("RESULT", "LOGIN_RESPONSE");
					intent.putExtra("RT", IntegrationConstants.RT_NOT_ONEID);
					intent.putExtra("RT_MSG", "계정및 동기화에 계정정보가 존재하지 않습니다.");
					intent.putExtra("SSO_KEY", "");
					intent.putExtra("LOGIN_TYPE", "");
					intent.putExtra("USER_ID", "");
					intent.putExtra("ONEID_KEY", "");
					intent.putExtra("SERVICE_KEY", "");
					intent.putExtra("NAME", "");
					intent.putExtra("LGT_TYPE", "");
					intent.putExtra("PW_UPDATE_DT", "");
					new FinishTask().execute();
				}
			}
			else if (data.getStringExtra("RESULT").equals("LIST_ACCOUNT")) {
				// The whole list text is escaped by jsLiteral and passed as one string; splitting
				// it is left to the page's setAccountList.
				String tmpLIST = data.getStringExtra("LIST");
				mWebView.loadUrl("javascript:setAccountList('" + jsLiteral(tmpLIST) + "')");
			}
			else if (data.getStringExtra("RESULT").equals("GET_ACCOUNT")) {
				// Answers getAccountSsoKey: the page receives the user ID and its SSO key as two
				// escaped strings.
				String tmpUSER_ID = data.getStringExtra("USER_ID");
				String tmpSSO_KEY = data.getStringExtra("SSO_KEY");
				mWebView.loadUrl("javascript:setAccountSsoKey('" + jsLiteral(tmpUSER_ID) + "','" + jsLiteral(tmpSSO_KEY) + "')");
			}
		}
	}
	
	//==============================================================
	// 네이티브 함수 visible
	//==============================================================
	// Principal Class를 설정한다. JavaScript의 interface,
	// 즉 javascript interface의 이름을 설정한다. JavaScript의 이름이 같아야 한다.
	private class AndroidBridge
	{
		/**
		 * Final login callback from the page. On success with login type 2 it stores the account
		 * through ADD_ACCOUNT; on either of the two listed result codes it removes the account
		 * through DELETE_ACCOUNT. In every case it copies all eleven arguments into the result
		 * intent and starts FinishTask, which waits up to about a second for that add or delete to
		 * answer.
		 */
		@JavascriptInterface
		public void loginResult(String RT, String RT_MSG, String SSO_KEY, String LOGIN_TYPE, String USER_ID, String ONEID_KEY, String SERVICE_KEY, String NAME, String LGT_TYPE, String PW_UPDATE_DT, String TOS_SERVICE_CD) { 

			Log.i("loginResult", "RT : " + RT);
			Log.i("loginResult", "RT_MSG : " + RT_MSG);
			Log.i("loginResult", "LOGIN_TYPE : " + LOGIN_TYPE);
			Log.i("loginResult", "USER_ID : " + USER_ID);
			Log.i("loginResult", "LGT_TYPE : " + LGT_TYPE);
			Log.i("loginResult", "PW_UPDATE_DT : " + PW_UPDATE_DT);
        	
        	if (RT.equals(IntegrationConstants.RT_SUCCESS)) {			// 정상
        		if (LOGIN_TYPE.equals("2")) {	// 과금형회원(간편)
                	Intent intentTmp = new Intent("com.lg.das.intent.service");
                	intentTmp.putExtra("FUNCTION_NAME", "ADD_ACCOUNT");
                	intentTmp.putExtra("USER_ID", USER_ID);
                	intentTmp.putExtra("SSO_KEY", SSO_KEY);
                	startIntent(intentTmp);
            	}
        	}
        	else if ("06001".equals(RT) || "00005".equals(RT)) {

            	// 계정삭제
            	Intent intentTmp = new Intent("com.lg.das.intent.service");
            	// The delete is sent with the fixed service code A03, whatever SERVICE_CD the
            	// caller passed.
            	intentTmp.putExtra("FUNCTION_NAME", "DELETE_ACCOUNT");
            	intentTmp.putExtra("SERVICE_CD", "A03");
            	intentTmp.putExtra("USER_ID", USER_ID);
            	startIntent(intentTmp);
        	}
        	
			// RESULT set to LOGIN_RESPONSE tells the caller what kind of answer the intent
			// carries; the other result callbacks set their own RESULT values.
			intent.putExtra("RESULT", "LOGIN_RESPONSE");
        	intent.putExtra("RT", RT);
        	intent.putExtra("RT_MSG", RT_MSG);
        	intent.putExtra("SSO_KEY", SSO_KEY);
        	intent.putExtra("LOGIN_TYPE", LOGIN_TYPE);
        	intent.putExtra("USER_ID", USER_ID);
        	intent.putExtra("ONEID_KEY", ONEID_KEY);
        	intent.putExtra("SERVICE_KEY", SERVICE_KEY);
        	intent.putExtra("NAME", NAME);
        	intent.putExtra("LGT_TYPE", LGT_TYPE);
        	intent.putExtra("PW_UPDATE_DT", PW_UPDATE_DT);
        	intent.putExtra("TOS_SERVICE_CD", TOS_SERVICE_CD);

        	new FinishTask().execute();

    	}

		/**
		 * Runs directly on the bridge thread, unlike getAccountList. Unless the answer carries one
		 * of the three RESULT values onActivityResult handles, that answer only lowers sendCnt.
		 */
		@JavascriptInterface
		public void deleteAccountID(String USER_ID) {
        	Intent intentTmp = new Intent("com.lg.das.intent.service");
        	intentTmp.putExtra("FUNCTION_NAME", "DELETE_ACCOUNT");
        	intentTmp.putExtra("SERVICE_CD", "A03");
        	intentTmp.putExtra("USER_ID", USER_ID);
        	startIntent(intentTmp);
		}

		/**
		 * Stores an account through ADD_ACCOUNT using only the user ID and the SSO key.
		 */
		@JavascriptInterface
		public void addAccountID(String RT, String RT_MSG, String USER_ID, String SSO_KEY) {
        	Intent intentTmp = new Intent("com.lg.das.intent.service");
        	intentTmp.putExtra("FUNCTION_NAME", "ADD_ACCOUNT");
        	intentTmp.putExtra("USER_ID", USER_ID);
        	intentTmp.putExtra("SSO_KEY", SSO_KEY);
        	startIntent(intentTmp);
		}
		
		/**
		 * Bridge methods run on a WebView background thread, so this posts to the UI-thread
		 * handler before starting the activity and touching mWebView. If the request cannot start,
		 * the page gets an empty list at once; otherwise the list arrives later through
		 * onActivityResult.
		 */
		@JavascriptInterface
	    public void getAccountList()
	    {
	        handler.post( new Runnable() {
	            public void run() {
	            	// 계정정보 return
	            	Intent intentTmp = new Intent("com.lg.das.intent.service");
	            	intentTmp.putExtra("FUNCTION_NAME", "LIST_ACCOUNT");
	            	if (!startIntent(intentTmp)) {
						mWebView.loadUrl("javascript:setAccountList('')");
					}
	            }
	        });
	    }
		
		/**
		 * Hands the URL to another app through ACTION_VIEW instead of loading it in this WebView.
		 */
		@JavascriptInterface
	    public void getAcceptTermsUrl(String url)
	    {
			Intent i = new Intent(Intent.ACTION_VIEW);
			Uri u = Uri.parse(url);
			i.setData(u);
			startActivity(i);
	    }
		
		/**
		 * If the GET_ACCOUNT request cannot start, the page is answered at once with the same user
		 * ID and an empty key, matching the shape of the answer from onActivityResult.
		 */
		@JavascriptInterface
	    public void getAccountSsoKey(final String USER_ID)
	    {
	        handler.post( new Runnable() {
	            public void run() {
	            	// 계정정보 return
	            	Intent intentTmp = new Intent("com.lg.das.intent.service");
	            	intentTmp.putExtra("FUNCTION_NAME", "GET_ACCOUNT");
	            	intentTmp.putExtra("USER_ID", USER_ID);
	            	if (!startIntent(intentTmp)) {
		            	mWebView.loadUrl("javascript:setAccountSsoKey('" + jsLiteral(USER_ID) + "','')");
					}
	            }
	        });
	    }

		@JavascriptInterface
	    public void getGmail()
	    {
			// With one entry or none the call does nothing, so the page gets no setGmail callback.
			if (accountList.length > 1) {
				handler.post( new Runnable() {
					public void run() {
						accountDlg.show();
					}
				});
			}
	    }
		
		/**
		 * Sign-up results close the activity with RESULT set to USER_SIGNUP; signUpResult2 differs
		 * only in also returning CLOSE_ST.
		 */
		@JavascriptInterface
		public void signUpResult(String RT, String RT_MSG, String USER_ID) {

        	intent.putExtra("RESULT", "USER_SIGNUP");
        	intent.putExtra("RT", RT);
        	intent.putExtra("RT_MSG", RT_MSG);
        	intent.putExtra("USER_ID", USER_ID);
        	new FinishTask().execute();
    	}

		@JavascriptInterface
		public void signUpResult2(String RT, String RT_MSG, String USER_ID, String CLOSE_ST) {

        	intent.putExtra("RESULT", "USER_SIGNUP");
        	intent.putExtra("RT", RT);
        	intent.putExtra("RT_MSG", RT_MSG);
        	intent.putExtra("USER_ID", USER_ID);
        	intent.putExtra("CLOSE_ST", CLOSE_ST);
        	new FinishTask().execute();
    	}

		/**
		 * Conversion results return RESULT set to CONVERSION_RESPONSE with the member key and user
		 * ID from the page; the 2 variant adds CLOSE_ST.
		 */
		@JavascriptInterface
		public void signUpTransitionResult(String RT, String RT_MSG, String ONEID_KEY, String USER_ID) {

        	intent.putExtra("RESULT", "CONVERSION_RESPONSE");
        	intent.putExtra("RT", RT);
        	intent.putExtra("RT_MSG", RT_MSG);
        	intent.putExtra("ONEID_KEY", ONEID_KEY);
        	intent.putExtra("USER_ID", USER_ID);
        	new FinishTask().execute();
    	}

		@JavascriptInterface
		public void signUpTransitionResult2(String RT, String RT_MSG, String ONEID_KEY, String USER_ID, String CLOSE_ST) {

        	intent.putExtra("RESULT", "CONVERSION_RESPONSE");
        	intent.putExtra("RT", RT);
        	intent.putExtra("RT_MSG", RT_MSG);
        	intent.putExtra("ONEID_KEY", ONEID_KEY);
        	intent.putExtra("USER_ID", USER_ID);
        	intent.putExtra("CLOSE_ST", CLOSE_ST);
        	new FinishTask().execute();
    	}

		/**
		 * Hands the service ID, password and login type back to the caller under RESULT
		 * CALL_OLD_LOGIN, then closes.
		 */
		@JavascriptInterface
		public void callExistingLogin(String serviceUserId, String serviceUserPw, String loginType) {

        	intent.putExtra("RESULT", "CALL_OLD_LOGIN");
        	intent.putExtra("SERVICE_USER_ID", serviceUserId);
        	intent.putExtra("SERVICE_USER_PW", serviceUserPw);
        	intent.putExtra("LOGIN_TYPE", loginType);
        	new FinishTask().execute();
    	}

		/**
		 * Echoes ONEID_KEY, USER_ID and LGT_TYPE from the launching intent back to the page, with
		 * missing extras sent as empty strings. If a result callback has already written these
		 * keys into the intent, those values are sent instead.
		 */
		@JavascriptInterface
	    public void getTosView()
	    {
	        handler.post( new Runnable() {
	            public void run() {
					String oneIdKey = nullToEmpty(intent.getStringExtra("ONEID_KEY"));
					String userId = nullToEmpty(intent.getStringExtra("USER_ID"));
					String lgtType = nullToEmpty(intent.getStringExtra("LGT_TYPE"));
					mWebView.loadUrl("javascript:setTosView('" + jsLiteral(oneIdKey) + "', '" + jsLiteral(userId) + "', '" + jsLiteral(lgtType) + "')");
	            }
	        });
	    }

		/**
		 * idPwSearch, serviceIdSearch and servicePasswordReset each close the activity with their
		 * own RESULT value; only idPwSearch adds a parameter, SEARCH_TYPE.
		 */
		@JavascriptInterface
		public void idPwSearch(String searchType) {

        	intent.putExtra("RESULT", "RC_SEARCH_OLD_IDPW");
        	intent.putExtra("SEARCH_TYPE", searchType);
        	new FinishTask().execute();
    	}

		@JavascriptInterface
		public void serviceIdSearch() {

        	intent.putExtra("RESULT", "SERVICE_ID_SEARCH");
        	new FinishTask().execute();
    	}

		@JavascriptInterface
		public void servicePasswordReset() {

        	intent.putExtra("RESULT", "SERVICE_PASSWORD_RESET");
        	new FinishTask().execute();
    	}
		
		/**
		 * Hashes on the UI thread and passes the CryptUtil.base64_sha512 result to
		 * setPasswordEncryption. Any exception, from hashing or loading, is dropped and the page
		 * gets no callback.
		 */
		@JavascriptInterface
	    public void getPasswordEncryption(final String password)
		{
	        handler.post( new Runnable() {
	            public void run() {
	            	try {
	            		String base64_sha512 = CryptUtil.base64_sha512(password);
	            		mWebView.loadUrl("javascript:setPasswordEncryption('" + base64_sha512 + "')");
	            	}
	            	catch(Exception e) {
	            		
	            	}
	            }
	        });
	    }

		@JavascriptInterface
		public void logout() {

        	intent.putExtra("RESULT", "LOGOUT");
        	new FinishTask().execute();
    	}

		/**
		 * Sends the CTN, the USIM serial and the Y/N operator flag to setSignUpData2, the same
		 * three device values the USER_SIGNUP body uses. An exception from any lookup is swallowed
		 * and nothing is sent.
		 */
		@JavascriptInterface
	    public void getSignUpData()
	    {
	        handler.post( new Runnable() {
	            public void run() {
	            	try {
	                	mWebView.loadUrl("javascript:setSignUpData2('" + jsLiteral(nullToEmpty(AuthenticatorUtil.getCTN(context))) + "', '" + jsLiteral(nullToEmpty(AuthenticatorUtil.getUSIMSerialNo(context))) + "', '" + (AuthenticatorUtil.getNetworkOperatorName(context).equals("LG U+") ? "Y" : "N") + "')");
	            	}
	            	catch(Exception e) {
	            		
	            	}
	            }
	        });
	    }

		/**
		 * While chkBackSubmit is set, the page is asked to submit through fn_submit instead of
		 * closing, in the same way as onBackPressed. Otherwise the activity closes with RESULT
		 * CLOSE and CLOSE_ST 1.
		 */
		@JavascriptInterface
	    public void webviewFinish()
		{
			if (chkBackSubmit) {
		        handler.post( new Runnable() {
		            public void run() {
		            	try {
		            		mWebView.loadUrl("javascript:fn_submit()");
		            	}
		            	catch(Exception e) {
		            		
		            	}
		            }
		        });
			}
			else {
		        intent.putExtra("RESULT", "CLOSE");
		        intent.putExtra("CLOSE_ST", "1");
		        new FinishTask().execute();
	        }
	    }
		
		/**
		 * Closes unconditionally with CLOSE_ST 0, ignoring chkBackSubmit.
		 */
		@JavascriptInterface
	    public void webviewFinish2()
	    {
	        intent.putExtra("RESULT", "CLOSE");
	        intent.putExtra("CLOSE_ST", "0");
	        new FinishTask().execute();
	    }
		
		/**
		 * The flag lasts only until the next page starts loading, since onPageStarted clears it.
		 */
		@JavascriptInterface
	    public void setChkBackSubmit() {
			chkBackSubmit = true;
	    }
		
		/**
		 * Records a request the page has made so the back key can replay it; nothing is loaded
		 * here. The method is lowercased because onBackPressed recognises only get and post.
		 */
		@JavascriptInterface
	    public void sendRequestParam(String url, String method, String param) {
			Map<String, String> tmpMap  = new HashMap<String, String>();
			Log.i("sendRequestParam", "################################################");
			Log.i("sendRequestParam", "################################################");
			Log.i("sendRequestParam", "################################################");
			Log.i("sendRequestParam", "url : " + url);
			Log.i("sendRequestParam", "method : " + method.toLowerCase());
			Log.i("sendRequestParam", "param : " + param);
			tmpMap.put("url", url);
			tmpMap.put("method", method.toLowerCase());
			tmpMap.put("param", param);
			urlHistory.add(tmpMap);
	    }
		
		/**
		 * Drops all but the newest entry. With five entries the loop removes index 0 four times,
		 * leaving the last entry; with zero or one entry the loop does not run.
		 */
		@JavascriptInterface
	    public void clearSendRequestParam() {
			int tmpCnt = urlHistory.size();
			for (int i = 0 ; i < tmpCnt - 1 ; i++) {
				urlHistory.remove(0);
			}
	    }
		
		/**
		 * Empties the history, after which the back key falls through to the default handling
		 * until new entries are recorded.
		 */
		@JavascriptInterface
	    public void clearAllSendRequestParam() {
			int tmpCnt = urlHistory.size();
			for (int i = 0 ; i < tmpCnt ; i++) {
				urlHistory.remove(0);
			}
	    }
		
		/**
		 * Reports IntegrationConstants.VERSION to the page through setLibraryVersion.
		 */
		@JavascriptInterface
		public void getLibraryVersion() {
			handler.post( new Runnable() {
				public void run() {
					try {
						mWebView.loadUrl("javascript:setLibraryVersion('" + IntegrationConstants.VERSION + "')");
					}
					catch(Exception e) {
	            		
					}
				}
			});
		}
	}
	
	/**
	 * Keeps navigation on the configured server inside the WebView, sends everything else to
	 * outside apps, and closes the activity on a load error.
	 */
	private class HelloWebViewClient extends WebViewClient
	{
		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("shouldOverrideUrlLoading", "url : " + url);
			
			// 메일, 전화 링크와 다른 호스트의 페이지는 브릿지가 없는 외부 앱으로 연다
			Uri uri = Uri.parse(url);
			// The checks match mailto: or tel: anywhere in the URL, not only as the scheme. A URL
			// without an authority, such as about:blank, gives null, which equalsIgnoreCase
			// rejects, so that URL is sent out too.
			if(url.indexOf("mailto:")>-1 || url.indexOf("tel:")>-1
					|| !IntegrationConstants.DAS_SERVER.equalsIgnoreCase(uri.getAuthority())) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch(Exception e) {}
				// Returning true stops the WebView from loading the URL itself, even when no app
				// could open it and the exception was dropped.
				return true;
			}
			else{
				return super.shouldOverrideUrlLoading(view, url);
			}
        }

		/**
		 * Any error reported here closes the activity without FinishTask, so the caller receives
		 * the RESULT_CANCELED set in onCreate.
		 */
		@Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
	        finish();
    	}
		
		private Message mdontResend;
         
        @Override

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each page load resets the back-submit flag, so a page must call setChkBackSubmit
			// again after every navigation to keep fn_submit handling.
			chkBackSubmit = false;
            super.onPageStarted(view, url, favicon);
        }
 
        @Override

        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);

        }
	}	
		
	/**
	 * A script closing the window finishes the activity through FinishTask, so the caller gets
	 * RESULT_OK with whatever extras are in the intent by then.
	 */
	private class HelloWebChromeClient extends WebChromeClient
	{
		// onCloseWindow() 함수는 JavaScript 메소드를 통해 WebView가 닫힐 시 호출되는 콜백 메소드이다.
		@Override
		public void onCloseWindow(WebView window) {
			Log.i("HelloWebChromeClient", "onCloseWindow");
	        new FinishTask().execute();
		    super.onCloseWindow(window);
		}

	}
	
	/**
	 * Delays finishing until outstanding account requests answer. The wait runs on a background
	 * thread so it does not block the UI; afterwards it sets RESULT_OK with the shared intent and
	 * finishes on the UI thread.
	 */
	private class FinishTask extends AsyncTask<Integer, Void, Integer>{
    	@Override
    	protected void onPreExecute()
        { }

		@Override
		protected Integer doInBackground(Integer... param) {    
            // Polls sendCnt every 100 ms and stops once more than 1000 ms have passed. With one
            // unanswered request the checks at 0, 100, … 1000 ms continue and the one at about
            // 1100 ms breaks, so finishing is delayed by roughly 1.1 seconds at most.
            long cTime = System.currentTimeMillis();
            
            // 보낸 요청의 결과를 최대 1초까지 기다린다.
            while (sendCnt.get() != 0) {
                if (System.currentTimeMillis() - cTime > 1000) {
                    break;
				}
                try {
	        		Thread.sleep(100);			
				} catch (Exception e) {}
            }
			return 1;
		}
		
    	/**
    	 * Runs on the UI thread after the wait; the result intent carries whatever extras were
    	 * written by the callback that started this task.
    	 */
    	@Override
    	protected void onPostExecute(Integer pos) {     //return doInBackground 종료 시, 호출.
    		setResult(RESULT_OK, intent);
	        finish(); //Activity Close
    	}
    }
	
	/**
	 * Set by the page through setChkBackSubmit and cleared in onPageStarted. While it is true,
	 * back and webviewFinish call the page's fn_submit instead of navigating or closing.
	 */
	boolean chkBackSubmit = false;
	/**
	 * Counts account-activity requests started by startIntent and not yet answered; FinishTask
	 * waits for it to reach zero.
	 */
	AtomicInteger sendCnt = new AtomicInteger();
	
	/* 뒤로가기시 */
	@Override
	public void onBackPressed() {
		// A pending page submit takes priority over history replay and over leaving the activity.
		if (chkBackSubmit) {
	        handler.post( new Runnable() {
	            public void run() {
	            	try {
	            		mWebView.loadUrl("javascript:fn_submit()");
	            	}
	            	catch(Exception e) {
	            		
	            	}
	            }
	        });
		}
		else if(urlHistory != null && urlHistory.size() > 1)
		{
	    	// Replays the entry before the newest, then drops the newest. With history [A, B, C],
	    	// back reloads B and leaves [A, B]; a second back reloads A and leaves [A], after
	    	// which back falls through to the default handling.
	    	Map<String, String> tmpMap = urlHistory.get(urlHistory.size()-2);
	    	
	    	String url = tmpMap.get("url");
			String method = tmpMap.get("method");
			String param = tmpMap.get("param");
			
			// A get entry is rebuilt as url?param, while a post entry resends param as the body.
			if (tmpMap != null && method != null && method.equals("get")) {
				mWebView.loadUrl(url + "?" + param);
			}
			else if (tmpMap != null && method != null && method.equals("post")) {
				mWebView.postUrl(url, EncodingUtils.getBytes(param, "BASE64"));
			}
			else {
				// Any other method value falls back to the default back handling, which finishes
				// the activity; the newest entry is still removed below.
				super.onBackPressed();
			}
			
			urlHistory.remove(urlHistory.size()-1);
		}
        else
		{
    		// Default handling closes the activity with the RESULT_CANCELED set in onCreate.
    		super.onBackPressed();
		}
    }

	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{		
		super.onResume();
	}
	
	/**
	 * 소멸
	 */
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	private String jsLiteral(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// The c < 128 test matters because Character.isLetterOrDigit also accepts non-ASCII
			// letters and digits, which would otherwise pass through unescaped.
			if (c < 128 && Character.isLetterOrDigit(c)) {
				sb.append(c);
			}
			else {
				// A char is one UTF-16 unit, so a character outside the basic plane becomes two
				// escapes, one per surrogate, which JavaScript joins back into the same character.
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * Keeps missing intent extras and device values from becoming the text null when concatenated
	 * into bodies and script calls.
	 */
	private String nullToEmpty(String data) {
		String ret = "";
		
		if (data != null)
			ret = data;
		
		return ret;
	}
	
	/**
	 * Starts the account activity with request code 1, the code onActivityResult checks. sendCnt
	 * is raised before the start and lowered again if the start throws, so a failed start never
	 * holds up FinishTask. The parameter shadows the intent field, so the launching intent is
	 * untouched; callers use a false return to answer at once.
	 */
	private boolean startIntent(Intent intent) {
		
		boolean result = false;
		
    	try {
        	sendCnt.incrementAndGet();
    		startActivityForResult(intent, 1);
    		result = true;
    	}
    	catch(Exception e) {
    		sendCnt.decrementAndGet();
    	}
	    
	    return result;
	}
}
