package androidx.camera.camera2.internal.compat

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.lib.utils.rv.data.CircularHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.CircularHorizontalSnapViewHolder
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment

/**
 * Holds one deferred action. kind picks the action, and target, argument and value are cast to the
 * types that action expects, so a mismatched pairing throws ClassCastException only when run.
 * Kinds 0 and 1 are CameraX's and ExoPlayer's own tasks; as with the other merged library cases,
 * they do nothing here.
 */
class CameraCompatTaskRunnable(@JvmField val target: Any, @JvmField val value: Int, @JvmField val argument: Any, @JvmField val kind: Int) : Runnable {

    /**
     * Takes argument before value. Both constructors fill the same fields.
     */
    constructor(target: Any, argument: Any, value: Int, kind: Int) : this(target, value, argument, kind)

    // kind selects which deferred action this runnable performs
    override fun run() {
        // kinds 0 to 3 have their own branches. Any other kind falls through to the last branch.
        when (kind) {
            0, 1 -> Unit
            2 -> {
                val circularHorizontalSnapViewHolder = target as CircularHorizontalSnapViewHolder
                val data = argument as CircularHorizontalSnapRvData
                // The view holder runs this snap itself.
                circularHorizontalSnapViewHolder.snapToPosition(value, data)
            }
            3 -> {
                val retryFragment = target as RetryFragment
                val view = argument as View
                val activity = retryFragment.activity
                // The sheet is resized only while the activity is neither finishing nor destroyed.
                if (activity != null && (if (!activity.isFinishing and !activity.isDestroyed) activity else null) != null) {
                    // The sheet height adds the cross button's measured height to value, e.g. 400
                    // + 48 = 448. A null container adds 0.
                    val totalHeight = value + (retryFragment.crossButtonContainer?.measuredHeight ?: 0)
                    // The behavior is looked up on the parent of view, not on view itself.
                    val behavior = BottomSheetBehavior.from(view.parent as View)
                    behavior.peekHeight = totalHeight
                    val layoutParams = view.layoutParams
                    // Assigning layoutParams requests a new layout, so it happens only when the
                    // height actually differs.
                    if (layoutParams != null && layoutParams.height != totalHeight) {
                        layoutParams.height = totalHeight
                        view.layoutParams = layoutParams
                    }
                }
            }
            else -> {
                val retryV2 = target as RetryV2BottomSheetFragment
                val view2 = argument as View
                val Companion2 = RetryV2BottomSheetFragment.Companion
                val activity2 = retryV2.activity
                // Same activity guard as kind 3.
                if (activity2 != null && (if (!activity2.isFinishing and !activity2.isDestroyed) activity2 else null) != null) {
                    val totalHeight2 = (retryV2.crossButtonContainer?.measuredHeight ?: 0) + value
                    val behavior = BottomSheetBehavior.from(view2.parent as View)
                    behavior.peekHeight = totalHeight2
                    val layoutParams2 = view2.layoutParams
                    if (layoutParams2 != null && layoutParams2.height != value) {
                        layoutParams2.height = value
                        view2.layoutParams = layoutParams2
                    }
                }
            }
        }
    }
}
