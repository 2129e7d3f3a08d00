/*
 * Binds a TicketSnippetType3Data to a rounded image, a title and a subtitle built in code. Taps on
 * the whole view go to its interaction, and setData stores the data that a later tap reports.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type3

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its TicketSnippetType3Data and reports a tap to its interaction. */
class TicketSnippetType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TicketSnippetType3ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TicketSnippetType3Data> {

    /** Taps on the snippet. */
    interface TicketSnippetType3ViewInteraction {
        /**
         * From this view it always receives non-null data, because the click block skips a null.
         */
        fun onTicketSnippetType3Click(data: TicketSnippetType3Data?) {}
    }

    var currentData: TicketSnippetType3Data? = null
        private set

    val data: TicketSnippetType3Data? get() = currentData
    val listener: TicketSnippetType3ViewInteraction? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * The children are created with the view and added once here, image first. setData therefore
     * only rebinds them and never adds views.
     */
    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Reads currentData at tap time. A tap before setData, or after setData(null), reaches no
        // callback.
        setOnClickListener { currentData?.let { interaction?.onTicketSnippetType3Click(it) } }

    }

    override fun setData(data: TicketSnippetType3Data?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Overrides the clickable flag that setOnClickListener turned on. Without a clickAction
        // the view no longer handles taps.
        isClickable = data.clickAction != null
    }
}
