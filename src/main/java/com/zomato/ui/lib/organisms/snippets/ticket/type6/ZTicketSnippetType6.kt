/*
 * Binds a TicketSnippetType6Data to a button, an image, a title and a subtitle stacked top to
 * bottom. It reports two kinds of tap to its listener, one on the whole view and one on the
 * button. Both read the data that setData last stored.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type6

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its TicketSnippetType6Data and reports a tap to its interaction. */
class ZTicketSnippetType6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TicketSnippetListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TicketSnippetType6Data> {

    /** Taps on the snippet. */
    interface TicketSnippetListener {
        /**
         * Gets the stored data when the view is tapped anywhere outside the button.
         */
        fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {}

        /**
         * Called when rightButtonView, the topmost child, is tapped. It receives the same stored
         * data as the whole-view tap.
         */
        fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {}
    }

    var currentData: TicketSnippetType6Data? = null
        private set

    private val rightButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // Added first, so the button sits above the image in the vertical layout.
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onTicketSnippetType6Clicked(it) } }
        // The button has its own listener, so its taps reach only
        // onTicketSnippetType6BottomButtonClicked and not the whole-view callback.
        rightButtonView.setOnClickListener { currentData?.let { interaction?.onTicketSnippetType6BottomButtonClicked(it) } }
    }

    override fun setData(data: TicketSnippetType6Data?) {
        currentData = data
        data ?: return
        // ZButton.setButtonData gets rightButton as it is, null included, before the other
        // children are bound.
        ZButton.setButtonData(rightButtonView, data.rightButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    /** The data the bottom button's tap reports. */
    val bottomButton: TicketSnippetType6Data? get() = currentData
}
