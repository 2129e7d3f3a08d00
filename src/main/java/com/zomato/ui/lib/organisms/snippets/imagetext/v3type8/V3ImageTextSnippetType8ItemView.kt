/*
 * Lays out one type 8 item in code, with the image, title and subtitle stacked vertically, and
 * fills it from V3ImageTextSnippetType8Data. The tap listener set in init reads the bound data
 * when tapped and hands the whole object to the interaction. Whether the item is clickable follows
 * the data's click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type8

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V3ImageTextSnippetType8Data and reports a tap to its interaction. */
class V3ImageTextSnippetType8ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetType8Data> {

    /** Taps on the snippet. */
    interface Interaction {
        /**
         * This view calls it only while data is bound, passing that data.
         */
        fun onV3ImageTextSnippetType8ItemViewClicked(data: V3ImageTextSnippetType8Data?) {}

        fun onV3ImageTextSnippetType8ItemButtonClicked(button: ButtonData?) {}
    }

    /**
     * Written only by setData, which also stores null.
     */
    var currentData: V3ImageTextSnippetType8Data? = null
        private set

    /**
     * Another read-only name for currentData.
     */
    val data: V3ImageTextSnippetType8Data? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The tap is ignored when nothing is bound.
        setOnClickListener { currentData?.let { interaction?.onV3ImageTextSnippetType8ItemViewClicked(it) } }

    }

    /**
     * Records the data before checking for null, so a null bind also stops later taps from
     * reporting the old data.
     */
    override fun setData(data: V3ImageTextSnippetType8Data?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Taps reach the listener only while this is true. It overrides the clickable state that
        // setOnClickListener set in init, turning it off when the data has no click action.
        isClickable = data.clickAction != null
    }
}
