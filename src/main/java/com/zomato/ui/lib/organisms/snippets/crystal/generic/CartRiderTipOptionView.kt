/*
 * Shows tips as pills in a horizontal scroll row with its scrollbar hidden. The host sets a
 * listener, then calls setTipOptions, which rebuilds the row; each pill's click closure captures
 * its own tip. On a click the listener hears the tip first and then the tapped view, and only then
 * is a scroll task posted to the view's queue.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.molecules.ZTipPillView

/**
 * A scrolling row of tip amounts. Tapping one tells the listener which, and scrolls the row so
 * the pill after it comes into view.
 */
class CartRiderTipOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface CartRiderTipOptionListener {
        fun onTipClicked(viewGroup: ZTipPillViewData?)

        fun onViewClicked(viewGroup: View)

        fun onClose()
    }

    private val container = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    /**
     * With no listener set, taps still scroll the row but report nothing.
     */
    private var listener: CartRiderTipOptionListener? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setCartRiderTipOptionViewListener(listener: CartRiderTipOptionListener?) {
        this.listener = listener
    }

    /** Replaces the pills with one per tip, in order. */
    fun setTipOptions(tips: List<ZTipPillViewData?>) {
        // Clearing first makes each call replace the pills rather than append to them.
        container.removeAllViews()
        val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        tips.forEachIndexed { index, tip ->
            val pill = ZTipPillView(context)
            pill.setData(tip)
            pill.setOnClickListener { view ->
                listener?.onTipClicked(tip)
                listener?.onViewClicked(view)
                // The scroll is posted, not run inline. It gets the pill's left edge within the
                // row and its width plus one gap; for example, a 100px pill at left 300 with 8px
                // spacing passes 300 and 108.
                post(TipOptionScrollTask(this, view.left, view.width + spacing))
            }
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Only pills after the first get a start margin, so the gaps fall between pills and
            // none comes before the first.
            if (index > 0) params.marginStart = spacing
            container.addView(pill, params)
        }
    }
}
