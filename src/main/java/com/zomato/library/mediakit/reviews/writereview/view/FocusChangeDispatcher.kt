/*
 * Routes a view's focus changes to one of two layouts, chosen by kind. With kind 0 the layout must
 * be a TagInputLayout and only gaining focus is reported. Any other kind requires a ZTipPillView
 * and reports both gaining and losing focus.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.lib.molecules.ZTipPillView

class FocusChangeDispatcher(private val layout: FrameLayout, private val kind: Int)
    : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The casts are unchecked, so a kind that does not match the layout's real type throws
        // ClassCastException on the first focus change.
        when (kind) {
            0 -> {
                if (hasFocus) {
                    (layout as TagInputLayout).listener?.onFocused()
                }
                return
            }
            else -> {
                with(layout as ZTipPillView) {
                    // As with the pill's own taps, nothing is reported before data is bound.
                    tipToggleListener?.onTipToggled(data ?: return, hasFocus)
                    return
                }
            }
        }
    }

}
