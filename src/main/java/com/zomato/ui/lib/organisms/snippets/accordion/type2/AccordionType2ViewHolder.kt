/*
 * Builds a vertical stack of image, title, subtitle and button in code, binds an
 * AccordionType2Data into it, and sends taps to an optional Interaction. The bound data instance
 * is shared state: a row tap flips its isExpanded in place, and both currentData and
 * currentAccordionData return that same instance.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data

/**
 * Accordion type 2's header row: image, title, subtitle and its bottom button. A tap on a
 * collapsible row flips it open or closed and tells the interaction; the button reports its click
 * action.
 */
class AccordionType2ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<AccordionType2Data> {

    interface Interaction {
        fun onAccordionType2Toggled(data: AccordionType2Data)
        fun onAccordionType2ButtonClicked(clickAction: ActionItemData?)
    }

    private var data: AccordionType2Data? = null
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val button = ZButton(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A tap does nothing with no data bound or when isCollapsible is false; otherwise
        // isExpanded is flipped before the call, so a closed row, for example, reports isExpanded
        // true.
        setOnClickListener {
            val current = data ?: return@setOnClickListener
            if (!current.isCollapsible) return@setOnClickListener
            current.isExpanded = !current.isExpanded
            interaction?.onAccordionType2Toggled(current)
        }
        // The click action is read at tap time, so it follows the latest setData; with no data or
        // no button it passes null.
        button.setOnClickListener { interaction?.onAccordionType2ButtonClicked(data?.bottomButton?.clickAction) }
    }

    fun currentData(): AccordionType2Data? = data

    fun currentAccordionData(): AccordionType2Data? = data

    override fun setData(data: AccordionType2Data?) {
        this.data = data
        // A null data is still stored, so later row taps are ignored, but the views keep what they
        // last showed.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.titleImage, null)
        AtomicViewUtils.applyTextDataHidden(titleView, data.title)
        AtomicViewUtils.applyTextDataHidden(subtitleView, data.subTitle)
        ZButton.setButtonData(button, data.bottomButton)
    }
}
