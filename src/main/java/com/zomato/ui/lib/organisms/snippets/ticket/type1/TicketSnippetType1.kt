/*
 * Binds a TicketSnippetType1Data to an image, a title and a subtitle that are stacked in code.
 * Taps on the whole view go to its interaction, which receives whatever data setData last stored.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its TicketSnippetType1Data and reports a tap to its interaction. */
class TicketSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TicketSnippetType1Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TicketSnippetType1Data> {

    /** Taps on the snippet. */
    interface TicketSnippetType1Interaction {
        fun onZTicketSnippetType1Clicked(data: TicketSnippetType1Data?) {}
    }

    var currentData: TicketSnippetType1Data? = null
        private set

    val data: TicketSnippetType1Data? get() = currentData
    val listener: TicketSnippetType1Interaction? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * The order of the addView calls sets the vertical order: image first, then title, then
     * subtitle.
     */
    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // setOnClickListener makes the view clickable. A tap before setData therefore runs this
        // block, finds currentData null and calls nothing.
        setOnClickListener { currentData?.let { interaction?.onZTicketSnippetType1Clicked(it) } }

    }

    override fun setData(data: TicketSnippetType1Data?) {
        currentData = data
        // For null, currentData has already been cleared, so taps stop reporting. The children
        // keep their last content.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // This runs after the listener was set, so it decides clickability. With no clickAction
        // the view stops handling taps, even though the listener stays attached.
        isClickable = data.clickAction != null
    }
}
