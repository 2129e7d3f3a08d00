/*
 * Holds one ZButton in a horizontal, vertically centred row. setData stores the item and styles
 * the button, and the click listener set in init reads that stored item, so a tap before any bind
 * reports nothing.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.QuickPillsItemData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** A quick reply pill: its button, as many lines and as wide as the data says; a tap picks it. */
class QuickPillItemView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<QuickPillsItemData> {

    interface Interaction {
        fun onPillClicked(data: QuickPillsItemData)
        fun onPillDismissed(data: QuickPillsItemData)
    }

    private var data: QuickPillsItemData? = null
    private val button = ZButton(ctx)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(button)
        // The item is read when the tap happens, so the pill bound last is the one reported.
        button.setOnClickListener { data?.let { interaction?.onPillClicked(it) } }
    }

    override fun setData(data: QuickPillsItemData?) {
        // A null item returns here, leaving the stored item and the button as they were.
        this.data = data ?: return
        button.setButtonData(data.buttonData, R.dimen.sushi_spacing_micro)
        // A null count or width leaves the button's value from any earlier bind.
        data.lines?.let { button.maxLines = it }
        data.width?.let { button.width = it }
    }
}
