package com.zomato.ui.lib.organisms.snippets.imagetext.v2type18

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** An item of image text v2 type 18 (a v2 type 17 item): an image over a title and subtitle; a tap reaches the listener with the item. */
class ImageTextV2Type18Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV2Type18Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType17> {

    /** What the snippet reports. */
    interface ImageTextV2Type18Listener {
        fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) {}
    }

    var data: V2ImageTextSnippetDataType17? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap runs the merged ImageTextType37ClickListener's case 8 itself.
        setOnClickListener { listener?.onV2ImageTextSnippetType17ItemClicked(item) }
    }

    override fun setData(data: V2ImageTextSnippetDataType17?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    /** The item and the listener, as the click listener names them. */
    val item: V2ImageTextSnippetDataType17? get() = data
    val listener: ImageTextV2Type18Listener? get() = interaction
}
