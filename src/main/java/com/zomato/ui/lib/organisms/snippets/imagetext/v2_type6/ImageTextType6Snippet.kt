/*
 * Stacks a right button, a bottom button, an image, a title and a subtitle vertically and fills
 * them from a ZV2ImageTextSnippetDataType6, the list form built by its from(). setData stores the
 * object first, then binds each child, then sets clickability. The root click listener reads the
 * stored object when tapped, so the interaction gets the latest bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6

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

/** Shows each field of its ZV2ImageTextSnippetDataType6 and reports a tap to its interaction. */
class ImageTextType6Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType6SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZV2ImageTextSnippetDataType6> {

    /** Taps on the snippet. */
    interface ImageTextType6SnippetInteraction {
        fun onImageTextType6V2Click(type: ZV2ImageTextSnippetDataType6?) {}
    }

    /**
     * Only setData writes this; the click listener and the data getter read it.
     */
    var currentData: ZV2ImageTextSnippetDataType6? = null
        private set

    val data: ZV2ImageTextSnippetDataType6? get() = currentData

    private val rightButtonView = ZButton(context)
    private val bottomButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * The order of the addView calls is the top-to-bottom order on screen, buttons first.
     */
    init {
        orientation = VERTICAL
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Does nothing before the first bind, after a null bind, or while interaction is null.
        setOnClickListener { currentData?.let { interaction?.onImageTextType6V2Click(it) } }

    }

    override fun setData(data: ZV2ImageTextSnippetDataType6?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(rightButtonView, data.rightButton)
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // This must follow the listener set in init, because setOnClickListener turns clickability
        // on. Here a null clickAction turns it off, so taps are not delivered.
        isClickable = data.clickAction != null
    }
}
