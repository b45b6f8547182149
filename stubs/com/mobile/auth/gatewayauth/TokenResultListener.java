// Stand-in for the carrier one-tap sign-in SDK, which no registry here serves; see the README.
package com.mobile.auth.gatewayauth;

/** Receives the SDK's results as JSON text (see model.TokenRet). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
