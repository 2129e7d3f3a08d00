/*
 * Builds the type 25 snippet in code as a vertical stack of button, image, title and subtitle,
 * then binds a ZV3ImageTextSnippetDataType25 into it. setData stores the data before filling the
 * views. The tap listener set once in init reads that stored data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type25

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

/** Shows each field of its ZV3ImageTextSnippetDataType25 and reports a tap to its interaction. */
class V3ImageTextSnippetType25 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZV3ImageTextType25Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZV3ImageTextSnippetDataType25> {

    /**
     * Only setData sets this, and it can set it to null; after a null bind, taps report nothing.
     */
    var currentData: ZV3ImageTextSnippetDataType25? = null
        private set

    private val button = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Reads currentData at tap time, not when the listener is set, so one listener serves
        // every bind. Nothing is sent while no data is bound or no interaction is set.
        setOnClickListener { currentData?.let { interaction?.onZV3ImageTextSnippetType25Clicked(it) } }

    }

    override fun setData(data: ZV3ImageTextSnippetDataType25?) {
        currentData = data
        // On null, only currentData is cleared; the child views keep what the previous bind put in
        // them.
        data ?: return
        ZButton.setButtonData(button, data.buttonData)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Setting the listener in init made the view clickable; this overrides that per item. With
        // a null clickAction, touch taps stop reaching the listener even though data is bound.
        isClickable = data.clickAction != null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
