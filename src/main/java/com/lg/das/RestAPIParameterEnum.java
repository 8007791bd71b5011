/*
 * Placeholder tokens for the shared API parameters: each constant stores its own name in braces,
 * such as "{CTN}" for CTN, and returns it from replaceStr().
 */
package com.lg.das;

/**
 * API를 호출하기 위한 공통 파라미터 Enum
 *
 */
public enum RestAPIParameterEnum {


    USER_ID("{USER_ID}"),
    USER_PASSWORD("{USER_PASSWORD}"),

    SSO_KEY("{SSO_KEY}"),
    CTN("{CTN}"),
    USIM("{USIM}"),

    DAS_SERVER("{DAS_SERVER}"),
    SERVICE_CD("{SERVICE_CD}"),
    LGT_TYPE("{LGT_TYPE}"),
    CI("{CI}"),
    ENTR_NO("{ENTR_NO}"),
    ONEID_KEY("{ONEID_KEY}"),
    SERVICE_KEY("{SERVICE_KEY}"),
    LOGIN_TYPE("{LOGIN_TYPE}"),
    AUTH_TYPE("{AUTH_TYPE}"),

    TOS_SERVICE_CD("{TOS_SERVICE_CD}"),
    SERVICE_LOGIN_TYPE("{SERVICE_LOGIN_TYPE}"),
    SERVICE_USER_ID("{SERVICE_USER_ID}"),

    ;

    private String replaceStr;

    private RestAPIParameterEnum(String replaceStr) {

        this.replaceStr = replaceStr;
    }

    /**
     * Returns the braced token fixed at construction; each constant passes a non-null literal.
     */
    public String replaceStr() {

        return this.replaceStr;
    }
}
