// Stand-in for the carrier one-tap sign-in SDK, which no registry here serves; see the README.
// It signs no one in: it shows the app's registered layout, reports the page as shown, and keeps
// what it was handed so that a test or the example can play the SDK's side (a token or a failure
// from the carrier through getAuthListener, a tap on the page through getUIClickListener).
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PhoneNumberAuthHelper {
    /** The SDK's code for "the login page is shown". */
    private static final String PAGE_SHOWN = "{\"code\":\"600001\",\"msg\":\"唤起授权页成功\"}";

    private static PhoneNumberAuthHelper instance;

    private String sdkInfo;
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private AuthRegisterXmlConfig xmlConfig;
    private View pageView;

    /** The one helper of the process; the listener replaces the one it had. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    /** True once SDK info that is not empty was set. */
    public boolean checkEnvAvailable() {
        return sdkInfo != null && !sdkInfo.isEmpty();
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    /** No view config can be added to this stand-in, so there is none to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    /**
     * Shows the page: the registered layout, handed to its delegate, goes into the activity's
     * content. Then the page is reported as shown.
     */
    public void getLoginToken(Context context, int timeout) {
        if (xmlConfig != null && context instanceof Activity) {
            // Unlike the SDK, which shows its login page in an activity of its own, this stub
            // inflates the layout into the calling activity's content.
            pageView = LayoutInflater.from(context).inflate(xmlConfig.getLayout(), null);
            xmlConfig.getDelegate().onViewCreated(pageView);
            ((Activity) context).addContentView(pageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (authListener != null) {
            authListener.onTokenSuccess(PAGE_SHOWN);
        }
    }

    public void quitLoginPage() {
        if (pageView != null && pageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pageView.getParent()).removeView(pageView);
        }
        pageView = null;
    }

    /** This stand-in shows no loading. */
    public void hideLoginLoading() {
    }

    public TokenResultListener getAuthListener() {
        return authListener;
    }

    public AuthUIControlClickListener getUIClickListener() {
        return uiClickListener;
    }

    public AuthUIConfig getAuthUIConfig() {
        return authUIConfig;
    }
}
