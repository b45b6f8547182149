/*
 * setUp gives the shared helper SDK info that is not empty before each case. launch then runs a
 * start function, takes the intent that start queued on Robolectric's shadow application, and
 * drives FluphoneActivity through create, start and resume. Each case plays results or taps
 * through the listeners that the activity left on the helper. It then checks the maps the
 * recording listener collected, the config values the activity set, the inflated btn view and
 * isFinishing. The xxhdpi qualifier gives density 3, which the pixel values checked here depend
 * on.
 */
package cn.quariza.plugin.fluphone

import android.view.View
import android.widget.LinearLayout
import cn.quariza.plugin.fluphone.k.AliPhoneEventListener
import cn.quariza.plugin.fluphone.k.AuthHelperHolder
import com.mobile.auth.gatewayauth.AuthUIConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Drives FluphoneActivity as start and startSimple launch it, playing the SDK's side. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class FluphoneActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Maps arrive in order, so tests compare either the whole list or only its last entry.
     */
    private val tokenEvents = mutableListOf<Map<String, Any>>()
    private val uiEvents = mutableListOf<Map<String, Any>>()
    private val listener = object : AliPhoneEventListener {
        override fun onTokenEvent(map: Map<String, Any>) {
            tokenEvents += map
        }

        override fun onUiEvent(map: Map<String, Any>) {
            uiEvents += map
        }
    }

    /**
     * This is a getter, so each read sees the helper set up for the current test; it throws if
     * init never ran.
     */
    private val helper get() = AuthHelperHolder.getHelper()!!
    /**
     * It is read after a launch, so its values are the ones the activity gave the page.
     */
    private val config: AuthUIConfig get() = helper.authUIConfig

    @Before
    fun setUp() {
        // noUsableSdkFinishes re-inits with an empty string so that the activity gives up.
        AuthHelperHolder.init(app, "sdk-info")
    }

    private fun launch(start: () -> Unit): FluphoneActivity {
        start()
        // start only records the intent in Robolectric; nothing runs until buildActivity drives
        // it.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(FluphoneActivity::class.java, intent).setup().get()
    }

    /**
     * A hasWechat of null is the case in which the WeChat button ends up GONE.
     */
    private fun launchFull(hideBack: Boolean = false, hasWechat: Boolean? = true) =
        launch { FluphoneActivity.start(app, listener, hideBack, hasWechat) }

    /**
     * This is the map shape the activity passes to both listener methods.
     */
    private fun event(code: Int, message: String, result: Boolean) =
        mapOf("code" to code, "message" to message, "result" to result)

    @Test
    fun fullPageReportsOtherCodesAndFinishesOnToken() {
        // The expected message in the next check is the SDK's JSON written back with requestCode 0
        // added, which is the shape of a parsed and rewritten result.
        val activity = launchFull()
        // The page shown (600001) is not a token: reported with result false, and the page stays.
        assertEquals(listOf(event(600001, """{"code":"600001","msg":"唤起授权页成功","requestCode":0}""", false)), tokenEvents)
        assertFalse(activity.isFinishing)
        assertNotNull(activity.findViewById(R.id.btn))

        // This plays the carrier's token; the reported message is then only the token, not the
        // JSON.
        helper.authListener.onTokenSuccess("""{"code":"600000","token":"tok-1"}""")
        assertEquals(event(600000, "tok-1", true), tokenEvents.last())
        // The page's view is gone, so the activity quit the login page before finishing.
        assertNull(activity.findViewById(R.id.btn))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bottomDialogDropsTheFullPageLayoutAndClosesOnBack() {
        // The full page registers its layout on the shared helper first, so the null button below
        // shows that startSimple removed that layout.
        launchFull()
        val activity = launch { FluphoneActivity.startSimple(app, listener) }
        assertEquals(true, config.get("dialogBottom"))
        // The dialog's width equals the screen's width in dp, so it spans the whole screen.
        assertEquals(app.resources.configuration.screenWidthDp, config.get("dialogWidth"))
        assertNull(activity.findViewById(R.id.btn))
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wechatButtonAsksForConsentThenReportsTheChoice() {
        val activity = launchFull()
        val button = activity.findViewById<LinearLayout>(R.id.btn)!!
        assertEquals(View.VISIBLE, button.visibility)
        val params = button.layoutParams as LinearLayout.LayoutParams
        // At density 3 these are 50, 30, 30 and 167 dp.
        assertEquals(listOf(150, 90, 90, 501), listOf(params.height, params.leftMargin, params.rightMargin, params.bottomMargin))

        // The consent tap has not come yet, so the click only shows a toast: no UI event goes out
        // and the page stays.
        button.performClick()
        assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast())
        assertTrue(uiEvents.isEmpty())
        assertFalse(activity.isFinishing)

        // Code 700003 is the checkbox tap, which the activity records as consent; after it, the
        // button reports the WeChat choice and finishes.
        helper.getUIClickListener().onClick("700003", activity, null)
        button.performClick()
        assertEquals(900001, uiEvents.last()["code"])
        assertEquals(true, uiEvents.last()["result"])
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wechatButtonIsGoneWithoutWechat() {
        val activity = launchFull(hasWechat = null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn)?.visibility)
        assertEquals(183, config.get("switchOffsetY_B"))
    }

    @Test
    fun pageClicksReachTheCallerWithTheirJson() {
        val activity = launchFull()
        helper.getUIClickListener().onClick("700001", activity, """{"a":1}""")
        // A null JSON argument reaches the caller as an empty message, and every tap is reported
        // with result true.
        helper.getUIClickListener().onClick("700002", activity, null)
        assertEquals(listOf(event(700001, """{"a":1}""", true), event(700002, "", true)), uiEvents)
    }

    @Test
    fun failureIsReportedWhenReadableAndAlwaysFinishes() {
        val activity = launchFull()
        // This failure is readable JSON, so it is reported with result false, and the page is
        // removed before the activity finishes.
        helper.authListener.onTokenFailed("""{"code":"600011","msg":"fail"}""")
        assertEquals(event(600011, """{"code":"600011","msg":"fail","requestCode":0}""", false), tokenEvents.last())
        assertNull(activity.findViewById(R.id.btn))
        assertTrue(activity.isFinishing)

        // Launching again leaves this activity's listener on the shared helper, so the next
        // failure goes to it.
        val second = launchFull()
        // The list is cleared after the launch so that the second page-shown report is not
        // counted.
        tokenEvents.clear()
        // Text that cannot be parsed produces no event, yet the activity still finishes.
        helper.authListener.onTokenFailed("not json")
        assertTrue(tokenEvents.isEmpty())
        assertTrue(second.isFinishing)
    }

    @Test
    fun hiddenBackKeepsThePageOpen() {
        // With hideBack true the back press is ignored and the config hides the nav's return
        // button.
        val activity = launchFull(hideBack = true)
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(true, config.get("navReturnHidden"))
    }

    @Test
    fun noUsableSdkFinishes() {
        // With empty SDK info the environment check fails, and the activity finishes as soon as it
        // is set up.
        AuthHelperHolder.init(app, "")
        assertTrue(launchFull().isFinishing)
    }

    @Test
    fun everyResourceTheConfigsNameResolves() {
        // getIdentifier gives 0 for a name that is not among the app's resources; the "type/name"
        // text becomes the failure message.
        fun resolves(name: Any?, type: String) =
            assertNotEquals("$type/$name", 0, app.resources.getIdentifier(name as String, type, app.packageName))
        // Each launch path sets its own config, so both are checked.
        for (start in listOf({ FluphoneActivity.start(app, listener, false, true) }, { FluphoneActivity.startSimple(app, listener) })) {
            launch(start)
            for (key in listOf("logoImgPath", "logBtnBackgroundPath", "checkedImgPath", "uncheckedImgPath",
                    "navReturnImgPath", "webNavReturnImgPath", "privacyAlertBtnBackgroundImgPath")) {
                resolves(config.get(key), "drawable")
            }
            // Paired page animations come back as a two-item list, while the privacy alert's
            // animations are single names that may be absent.
            val anims = listOf("authPageActIn", "authPageActOut").flatMap { config.get(it) as List<*>? ?: emptyList() } +
                listOfNotNull(config.get("privacyAlertEntryAnimation"), config.get("privacyAlertExitAnimation"))
            // This keeps the loop from passing when no animation was set at all.
            assertTrue(anims.isNotEmpty())
            anims.forEach { resolves(it, "anim") }
        }
    }
}
