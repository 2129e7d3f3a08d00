/*
 * Sizes a bottom-sheet view to a fraction of the screen height. With a 2000 px display and a ratio
 * of 0.5, both the parent sheet's peek height and the view's own height become 1000 px. The view's
 * parent must be non-null and must be a bottom sheet.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

internal class WindowSettingsRunnable(
    private val view: View,
    private val heightRatio: Float,
) : Runnable {
    override fun run() {
        val windowHeight = view.resources.displayMetrics.heightPixels
        val tokenisationHeight = (windowHeight * heightRatio).toInt()
        (view.parent as View).let {
            BottomSheetBehavior.from(it).setPeekHeight(tokenisationHeight)
        }
        AtomicViewUtils.setHeight(view, tokenisationHeight)
    }
}
