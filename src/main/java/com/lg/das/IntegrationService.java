/*
 * Client-side SSO operations against the DAS server, exposed through one shared instance. Public
 * autoLogin and deleteSso check their arguments and pack SERVICE_CD, USER_ID and SSO_KEY into a
 * request map; the private request methods turn that map into a URI from RestAPIEnum plus a header
 * map sent through the shared RestHttpClientService. Results are maps keyed by "RT" and "RT_MSG",
 * and the public methods turn exceptions into the RT_NOT_CONNECT code instead of throwing. When
 * confirmation returns "06001", a delete request for the same key follows.
 */
package com.lg.das;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IntegrationService {

	/**
	 * Created eagerly at class load; the private constructor leaves getInstance as the only way to
	 * obtain it, so callers share one restHttpClientService.
	 */
	private final static IntegrationService instance = new IntegrationService();

	private IntegrationService() {
	}

	public static IntegrationService getInstance() {
		return instance;
	}

	public RestHttpClientService restHttpClientService = new RestHttpClientService();
	
	/**SSO 인증
	 * @param context
	 * @param requestMap
	 * @return Map responseMap
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	private Map requestSsoConfirm(Context context, Map requestMap) throws Exception {
		String uri = RestAPIEnum.SsoConfirm_rest.uri();
		// The placeholder from DAS_SERVER.replaceStr() is swapped for the configured host; keys in
		// both maps are the enum constant names, such as "SERVICE_CD".
		uri = uri.replace(RestAPIParameterEnum.DAS_SERVER.replaceStr(), IntegrationConstants.DAS_SERVER);
		
		Map header = new HashMap();
		header.put(RestAPIParameterEnum.SERVICE_CD.name(), requestMap.get(RestAPIParameterEnum.SERVICE_CD.name()));
		header.put(RestAPIParameterEnum.USER_ID.name(), requestMap.get(RestAPIParameterEnum.USER_ID.name()));
		header.put(RestAPIParameterEnum.SSO_KEY.name(), requestMap.get(RestAPIParameterEnum.SSO_KEY.name()));

		
		Map resultMap = restHttpClientService.httpGetSend(uri, header);
		// The confirm result is returned unchanged even when the delete runs; deleteSso catches
		// its own exceptions and its result is discarded.
		if(resultMap !=null && resultMap.get("RT")!=null && "06001".equals(resultMap.get("RT"))){
			this.deleteSso(context, (String) requestMap.get(RestAPIParameterEnum.SERVICE_CD.name()), (String) requestMap.get(RestAPIParameterEnum.USER_ID.name()),(String) requestMap.get(RestAPIParameterEnum.SSO_KEY.name()));
		}
		return resultMap;
	}
	
	/**SSO 삭제
	 * @param requestMap
	 * @return Map responseMap
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	private Map requestSsoDelete(Map requestMap) throws Exception {
		String uri = RestAPIEnum.SsoDelete_rest.uri();
		uri = uri.replace(RestAPIParameterEnum.DAS_SERVER.replaceStr(), IntegrationConstants.DAS_SERVER);
		
		Map header = new HashMap();
		header.put(RestAPIParameterEnum.SERVICE_CD.name(), requestMap.get(RestAPIParameterEnum.SERVICE_CD.name()));
		header.put(RestAPIParameterEnum.USER_ID.name(), requestMap.get(RestAPIParameterEnum.USER_ID.name()));
		header.put(RestAPIParameterEnum.SSO_KEY.name(), requestMap.get(RestAPIParameterEnum.SSO_KEY.name()));

		
		Map resultMap = restHttpClientService.httpDeleteSend(uri, header);

		return resultMap;
	}
	
	/**CTN 인증
	 * @param requestMap
	 * @return Map responseMap
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	private Map requestCtnConfirm(Map requestMap) throws Exception {
		String uri = RestAPIEnum.CtnConfirm_rest.uri();
		uri = uri.replace(RestAPIParameterEnum.DAS_SERVER.replaceStr(), IntegrationConstants.DAS_SERVER);
		// String.replace throws NullPointerException when the map has no CTN, and that exception
		// propagates to the caller.
		uri = uri.replace(RestAPIParameterEnum.CTN.replaceStr(), (String) requestMap.get(RestAPIParameterEnum.CTN.name()));
		Map header = new HashMap();
		header.put(RestAPIParameterEnum.SERVICE_CD.name(), requestMap.get(RestAPIParameterEnum.SERVICE_CD.name()));

		Map resultMap = restHttpClientService.httpGetSend(uri, header);

		return resultMap;
	}
	
	/**
	 * SSO 키값으로 자동 로그인 인증 처리
	 * @param context
	 * @param SERVICE_CD
	 * @param USER_ID
	 * @param SSO_KEY
	 * @return HashMap  rt = 00000 or code
	 */
	@SuppressWarnings("unchecked")
	public Map autoLogin(Context context,String SERVICE_CD,String USER_ID,String SSO_KEY ) {
		Map requestMap = new HashMap();
		Map responseMap = new HashMap();
		
		//통합인증 키값이 넘어온 경우 SSO 키를 유효성 검사한다.
		if(!(USER_ID == null || "".equals(USER_ID)) && !(SSO_KEY == null || "".equals(SSO_KEY))){
			try{
				requestMap.put(RestAPIParameterEnum.SERVICE_CD.name(), SERVICE_CD);
				requestMap.put(RestAPIParameterEnum.USER_ID.name(), USER_ID);
				requestMap.put(RestAPIParameterEnum.SSO_KEY.name(), SSO_KEY);
				responseMap = requestSsoConfirm(context, requestMap);
				// A null map from the client is reported as a connection failure, the same as an
				// exception.
				if(responseMap != null){
					return responseMap;
				}else{
					Map resultMap = new HashMap();
					resultMap.put("RT", IntegrationConstants.RT_NOT_CONNECT);
					resultMap.put("RT_MSG", IntegrationConstants.RT_MSG_NOT_CONNECT);
					return resultMap;
				}
			}catch(Exception ex){
				ex.printStackTrace();
				Map resultMap = new HashMap();
				resultMap.put("RT", IntegrationConstants.RT_NOT_CONNECT);
				resultMap.put("RT_MSG", IntegrationConstants.RT_MSG_NOT_CONNECT);
				return resultMap;
			}
		}else{
			responseMap.put("RT", IntegrationConstants.RT_NOT_ONEID);
			responseMap.put("RT_MSG", IntegrationConstants.RT_MSG_NOT_ONEID);
			return responseMap;
		}
	}

	/**
	 * SSO 로그아웃
	 * @param context
	 * @param SERVICE_CD
	 * @param USER_ID
	 * @param SSO_KEY 
	 * @return Map  responseMap
	 */
	@SuppressWarnings("unchecked")
	public Map deleteSso(Context context,String SERVICE_CD,String USER_ID,String SSO_KEY ) {
		
		Map requestMap = new HashMap();
		Map responseMap = new HashMap();
		// Only null is rejected here, so empty strings still reach the server, unlike in
		// autoLogin.
		if(USER_ID == null || SSO_KEY == null){
			responseMap.put("RT", IntegrationConstants.RT_NOT_ONEID);
			responseMap.put("RT_MSG", IntegrationConstants.RT_MSG_NOT_ONEID);
			return responseMap;
		}else{
			try{
				
				requestMap.put(RestAPIParameterEnum.SERVICE_CD.name(), SERVICE_CD);
				requestMap.put(RestAPIParameterEnum.USER_ID.name(), USER_ID);
				requestMap.put(RestAPIParameterEnum.SSO_KEY.name(), SSO_KEY);
				responseMap = requestSsoDelete(requestMap);
				RestUtil.drawMapData(responseMap);
				return responseMap;
			}catch(Exception ex){
				ex.printStackTrace();
				Map resultMap = new HashMap();
				resultMap.put("RT", IntegrationConstants.RT_NOT_CONNECT);
				resultMap.put("RT_MSG", IntegrationConstants.RT_MSG_NOT_CONNECT);
				return resultMap;
			}
		}
	}

	
}
