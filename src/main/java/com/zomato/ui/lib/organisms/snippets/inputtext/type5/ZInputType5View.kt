/*
 * A vertical image, title and subtitle bound from InputTextSnippetType5Data. The click listener
 * set in init reports a tap through onZInputType5TextChanged, with a null text, the click action
 * and the data. The view starts not clickable, and setData turns clicks on only when the data has
 * a click action. Both interaction methods have empty defaults, so a host overrides only what it
 * needs.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type5

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its InputTextSnippetType5Data and reports a tap to its interaction. */
class ZInputType5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZInputType5ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InputTextSnippetType5Data> {

    /** Taps on the snippet. */
    interface ZInputType5ViewInteraction {
        fun onZInputType5FocusChanged(hasFocus: Boolean?) {}

        /**
         * The view calls this for a tap, with s set to null.
         */
        fun onZInputType5TextChanged(s: String?, action: ActionItemData?, data: InputTextSnippetType5Data?) {}
    }

    /**
     * Only setData writes this; the click listener reads it at tap time.
     */
    var currentData: InputTextSnippetType5Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            // A tap with no bound data, or with data that has no click action, reports nothing.
            val action = currentData?.clickAction ?: return@setOnClickListener
            interaction?.onZInputType5TextChanged(null, action, currentData)
        }
        // setOnClickListener makes a view clickable, so this line has to come after it to keep the
        // view off until setData finds a click action.
        isClickable = false


    }

    override fun setData(data: InputTextSnippetType5Data?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // A null clickAction, or a later bind without one, turns clicks off again.
        isClickable = data.clickAction != null
    }
}
