/*
 * Shows a type 24 image-text snippet as a vertical stack of a button, an image, a title and a
 * subtitle, and wraps it in a RecyclerView holder. setData stores the data and binds each child;
 * the click listener set in init sends the stored data to onSnippetClicked, and the holder reads
 * data and listener through the snippet.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type24

import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ImageTextSnippetDataType24 and reports a tap to its interaction. */
class ImageText24Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageText24SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType24> {

    /** Taps on the snippet. */
    interface ImageText24SnippetInteraction {
        /**
         * Both callbacks are empty by default, so implementers override only what they need.
         */
        fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {}

        fun onSnippetClicked(type: ImageTextSnippetDataType24?) {}
    }

    var currentData: ImageTextSnippetDataType24? = null
        private set

    val data: ImageTextSnippetDataType24? get() = currentData
    val listener: ImageText24SnippetInteraction? get() = interaction

    /**
     * Added first, so the button sits at the top of the stack, above the image.
     */
    private val bottomButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap with no stored data sends nothing.
        setOnClickListener { currentData?.let { interaction?.onSnippetClicked(it) } }

    }

    override fun setData(data: ImageTextSnippetDataType24?) {
        currentData = data
        // A null bind leaves the button, image and texts showing the previous data.
        data ?: return
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Without a click action the whole snippet ignores taps.
        isClickable = data.clickAction != null
    }

    /**
     * Holds the snippet as its item view, so rootView, listener and data all come from that one
     * snippet.
     */
    class ImageText24ViewHolder(val snippet: ImageText24Snippet) : RecyclerView.ViewHolder(snippet) {
        /** The snippet the holder shows. */
        val rootView: View get() = itemView
        val listener: ImageText24SnippetInteraction? get() = snippet.listener
        /**
         * Reads currentData on each access, so it reflects the latest setData.
         */
        val data: ImageTextSnippetDataType24? get() = snippet.currentData
    }
}
