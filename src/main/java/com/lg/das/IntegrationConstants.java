package com.lg.das;

public class IntegrationConstants {

	/**
	 * Every URL_ constant below is built from this host when the class is initialized. Changing it
	 * moves all endpoints together.
	 * It takes the system property das.server (host, or host:port) when one is set.
	 */
	public static final String DAS_SERVER = System.getProperty("das.server", "auth-server.example");

	public static final String CONTENT_TYPE = "application/json";
	
	/**
	 * AuthenticatorUtil.getAllAccount leaves accounts of this type out of the selectable list.
	 */
	public static final String ACCOUNT_TYPE = "lg.das.account";

	/**
	 * This is the literal file name as spelled here. Renaming it would make any existing file
	 * under this name unreachable.
	 */
	public static final String ACCOUNT_FILE = "acount.dat";

	public static final String ACCOUNT_SIGN_INFO = "ACCOUNT_SIGN_INFO";

	public static final String URL_ENCODE = "UTF-8";

	/** 페이지 로딩 오류 판정 시간(ms) */
	public static final long PAGE_LOADING_ERR_TIME = 180000;

	/** 현재 통합인증 버전 */
	public static final String VERSION = "1.3.4";

	/**
	 * <Comment>ONE ID 연동 기능</Comment>
	 * <TestUserSignup>ONE ID시범 서비스용 간편 회원가입</TestUserSignup> <UserSignup>ONE ID
	 * 정식 서비스 간편 회원가입</UserSignup> <DefaultLogin>통합인증 로그인 default method로
	 * 버튼 배열을 보여준다.(계정관리 -> 버튼 배열 -> 간편 로그인 or ID/PW 로그인)</DefaultLogin>
	 * <IdpwLogin>ID/PW 로그인</IdpwLogin> <AccountIdpwLogin>계정관리 로그인</AccountIdpwLogin>
	 * <TosRequest>TOS 전환 신청</TosRequest> <OneidConfig>ONE ID 사용 설정 (방사형 버튼)</OneidConfig>
	 * <IdSearch>아이디 찾기</IdSearch> <PasswordReset>비밀번호 재설정</PasswordReset>
	 * <ConversionRequest>ID 전환 신청</ConversionRequest> <AuthMobile>휴대폰 인증</AuthMobile>
	 * <EasyLogin>간편 로그인 </EasyLogin>
	 * <AutoLogin>OneID 끼리...자동로그인(팝업),업데이트...</AutoLogin>
	 */
	public static final String FUNCTION_TEST_USER_SIGNUP = "TEST_USER_SIGNUP";

	/**
	 * Each FUNCTION_ value is paired with a URL_ and PARAM_ constant of the same suffix where one
	 * exists.
	 */
	public static final String FUNCTION_USER_SIGNUP = "USER_SIGNUP";

	public static final String FUNCTION_DEFAULT_LOGIN = "DEFAULT_LOGIN";

	public static final String FUNCTION_IDPW_LOGIN = "IDPW_LOGIN";

	public static final String FUNCTION_ACCOUNT_IDPW_LOGIN = "ACCOUNT_IDPW_LOGIN";
	
	public static final String FUNCTION_TOS_REQUEST = "TOS_REQUEST";
	
	public static final String FUNCTION_ONEID_CONFIG = "ONEID_CONFIG";
	
	public static final String FUNCTION_ID_SEARCH = "ID_SEARCH";
	
	public static final String FUNCTION_PASSWORD_RESET = "PASSWORD_RESET";
	
	public static final String FUNCTION_CONVERSION_REQUEST = "CONVERSION_REQUEST";

	public static final String FUNCTION_AUTH_MOBILE = "AUTH_MOBILE";
		
	public static final String FUNCTION_UTIL = "UTIL";
	
	public static final String FUNCTION_EASY_LOGIN = "EASY_LOGIN";
	
	public static final String FUNCTION_AUTO_LOGIN = "AUTO_LOGIN";

	
	/** Account 를 생성하거나 변경 또는 삭제하는 Method */
	public static final String FUNCTION_DELETE_ACCOUNT = "DELETE_ACCOUNT";

	public static final String FUNCTION_COUNT_ACCOUNT = "COUNT_ACCOUNT";

	public static final String FUNCTION_ADD_ACCOUNT = "ADD_ACCOUNT";

	public static final String FUNCTION_LIST_ACCOUNT = "LIST_ACCOUNT";

	public static final String FUNCTION_GET_ACCOUNT = "GET_ACCOUNT";

	/** 수동회원가입 */
	public static final String FUNCTION_USER_MANUAL_SIGNUP = "USER_MANUAL_SIGNUP";
	
	
	public static final String FUNCTION_UFLIX_INFO = "UFLIX_INFO";
	
	

	/**
	 * All page URLs share the "/das" path on DAS_SERVER over HTTPS.
	 */
	public static final String URL_TEST_USER_SIGNUP = "https://" + DAS_SERVER + "/das/signup/acceptTest.do";

	public static final String URL_USER_SIGNUP = "https://" + DAS_SERVER + "/das/signup/acceptTerms.do";

	public static final String URL_EASY_LOGIN = "https://" + DAS_SERVER + "/das/login/setEasyLoginView.do";

	public static final String URL_IDPW_LOGIN = "https://" + DAS_SERVER + "/das/login/loginView.do";

	public static final String URL_ACCOUNT_IDPW_LOGIN = "https://" + DAS_SERVER + "/das/login/accountLoginView.do";

	public static final String URL_ID_SEARCH= "https://" + DAS_SERVER + "/das/idPasswordSearch/idSearchView.do";
	
	public static final String URL_PASSWORD_RESET= "https://" + DAS_SERVER + "/das/idPasswordSearch/passwordSearchView.do";
	
	public static final String URL_CONVERSION_REQUEST = "https://" + DAS_SERVER + "/das/switch/oldIdView.do";
	
	public static final String URL_TOS_REQUEST = "https://" + DAS_SERVER + "/das/login/autoLoginSwitchOneid.do";
	
	public static final String URL_ONEID_CONFIG = "https://" + DAS_SERVER + "/das/member/loginManagerView.do";
	
	public static final String URL_AUTH_MOBILE = "https://" + DAS_SERVER + "/das/member/authMobileView.do";
	
	public static final String URL_PAGE_LOAD_DELAY_ERR =  "https://" + DAS_SERVER+ "/das/common/pageLoadDelayErr.do";
	
	public static final String URL_USER_MANUAL_SIGNUP = "https://" + DAS_SERVER  + "/das/signup/m2mSignUpView.do";
	
	public static final String URL_UFLIX_INFO = "https://" + DAS_SERVER + "/das/member/uflixInfoView.do";
	
	
	/**
	 * The {NAME} placeholders are meant to be replaced by the caller before the query string is
	 * sent. Names must match what the caller substitutes.
	 */
	public static final String PARAM_TEST_USER_SIGNUP = "serviceCd={SERVICE_CD}";

	public static final String PARAM_USER_SIGNUP = "serviceCd={SERVICE_CD}&ctn={CTN}&usim={USIM}&lgtType={LGT_TYPE}&serviceLoginType={SERVICE_LOGIN_TYPE}";

	public static final String PARAM_EASY_LOGIN = "serviceCd={SERVICE_CD}&serviceLoginType={SERVICE_LOGIN_TYPE}";

	public static final String PARAM_IDPW_LOGIN = "serviceCd={SERVICE_CD}&oneidEmailAddr={USER_ID}&serviceLoginType={SERVICE_LOGIN_TYPE}";

	public static final String PARAM_ACCOUNT_IDPW_LOGIN = "serviceCd={SERVICE_CD}&oneidEmailAddr={USER_ID}&serviceLoginType={SERVICE_LOGIN_TYPE}";

	public static final String PARAM_NORMAL_LOGIN = "serviceCd={SERVICE_CD}&oneidEmailAddr={USER_ID}&serviceLoginType={SERVICE_LOGIN_TYPE}";

	public static final String PARAM_ID_SEARCH = "serviceCd={SERVICE_CD}&serviceLoginType={SERVICE_LOGIN_TYPE}";

	public static final String PARAM_PASSWORD_RESET = "serviceCd={SERVICE_CD}&serviceLoginType={SERVICE_LOGIN_TYPE}";

	public static final String PARAM_CONVERSION_REQUEST = "serviceCd={SERVICE_CD}&serviceKey={SERVICE_KEY}&ci={CI}&ctn={CTN}&entrNo={ENTR_NO}&serviceUserId={SERVICE_USER_ID}&serviceLoginType={SERVICE_LOGIN_TYPE}";

	/**
	 * This template carries a password and an SSO key in the query string.
	 */
	public static final String PARAM_TOS_REQUEST = "serviceCd={SERVICE_CD}&loginType={LOGIN_TYPE}&authType={AUTH_TYPE}&oneidEmailAddr={USER_ID}&pswd={USER_PASSWORD}&ssoKey={SSO_KEY}";

	public static final String PARAM_ONEID_CONFIG = "serviceCd={SERVICE_CD}&oneidEmailAddr={USER_ID}&oneidMbrNo={ONEID_KEY}";

	public static final String PARAM_AUTH_MOBILE = "serviceCd={SERVICE_CD}&oneidEmailAddr={USER_ID}&oneidMbrNo={ONEID_KEY}";

	public static final String PARAM_USER_MANUAL_SIGNUP = "serviceCd={SERVICE_CD}&ctn={CTN}&lgtType={LGT_TYPE}&serviceLoginType={SERVICE_LOGIN_TYPE}";
	
	public static final String PARAM_UFLIX_INFO = "serviceCd={SERVICE_CD}&serviceLoginType={SERVICE_LOGIN_TYPE}";
	
	
	/** Return Code Constants */
	public static final String returnCode_success = "";
	
	public static final String RESULT_SUCCESS = "SUCCESS";
	
	public static final String RESULT_FAIL = "FAIL";
	
	public static final String RESULT_CANCEL = "CANCEL";
	
	/** 회원가입 응답 */
	public static final String RC_USER_SIGNUP = "USER_SIGNUP";
	
	/** 계정관리 응답 - add */
	public static final String RC_ACCOUNT_ADD = "ACCOUNT_ADD";
	
	/** ONE ID 전환 응답 */
	public static final String RC_CONVERSION_RESPONSE = "CONVERSION_RESPONSE";
	
	/** 로그인 응답 */
	public static final String RC_LOGIN_RESPONSE = "LOGIN_RESPONSE";

	/** 이전 ID 사용 */
	public static final String RC_CALL_OLD_LOGIN = "CALL_OLD_LOGIN";
	
	/** 이전 ID 조회 */
	public static final String RC_SEARCH_OLD_IDPW = "RC_SEARCH_OLD_IDPW";
	
	/** ID 찾기 */
	public static final String RC_SERVICE_ID_SEARCH = "SERVICE_ID_SEARCH";
	
	/** 비밀번호 재설정 */
	public static final String RC_SERVICE_PASSWORD_RESET = "SERVICE_PASSWORD_RESET";
	
	/** 통합인증 로그아웃 */
	public static final String RC_LOGOUT = "LOGOUT";

	/** 로그인이나 로그아웃 없이 화면을 닫은 경우 */
	public static final String RC_CLOSE = "CLOSE";
	
	/**
	 * RC_EASY_LOGIN and RC_AUTO_LOGIN share their values with FUNCTION_EASY_LOGIN and
	 * FUNCTION_AUTO_LOGIN. The same goes for the account RC_ and FUNCTION_ pairs below.
	 */
	public static final String RC_EASY_LOGIN = "EASY_LOGIN";

	public static final String RC_AUTO_LOGIN = "AUTO_LOGIN";

	/* Return Name for Account */
	public static final String RC_DELETE_ACCOUNT = "DELETE_ACCOUNT";

	public static final String RC_COUNT_ACCOUNT = "COUNT_ACCOUNT";

	public static final String RC_ADD_ACCOUNT = "ADD_ACCOUNT";

	public static final String RC_LIST_ACCOUNT = "LIST_ACCOUNT";

	public static final String RC_GET_ACCOUNT = "GET_ACCOUNT";

	/** Return Code */
	// 내부에서 처리 시 사용하는 SUCCESS Return Code
	public static final String RT_SUCCESS = "00000";
	// 등록된 OneID 없음
	public static final String RT_NOT_ONEID = "06002";
	// 약관동의 하지 않은 경우를 의미 하는 Return Code, 오류가 아님
	public static final String RT_NOT_TOS = "00009";
	// 서비스 연동 시 오류가 발생하였습니다 - 일반적인 오류
	public static final String RT_NOT_CONNECT = "02003";

	/** Return Message */
	public static final String RT_MSG_NOT_ONEID = "등록된 계정및 동기화 없음";

	public static final String RT_MSG_NOT_CONNECT = "서비스 연동 시 오류가 발생하였습니다.";

}
