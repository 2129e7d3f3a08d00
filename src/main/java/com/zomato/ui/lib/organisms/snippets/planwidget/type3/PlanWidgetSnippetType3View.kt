/*
 * A vertical card that stacks an image, a title and a subtitle, fills them from a
 * PlanWidgetSnippetDataType3 in setData, and passes taps to interaction with the data bound last.
 * init creates and adds the children once; setData only rebinds them and decides from the item's
 * click action whether the card takes taps.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its PlanWidgetSnippetDataType3 and reports a tap to its interaction. */
class PlanWidgetSnippetType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: PlanWidgetSnippetType3ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<PlanWidgetSnippetDataType3> {

    /** Taps on the snippet. */
    interface PlanWidgetSnippetType3ViewInteraction {
        /**
         * The default body is empty, so implementers override only what they need. type can be
         * null if the card is tapped before any data is bound, because the listener makes it
         * clickable from the start.
         */
        fun onPlanWidgetSnippetType3Click(view: View, type: PlanWidgetSnippetDataType3?) {}
    }

    var currentData: PlanWidgetSnippetDataType3? = null
        private set

    /**
     * A read-only alias of currentData for callers outside the class.
     */
    val data: PlanWidgetSnippetDataType3? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // setOnClickListener also makes the view clickable until setData decides otherwise. The
        // lambda reads currentData when the tap happens, not when the listener is set up.
        setOnClickListener { interaction?.onPlanWidgetSnippetType3Click(it, currentData) }


    }

    override fun setData(data: PlanWidgetSnippetDataType3?) {
        currentData = data
        // A null item stores null but returns before touching the children, so they keep what the
        // previous item showed.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Without a click action the card becomes non-clickable, so touch taps stop reaching the
        // listener.
        isClickable = data.clickAction != null
    }
}
