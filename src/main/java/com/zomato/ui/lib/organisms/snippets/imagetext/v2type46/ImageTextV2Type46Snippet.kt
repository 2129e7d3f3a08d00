/*
 * Vertical LinearLayout that binds a V2ImageTextSnippetDataType46 into a button, an image, a title
 * and a subtitle, and sends taps to an ImageTextV2Type46Listener. setData records the data first,
 * and the click listener from init reads it when the view is tapped, so taps with no bound data
 * are dropped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type46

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

/** Shows each field of its V2ImageTextSnippetDataType46 and reports a tap to its listener. */
class ImageTextV2Type46Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var imageTextListener: ImageTextV2Type46Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType46> {

    var currentData: V2ImageTextSnippetDataType46? = null
        private set

    /**
     * data and listener are read-only aliases of currentData and imageTextListener, and replacing
     * imageTextListener takes effect on the next tap.
     */
    val data: V2ImageTextSnippetDataType46? get() = currentData
    val listener: ImageTextV2Type46Listener? get() = imageTextListener

    private val rightButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * The child views already exist here because the property initializers above run first.
     * rightButtonView is added first, so it is the top row.
     */
    init {
        orientation = VERTICAL
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { imageTextListener?.onV2ImageTextSnippetType46Clicked(it) } }

    }

    override fun setData(data: V2ImageTextSnippetDataType46?) {
        currentData = data
        // A null bind stops here, leaving the children and clickability from the previous bind.
        data ?: return
        ZButton.setButtonData(rightButtonView, data.rightButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // With no clickAction the view is not clickable, so touches do not reach the listener.
        isClickable = data.clickAction != null
    }
}
