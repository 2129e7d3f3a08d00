/*
 * Binds a TicketSnippetType9Data to an image, a title and a subtitle stacked in code. A tap on the
 * whole view is reported to its interaction with the data that setData last stored. A ZButton is
 * created and added only when button is first read, after the three fixed children.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type9

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.atom.ZButton
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its TicketSnippetType9Data and reports a tap to its interaction. */
class TicketSnippetType9View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TicketSnippetType9ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TicketSnippetType9Data> {

    /** Taps on the snippet. */
    interface TicketSnippetType9ViewInteraction {
        /**
         * Takes only a click action rather than the whole ticket data; the default body is empty.
         */
        fun onTicketSnippetType9ButtonClicked(clickAction: ActionItemData?) {}

        /**
         * Receives the stored non-null data when the view is tapped anywhere.
         */
        fun onTicketSnippetType9ViewClicked(data: TicketSnippetType9Data?) {}
    }

    var currentData: TicketSnippetType9Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap reads currentData at that moment. Before setData, or after setData(null), it calls
        // nothing.
        setOnClickListener { currentData?.let { interaction?.onTicketSnippetType9ViewClicked(it) } }

    }

    override fun setData(data: TicketSnippetType9Data?) {
        currentData = data
        // currentData was set first, so a null clears what taps report and skips rebinding the
        // children.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Decides clickability after setOnClickListener made the view clickable: with no
        // clickAction, taps are not handled.
        isClickable = data.clickAction != null
    }

    /** The ticket's button, holding its button data. */
    val button: ZButton? by lazy { ZButton(context).also { addView(it) } }

    /** The interaction, as the button's handler reads it. */
    val config: TicketSnippetType9ViewInteraction? get() = interaction
}
