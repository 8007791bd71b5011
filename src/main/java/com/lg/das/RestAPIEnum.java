/*
 * Endpoint table pairing each REST call's HTTP method name with a URI template whose brace
 * placeholders callers replace before sending.
 */
package com.lg.das;

public enum RestAPIEnum {

	SsoConfirm_rest("GET", "https://{DAS_SERVER}/oneid/member/sso"),
	SsoDelete_rest("DELETE", "https://{DAS_SERVER}/oneid/member/sso"),
	CtnConfirm_rest("GET", "https://{DAS_SERVER}/oneid/member/auth/ctn/{CTN}");

	private String method;
	private String uri;

	private RestAPIEnum(String method, String uri) {
		this.method = method;
		this.uri = uri;
	}

	public String method() {
		return method;
	}

	public String uri() {
		return uri;
	}



}
