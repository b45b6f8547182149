/*
 * Keeps one auth helper for the whole process, built from the host's SDK info, so that every page
 * launch reads the same instance.
 */
package cn.quariza.plugin.fluphone.k

import android.content.Context
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * Holds the one PhoneNumberAuthHelper that every launch of FluphoneActivity shares. The host app
 * sets it up once with init before it starts the activity.
 */
object AuthHelperHolder {
    private var helper: PhoneNumberAuthHelper? = null

    fun init(context: Context, sdkInfo: String) {
        // Calling init again sets the helper and its SDK info anew; the tests do this before every
        // case.
        helper = PhoneNumberAuthHelper.getInstance(context, null).apply { setAuthSDKInfo(sdkInfo) }
    }

    /** Null until init has been called. */
    fun getHelper(): PhoneNumberAuthHelper? = helper
}
