/*
 * Renders a V2ImageTextSnippetType64Data as a vertical column of button, image, title and
 * subtitle, and forwards taps to an optional interaction. The children are built once in init and
 * rebound in place by setData, so one view can be reused for many items; the bound item is kept in
 * currentData for the tap handler to read.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type64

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

/** Shows each field of its V2ImageTextSnippetType64Data and reports a tap to its interaction. */
class V2ImageTextSnippetType64 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetType64Interaction? = null,
    /** The renderer's config, one for every item it creates. */
    val config: V2ImageTextSnippetType64Config? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetType64Data> {

    /** Taps on the snippet. */
    interface V2ImageTextSnippetType64Interaction {
        /**
         * The body is empty, so an implementer that ignores taps need not override it.
         */
        fun onV2ImageTextSnippetType64Clicked(data: V2ImageTextSnippetType64Data?) {}
    }

    /**
     * Set only by setData, null included; the tap handler reads it at the moment of the tap.
     */
    var currentData: V2ImageTextSnippetType64Data? = null
        private set

    private val rightButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Nothing is reported while currentData is null, such as before the first setData or after
        // setData(null).
        setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType64Clicked(it) } }

    }

    override fun setData(data: V2ImageTextSnippetType64Data?) {
        currentData = data
        // currentData is cleared before this early return, so a null item leaves the old content
        // on screen but silences taps.
        data ?: return
        ZButton.setButtonData(rightButtonView, data.rightButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // A non-clickable view receives no click from touch, so an item without click_action never
        // reaches the listener set in init.
        isClickable = data.clickAction != null
    }
}
