package cn.quariza.plugin.fluphone.k

/**
 * The caller's listener, implemented by the host app and handed to FluphoneActivity.start or
 * startSimple. Every map holds "code" (Int), "message" (String) and "result" (Boolean).
 */
interface AliPhoneEventListener {
    /** Token results: success, other codes and failures. */
    fun onTokenEvent(map: Map<String, Any>)

    /** Clicks on the login page, and the WeChat choice (code 900001). */
    fun onUiEvent(map: Map<String, Any>)
}
