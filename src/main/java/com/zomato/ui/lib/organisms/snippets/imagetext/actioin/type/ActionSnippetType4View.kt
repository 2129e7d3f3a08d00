/*
 * Shows an ActionSnippetType4Data as an image, title and subtitle stacked in a column built in
 * code, and reports taps on the whole view to the interaction. setData stores the data and fills
 * the views; the tap listener reads that stored data, so a tap reports the last bound item
 * together with this view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data

/** Action snippet type 4: image, title, subtitle and its switch button; a tap reports the switch with the data. */
class ActionSnippetType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ActionSnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ActionSnippetType4Data> {

    /** What the snippet reports. */
    interface ActionSnippetInteraction {
        /**
         * Receives this view and its data, which is null when nothing, or null, was bound.
         */
        fun onSwitchClicked(view: View, data: ActionSnippetType4Data?)
    }

    /**
     * Written only by setData and read by the tap listener.
     */
    var data: ActionSnippetType4Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // interaction is a public var read at tap time, so it can be set after construction; with
        // none set a tap does nothing.
        setOnClickListener { interaction?.onSwitchClicked(this, data) }
    }

    override fun setData(data: ActionSnippetType4Data?) {
        // Assigned before the null check, so setData(null) clears it while the views keep the
        // previous content.
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Runs after init's setOnClickListener made the view clickable; without a click action
        // touches no longer reach the listener.
        isClickable = data.clickAction != null
    }
}
