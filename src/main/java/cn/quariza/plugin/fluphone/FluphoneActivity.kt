/*
 * Runs a carrier one-tap phone login page in an Activity by configuring a shared
 * PhoneNumberAuthHelper and reporting its results to a listener held in the companion object.
 * Callers must enter through start or startSimple, which store the listener and launch the
 * activity with a login_type extra. onCreate then picks a full-screen page with an optional custom
 * WeChat button or a bottom-dialog binding page, and requests a login token. Token callbacks and
 * page click callbacks are moved to the UI thread, turned into maps with code, message and result
 * keys, and sent to the listener. Success and failure callbacks quit the page and finish the
 * activity.
 */
package cn.quariza.plugin.fluphone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import cn.quariza.plugin.fluphone.k.AliPhoneEventListener
import cn.quariza.plugin.fluphone.k.AuthHelperHolder
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

class FluphoneActivity : Activity() {
    /**
     * Taken from AuthHelperHolder in initAuthHelper; every use goes through ?., so a null helper
     * turns those calls into no-ops, and onCreate finishes the activity in that case.
     */
    private var authHelper: PhoneNumberAuthHelper? = null
    /**
     * Read from the hide_back extra in onCreate; when true it blocks the system back key and, in
     * the full page, hides the navigation return icon.
     */
    private var hideBack = false
    /**
     * Read from the hasWechat extra before either UI is configured, because configureFullUi reads
     * it for the custom button and the switch offset.
     */
    private var hasWechat = false
    private val tag = "FluphoneActivity"

    /**
     * While hideBack is true the back press is dropped, so the user has to leave through the
     * page's own controls or a token result.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (!hideBack) super.onBackPressed()
    }

    /**
     * The listener is registered first so that no callback is missed, then the environment is
     * checked, the extras are read, the UI is configured and the token is requested, in that
     * order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAuthHelper()
        // != true treats both a null helper and a false environment check as unavailable.
        if (authHelper?.checkEnvAvailable() != true) {
            finish()
        }
        hasWechat = intent.getBooleanExtra("hasWechat", false)
        // start puts 1 and startSimple puts 2; a missing extra defaults to 1, and any other value
        // finishes the activity without showing a page.
        when (intent.getIntExtra("login_type", 1)) {
            1 -> {
                hideBack = intent.getBooleanExtra("hide_back", false)
                configureFullUi()
                // The page settings are applied before this request so that the page it opens uses
                // them.
                authHelper?.getLoginToken(this, 5000);
            }
            2 -> {
                // startSimple never puts hide_back, so this reads the default false and back stays
                // enabled on the simple page.
                hideBack = intent.getBooleanExtra("hide_back", false)
                configureSimpleUi()
                authHelper?.getLoginToken(this, 5000);
            }
            else ->{
                finish()
            }
        }
    }

    // 精简版弹窗授权页面
    private fun configureSimpleUi(){
        // Android 8.0 (API 26) 上使用不同的屏幕方向
        val screenOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // The helper may be shared between launches, so a custom layout added by configureFullUi
        // would otherwise still show on top of this dialog page.
        authHelper?.removeAuthRegisterXmlConfig()
        authHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setStatusBarHidden(false) // 显示状态栏
                .setStatusBarColor(Color.WHITE) // 将状态栏设置为白色
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE) // 状态栏UI标志
                .setLightColor(true) // 设置为亮色
                .setNavHidden(false) // 导航栏是否隐藏
                .setLogoImgPath("light_phone") // 设置logo
                .setLogoHeight(DisplayUtils.dpToPxOffset(this, 64.0)) // 设置logo高度
                .setLogoWidth(DisplayUtils.dpToPxOffset(this, 64.0)) // 设置logo宽度
                .setLogoOffsetY(0) // 设置logo相对于导航栏偏移量
                .setSloganText(" ") // slogan文字
                .setNumberColor(Color.parseColor("#282828")) // 设置手机号码字体颜色
                .setNumberSize(20) // 设置手机号字体大小
                .setNumFieldOffsetY(DisplayUtils.dpToPxOffset(this, 100.0))
                .setLogBtnText("本机号码一键绑定") // 设置登录按钮文字
                .setLogBtnTextColor(Color.WHITE) // 设置登录按钮文字颜色
                .setLogBtnTextSize(17) // 设置登录按钮文字大小
                .setLogBtnOffsetY_B(DisplayUtils.dpToPxOffset(this, 144.0))
                .setLogBtnHeight(50) // 设置登录按钮高度
                .setLogBtnBackgroundPath("selector_btn") // 设置登录按钮背景图片路径
                .setLogBtnMarginLeftAndRight(30)//设置登录按钮左右边距
                .setSwitchAccText("绑定其他手机") // 设置切换到其他方式按钮文字
                .setSwitchAccTextSize(15) // 设置切换到其他按钮文字大小
                .setSwitchAccTextColor(Color.parseColor("#6F747A")) // 设置切换到其他按钮文字颜色
                .setSwitchOffsetY_B(DisplayUtils.dpToPxOffset(this, 115.0))
                .setPrivacyState(false) // 设置复选框默认勾选状态
                .setPrivacyBefore("我已经阅读并同意") // 设置协议条款运营商协议文字前的文字
                .setCheckedImgPath("checked") // 设置复选框选中时图片路径
                .setUncheckedImgPath("unchecked") // 设置复选框未选中时图片路径
                .setCheckboxHidden(false) // 复选框是否隐藏
                .setAppPrivacyOne("《个人信息保护政策》", "https://h5.app.example/webview/personal-information-protect_buyer") // 设置APP隐私协议一的名称与跳转链接
                .setAppPrivacyTwo("《法律声明及用户协议》", "https://h5.app.example/webview/policy-statement") // 设置APP隐私协议二的名称与跳转链接
                .setAppPrivacyColor(Color.parseColor("#B0B3B8"), Color.parseColor("#606266")) // 设置App协议1和App协议2的文字颜色
                .setPrivacyTextSize(12) // 设置隐私条款文字大小
                .setPrivacyOffsetY_B(13)// 设置隐私条款相对于屏幕下边缘y偏移量
                .setVendorPrivacyPrefix("《") // 设置协议条款运营商协议左边的文字
                .setVendorPrivacySuffix("》") // 设置协议条款运营商协议右边的文字
                .setNavColor(Color.WHITE) // 设置导航栏颜色为白色
                .setNavReturnImgPath("close") //设置返回按钮图标
                .setWebNavColor(Color.WHITE) //协议web页面导航栏颜色
                .setWebNavReturnImgPath("nav_ic_return") // 设置协议web页面的返回图标
                .setScreenOrientation(screenOrientation) // 设置授权页屏幕方向
                .setPrivacyAlertBtnBackgroundImgPath("selector_btn") // 自定义弹窗内部"同意"按钮样式
                .setAuthPageActIn("in_activity", "out_activity") // 设置拉起授权页的进入动画
                .setAuthPageActOut("in_activity", "out_activity") // 设置拉起授权页的退出动画
                .setDialogBottom(true) // 设置授权页以底部弹窗形式展示
                .setDialogWidth(DisplayUtils.pxToDialogWidth(applicationContext, applicationContext.resources.displayMetrics.widthPixels.toDouble())) // 设置授权页窗口宽度
                .setDialogHeight(DisplayUtils.dpToPxOffset(applicationContext, 433.0))
                .create()
        )
        }

    // 获取token modal 页面
    private fun configureFullUi(){
        // Android 8.0 (API 26) 上使用不同的屏幕方向
        val screenOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // Both kinds of earlier custom registrations are cleared so that repeated launches do not
        // stack another copy of auth_page2.
        authHelper?.removeAuthRegisterXmlConfig()
        authHelper?.removeAuthRegisterViewConfig()


        // The delegate's onViewCreated runs when the page inflates auth_page2, which lets it hide
        // or wire the custom button depending on hasWechat.
        authHelper?.addAuthRegisterXmlConfig(AuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.auth_page2, object : AbstractPnsViewDelegate() {
                override fun onViewCreated(view: View) {
                    // 未开启微信登录时隐藏该按钮
                    if (!hasWechat) {
                        view.findViewById<LinearLayout>(R.id.btn).visibility = View.GONE
                    } else {
                        // For example, with WeChat on, the button row becomes full width and 50dp
                        // tall, with 30dp side margins and a 167dp bottom margin, each converted
                        // to pixels for the current density.
                        val buttonParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        buttonParams.height = DisplayUtils.dpToPx(applicationContext, 50.0)
                        buttonParams.setMargins(
                            DisplayUtils.dpToPx(applicationContext, 30.0),
                            0,
                                    DisplayUtils.dpToPx(applicationContext, 30.0),
                            DisplayUtils.dpToPx(applicationContext, 167.0)
                        )

                        view.findViewById<LinearLayout>(R.id.btn).layoutParams = buttonParams
                        view.findViewById<LinearLayout>(R.id.btn)
                            .setOnClickListener { onLoginButtonClick(it) }
                    }
                }
                // The view argument is not used; the action is posted to the UI thread before it
                // reads agreed and touches the page.
                private fun onLoginButtonClick(view: View?) {
                    runOnUiThread { onLoginAction() }
                }
                // agreed only changes through 700003 clicks in onUiControlClick, so this button
                // follows the page's privacy checkbox instead of showing its own prompt.
                private fun onLoginAction() {
                    if (!agreed) {
                        Toast.makeText(applicationContext, "请同意服务条款", Toast.LENGTH_SHORT).show()
                    } else {
                        // The map has the same code, message and result keys as the token events,
                        // and its message is a JSON string in the token-result shape with code
                        // 900001.
                        val resultMap = mapOf(
                            "code" to 900001, "message" to """{"carrierFailedResultData":"","code":"900001","msg":"用户选择使用微信登录","requestCode":0,"requestId":"","vendorName":""}""",
                            "result" to true
                        )
                        Log.d(tag, "onReceiveAuthPageEvent: map - $resultMap")
                        // The page is quit before the listener is told and the activity finishes,
                        // so the receiver gets the event after the page has closed.
                        authHelper?.quitLoginPage()
                        eventListener.onUiEvent(resultMap)
                        finish()
                    }
                }

            })
            .build())

        // 根据微信登录按钮显示状态调整切换按钮的位置
        val switchButtonOffsetYDp = if (hasWechat) 123 else 183
        // The switch-account link sits 123 from the bottom when the WeChat button is shown and 183
        // when it is hidden, which moves it 60 lower on a page without the extra row.
        authHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setStatusBarHidden(false) // 显示状态栏
                .setStatusBarColor(Color.WHITE) // 将状态栏设置为白色
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE) // 状态栏UI标志
                .setLightColor(true) // 设置为亮色
                .setNavHidden(false) // 导航栏是否隐藏
                .setLogoImgPath("myapp_logo") // 设置logo
                .setLogoHeight(DisplayUtils.dpToPxOffset(this, 64.0)) // 设置logo高度
                .setLogoWidth(DisplayUtils.dpToPxOffset(this, 64.0)) // 设置logo宽度
                .setLogoOffsetY(150) // 设置logo相对于导航栏偏移量
                .setSloganText("你要的技能，超级个体都有") // slogan文字
                .setSloganHidden(false) // slogan是否隐藏
                .setSloganTextColor(Color.parseColor("#000000")) // slogan文字颜色
                .setSloganTextSizeDp(20) // slogan字体大小
                .setSloganOffsetY(234)
                .setNumberColor(Color.parseColor("#282828")) // 设置手机号码字体颜色
                .setNumberSize(20) // 设置手机号字体大小
                .setNumFieldOffsetY_B(302)
                .setLogBtnText("一键登录/注册") // 设置登录按钮文字
                .setLogBtnTextColor(Color.WHITE) // 设置登录按钮文字颜色
                .setLogBtnTextSize(17) // 设置登录按钮文字大小
                .setLogBtnOffsetY_B(228)
                .setLogBtnHeight(50) // 设置登录按钮高度
                .setLogBtnBackgroundPath("selector_btn") // 设置登录按钮背景图片路径
                .setLogBtnMarginLeftAndRight(30)//设置登录按钮左右边距
                .setSwitchAccText("其它方式登录") // 设置切换到其他方式按钮文字
                .setSwitchAccTextSize(15) // 设置切换到其他按钮文字大小
                .setSwitchAccTextColor(Color.parseColor("#6F747A")) // 设置切换到其他按钮文字颜色
                .setSwitchOffsetY_B(switchButtonOffsetYDp)
                .setPrivacyState(false) // 设置复选框默认勾选状态
                .setPrivacyBefore("我已经阅读并同意") // 设置协议条款运营商协议文字前的文字
                .setCheckedImgPath("checked") // 设置复选框选中时图片路径
                .setUncheckedImgPath("unchecked") // 设置复选框未选中时图片路径
                .setCheckboxHidden(false) // 复选框是否隐藏
                .setAppPrivacyOne("《个人信息保护政策》", "https://h5.app.example/webview/personal-information-protect_buyer") // 设置APP隐私协议一的名称与跳转链接
                .setAppPrivacyTwo("《法律声明及用户协议》", "https://h5.app.example/webview/policy-statement") // 设置APP隐私协议二的名称与跳转链接
                .setAppPrivacyColor(Color.parseColor("#B0B3B8"), Color.parseColor("#5C769D")) // 设置App协议1和App协议2的文字颜色
                .setPrivacyTextSize(12) // 设置隐私条款文字大小
                .setPrivacyOffsetY_B(13)// 设置隐私条款相对于屏幕下边缘y偏移量
                .setVendorPrivacyPrefix("《") // 设置协议条款运营商协议左边的文字
                .setVendorPrivacySuffix("》") // 设置协议条款运营商协议右边的文字
                .setNavReturnHidden(hideBack) // 是否隐藏导航返回键
                .setNavColor(Color.WHITE) // 设置导航栏颜色为白色
                .setNavReturnImgPath("nav_ic_return")
                .setWebNavColor(Color.WHITE) //协议web页面导航栏颜色
                .setWebNavReturnImgPath("nav_ic_return") // 设置协议web页面的返回图标
                .setScreenOrientation(screenOrientation) // 设置授权页屏幕方向
                .setPrivacyAlertIsNeedShow(true) //显示协议弹窗
                .setPrivacyAlertIsNeedAutoLogin(true) //设置勾选协议后是否自动登录
                .setPrivacyAlertBackgroundColor(Color.WHITE) //设置弹窗背景色为白色
                .setPrivacyAlertMaskAlpha(0.5f) // 设置弹窗蒙层透明度
                .setPrivacyAlertAlignment(Gravity.BOTTOM) // 设置弹窗位置为底部
                .setPrivacyAlertWidth(DisplayUtils.pxToDialogWidth(applicationContext, applicationContext.resources.displayMetrics.widthPixels.toDouble())) // 设置弹窗宽度
                .setPrivacyAlertHeight(DisplayUtils.dpToPxOffset(applicationContext, 250.0)) // 设置弹窗高度
                .setPrivacyAlertCornerRadiusArray(intArrayOf(10, 10, 0, 0)) // 设置弹窗圆角
                .setPrivacyAlertTitleTextSize(17)
                .setPrivacyAlertTitleColor(Color.BLACK)
                .setPrivacyAlertContentTextSize(12)
                .setPrivacyAlertContentColor(Color.parseColor("#5C769D"))
                .setPrivacyAlertContentHorizontalMargin(DisplayUtils.dpToPxOffset(applicationContext, 30.0)) // 设置协议描述的左右边距
                .setPrivacyAlertContentVerticalMargin(30) // 设置协议描述的上下边距
                .setPrivacyAlertBtnTextColor(Color.WHITE) // 设置弹窗按钮文字颜色
                .setPrivacyAlertBtnHeigth(DisplayUtils.dpToPxOffset(applicationContext, 50.0))
                .setPrivacyAlertBtnWidth(DisplayUtils.pxToDialogWidth(applicationContext, applicationContext.resources.displayMetrics.widthPixels.toDouble() - 120))
                .setPrivacyAlertBtnBackgroundImgPath("selector_btn") // 设置弹窗中按钮的背景图片（按钮样式）
                .setPrivacyAlertEntryAnimation("in_activity") // 设置弹窗出现动画
                .setPrivacyAlertExitAnimation("out_activity") // 设置弹出消失的动画
                .create(),
        )
    }

    /**
     * Both token handlers finish through this method after quitting the page.
     */
    private fun closePage() {
        finish()
    }

    /**
     * Installs the token listener and the UI click listener on the helper; onCreate calls it
     * before any page is requested.
     */
    private fun initAuthHelper() {
        // 获取授权对象
        authHelper = AuthHelperHolder.getHelper()
        // 注册监听器，等待取号返回结果
        authHelper?.setAuthListener(object : TokenResultListener {
            // The callback only logs and posts, and all work happens in handleTokenSuccess on the
            // UI thread.
            override fun onTokenSuccess(ret: String?) {
                Log.e(tag, "onTokenSuccess")
                runOnUiThread { handleTokenSuccess(ret) }
            }

            // The raw ret string is logged as received, and parsing happens later in
            // handleTokenFailure.
            override fun onTokenFailed(ret: String?) {
                Log.e(tag, "onTokenFailed:code=$ret")
                runOnUiThread { handleTokenFailure(ret) }
            }

            // Only code 600000 closes the page; any other code is reported with result false and
            // the page stays open for another attempt.
            private fun handleTokenSuccess(ret: String?) {
                authHelper?.hideLoginLoading()

                // A default TokenRet is created first, so a failed parse leaves an empty object
                // instead of an uninitialized variable.
                var tokenRet = TokenRet()
                try {
                    tokenRet = TokenRet.fromJson(ret)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 返回code为600000说明获取token成功
                if ("600000" == tokenRet.code) {
                    Log.d(tag, "Success: " + "获取token成功")
                    // The token is kept in the instance field as well as being sent in the event
                    // map.
                    token = tokenRet.token
                    authHelper?.quitLoginPage()
                    // The string code is sent as an Int, so "600000" becomes 600000, and the
                    // message carries the raw token.
                    val resultMap = mapOf(
                        "code" to tokenRet.code.toInt(), "message" to token, "result" to true
                    )
                    eventListener.onTokenEvent(resultMap)
                    closePage()
                } else {
                    // The message is the whole TokenRet as a string, so the listener can inspect
                    // the failure details.
                    val resultMap = mapOf(
                        "code" to tokenRet.code.toInt(), "message" to tokenRet.toString(), "result" to false
                    )
                    eventListener.onTokenEvent(resultMap)
                }
            }

            // A failure always quits the page and finishes the activity. If ret cannot be parsed, no
            // event is sent before closing.
            private fun handleTokenFailure(ret: String?) {
                authHelper?.hideLoginLoading()

                // Parsing and sending sit in one try, so a parse error skips the event, while the
                // quit and finish below still run.
                try {
                    val tokenRet: TokenRet = TokenRet.fromJson(ret)
                    val resultMap = mapOf(
                        "code" to tokenRet.code.toInt(), "message" to tokenRet.toString(), "result" to false
                    )
                    eventListener.onTokenEvent(resultMap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The page is quit even when parsing failed, so a failed request never leaves the
                // page open.
                authHelper?.quitLoginPage()

                closePage()
            }

        })

        // 监听授权页UI点击事件
        authHelper?.setUIClickListener { code, context, jsonObj ->
            onUiControlClick(
                this, code, context, jsonObj
            )
        }
    }

    /**
     * Its members are static, so the listener set by the last start or startSimple call is used by
     * every instance.
     */
    companion object {
        /**
         * lateinit: it must be set through start or startSimple before any callback fires, or
         * reading it throws UninitializedPropertyAccessException.
         */
        private lateinit var eventListener: AliPhoneEventListener

        /**
         * Gets the activity passed in because it is static; jsonObj null becomes an empty message,
         * and code must be numeric, since toInt throws NumberFormatException otherwise.
         */
        private fun onUiControlClick(activity: FluphoneActivity, code: String, context: Context?, jsonObj: String?) {
            val message = jsonObj ?: ""
            Log.e(activity.tag, "OnUIControlClick:code=$code, jsonObj=$message")
            val resultMap = mapOf(
                "code" to code.toInt(), "message" to message, "result" to true
            )
            when (code) {
                // 切换协议勾选状态
                "700003" -> {
                    // agreed starts false, matching setPrivacyState(false), and each 700003 click
                    // flips it, so after two clicks it is false again.
                    activity.agreed = !activity.agreed
                }
            }
            // Every click code, including 700003, is forwarded with result true after any local
            // state change.
            eventListener.onUiEvent(resultMap)
        }

        /**
         * Launches the full page with login_type 1 and stores the listener before the activity
         * starts.
         */
        fun start(context: Context, aliPhoneEventListener: AliPhoneEventListener, hideBackButton: Boolean, hasWechatLogin: Boolean?) {
            val intent = Intent(context, FluphoneActivity::class.java).apply {
                putExtra("login_type", 1)
                putExtra("hide_back", hideBackButton)
                putExtra("hasWechat", hasWechatLogin)
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as an application
                // context start the activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // With CLEAR_TOP, an instance already in the task is reused and any activities
                // above it are cleared, instead of stacking a second one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            setListener(aliPhoneEventListener)
            context.startActivity(intent)
        }

        /**
         * Launches the bottom-dialog page with login_type 2 and no hide_back or hasWechat extras,
         * so both read false in onCreate.
         */
        fun startSimple(context: Context, aliPhoneEventListener: AliPhoneEventListener) {
            val intent = Intent(context, FluphoneActivity::class.java).apply {
                putExtra("login_type", 2)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            setListener(aliPhoneEventListener)
            context.startActivity(intent)
        }

        /**
         * Overwrites any earlier listener, so callbacks from a page that is still open go to the
         * newest caller.
         */
        private fun setListener(listener: AliPhoneEventListener) {
            eventListener = listener
        }
    }

    /**
     * Holds the last successful token and is set only in handleTokenSuccess when the code is
     * 600000.
     */
    private var token: String = ""
    /**
     * Tracks the page's privacy checkbox through 700003 clicks, and the custom WeChat button
     * checks it before it acts.
     */
    private var agreed: Boolean = false
}
