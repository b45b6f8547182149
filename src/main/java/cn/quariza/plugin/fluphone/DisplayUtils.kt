/*
 * Converts dp into pixels by the display's density for the login page's sizes, and a width in
 * pixels back into dp for the dialog.
 */
package cn.quariza.plugin.fluphone

import android.content.Context

/** Conversions between dp and pixels at the display's density, rounded to the nearest whole pixel. */
object DisplayUtils {
    /**
     * At density 3, 33.4 dp gives 100.2 + 0.5 = 100.7, which truncates to 100 px. Likewise, 1080
     * px through pxToDialogWidth gives 360.5, which truncates to 360 dp.
     */
    fun dpToPx(context: Context, dp: Double): Int =
        (dp * context.resources.displayMetrics.density + 0.5).toInt()

    /** An offset or size in pixels for the login page's config; the same conversion as dpToPx. */
    fun dpToPxOffset(context: Context, dp: Double): Int = dpToPx(context, dp)

    /** A width in pixels, such as the screen's, given back in dp for the dialog's width. */
    fun pxToDialogWidth(context: Context, px: Double): Int =
        (px / context.resources.displayMetrics.density + 0.5).toInt()
}
