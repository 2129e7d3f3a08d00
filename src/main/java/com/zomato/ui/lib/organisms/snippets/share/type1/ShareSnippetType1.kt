/*
 * Stacks an image, a title and a subtitle vertically, fills them from a ZShareSnippetDataType1,
 * and sends a tap on the whole view to onShareButtonTapped with the bound data. The listener comes
 * from the constructor and can be replaced later through interaction. The tap reads interaction at
 * click time, so a replacement takes effect at once.
 */
package com.zomato.ui.lib.organisms.snippets.share.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ZShareSnippetDataType1 and reports a tap to its interaction. */
class ShareSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    shareSnippetListener: ShareSnippetListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZShareSnippetDataType1> {

    /** Taps on the snippet. */
    interface ShareSnippetListener {
        fun onCopyTapped(type: ZShareSnippetDataType1?) {}

        fun onShareButtonTapped(type: ZShareSnippetDataType1?) {}
    }

    /**
     * Seeded from the constructor argument; listener returns this same value.
     */
    var interaction: ShareSnippetListener? = shareSnippetListener

    /**
     * It is stored even when null, and shareData reads it, so a tap after setData(null) reports
     * null.
     */
    var currentData: ZShareSnippetDataType1? = null
        private set

    val listener: ShareSnippetListener? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Reads interaction and shareData when the tap happens, not when init runs.
        setOnClickListener { interaction?.onShareButtonTapped(shareData) }


    }

    override fun setData(data: ZShareSnippetDataType1?) {
        currentData = data
        // A null bind leaves the children showing the previous data.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // This replaces the clickable flag set by setOnClickListener. Without click_action the
        // view takes no taps, so onShareButtonTapped is not called.
        isClickable = data.clickAction != null
    }

    /** The data the share button's tap reports. */
    val shareData: ZShareSnippetDataType1? get() = currentData
}
