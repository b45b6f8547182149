/*
 * Each pass calls a start function, takes the intent it queued from the shadow application, and
 * drives the activity up to resume. During that setup the listener already prints the page-shown
 * report. The full page's layout stays registered on the shared helper until the bottom-dialog
 * launch removes it.
 */
package cn.quariza.plugin.fluphone

import android.view.View
import cn.quariza.plugin.fluphone.k.AliPhoneEventListener
import cn.quariza.plugin.fluphone.k.AuthHelperHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host app's part, with Robolectric as the Android host: it sets up AuthHelperHolder, starts
 * the full page and then the bottom dialog, and prints what its listener gets. Not part of the
 * test suite; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner::class)
class HostAppExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // This must run before any start, since the activity reads the helper from the holder.
        AuthHelperHolder.init(app, "example-sdk-info")
        val listener = object : AliPhoneEventListener {
            override fun onTokenEvent(map: Map<String, Any>) = println("onTokenEvent $map")
            override fun onUiEvent(map: Map<String, Any>) = println("onUiEvent $map")
        }
        for ((page, start) in listOf<Pair<String, () -> Unit>>(
            "full page" to { FluphoneActivity.start(app, listener, false, true) },
            "bottom dialog" to { FluphoneActivity.startSimple(app, listener) })) {
            start()
            val activity = Robolectric.buildActivity(FluphoneActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // On the bottom dialog no btn view is inflated; findViewById then gives null, and the
            // line prints false.
            println("$page: WeChat button shows: ${activity.findViewById<View>(R.id.btn)?.visibility == View.VISIBLE}")
        }
    }
}
