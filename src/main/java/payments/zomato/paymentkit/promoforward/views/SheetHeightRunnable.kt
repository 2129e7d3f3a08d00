/*
 * A Runnable that does one of two jobs chosen by kind. Kind 0 sizes a NoneEligibleFragment's
 * bottom sheet, and any other kind stores the view's height in an InfoRailDataType10. The target
 * is cast for the chosen kind, so a kind that doesn't match its target throws ClassCastException.
 * Sizes are read when the runnable runs, so the numbers are real only after the view has been laid
 * out.
 */
package payments.zomato.paymentkit.promoforward.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailDataType10

class SheetHeightRunnable(
    private val kind: Int,
    private val view: View,
    private val target: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            // Sizes the none-eligible bottom sheet to its configured share of the screen
            0 -> {
                val fragment = target as NoneEligibleFragment
                // Skips the work when the fragment is detached or its activity is finishing or
                // destroyed, since resources and the sheet may be gone.
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                        val heightRatio =
                            fragment.bottomSheetData?.heightRatio ?: 0.25
                        // For example, a 2000 px tall screen with the default 0.25 ratio and a 120
                        // px cross button gives 500 + 120 = 620 px.
                        val height =
                            (fragment.resources.displayMetrics.heightPixels * heightRatio).toInt() +
                                (fragment.crossButtonContainer?.measuredHeight ?: 0)
                        val parentView = view.parent as View
                        // The view's parent must carry a BottomSheetBehavior;
                        // BottomSheetBehavior.from throws IllegalArgumentException otherwise.
                        val bottomSheetBehavior = BottomSheetBehavior.from(parentView)
                        bottomSheetBehavior.peekHeight = height
                        view.layoutParams?.let {
                            // The layout params are reassigned only when the height changes, which
                            // avoids requesting a new layout for no change.
                            if (height != it.height) {
                                it.height = height
                                view.layoutParams = it
                            }
                        }
                    }
                }
            }
            // Records the measured height of the info rail view
            else -> {
                (target as InfoRailDataType10).viewHeight = view.height
            }
        }
    }
}
