// Stand-in for the carrier one-tap sign-in SDK, which no registry here serves; see the README.
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * A result of the SDK as JSON. The fields stand in alphabetical order, which is the order that
 * toString writes them in.
 */
public class TokenRet {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private String carrierFailedResultData;
    private String code;
    private String msg;
    private int requestCode;
    private String requestId;
    private String token;
    private String vendorName;

    /** Reads a result; throws JsonSyntaxException where the text is not a JSON object. */
    public static TokenRet fromJson(String json) {
        TokenRet ret = GSON.fromJson(json, TokenRet.class);
        if (ret == null) {
            throw new JsonSyntaxException("not a result: " + json);
        }
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    /** The same JSON, with null fields left out. */
    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
