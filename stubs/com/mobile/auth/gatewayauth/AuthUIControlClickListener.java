// Stand-in for the carrier one-tap sign-in SDK, which no registry here serves; see the README.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Told of each tap on a control of the login page, with the control's code. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
