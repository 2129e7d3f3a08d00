package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V2ImageTextSnippetDataType57 and reports a tap to its interaction. */
class ImageTextType57Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType57SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType57> {

    /** Taps on the snippet. */
    interface ImageTextType57SnippetInteraction {
        fun setData(data: V2ImageTextSnippetDataType57?) {}

        fun bindWithPayloads(itemData: V2ImageTextSnippetDataType57, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any?>) {}
    }

    var currentData: V2ImageTextSnippetDataType57? = null
        private set

    val data: V2ImageTextSnippetDataType57? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))


    }

    override fun setData(data: V2ImageTextSnippetDataType57?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    val snippetData: V2ImageTextSnippetDataType57? get() = currentData
    val interactionListener: ImageTextType57SnippetInteraction? get() = interaction
}
