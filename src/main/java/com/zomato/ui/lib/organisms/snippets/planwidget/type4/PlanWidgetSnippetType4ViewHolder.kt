/*
 * Binds a PlanWidgetSnippetDataType4 into three stacked children, then queues a step that resizes
 * one child from another's measured height. The resize runs only after setData returns and the
 * posted message is handled. Taps reach interaction only while data is non-null.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type4

import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Plan widget type 4: image, title and subtitle; contentView takes the height measured on measureView; a tap reports the plan. */
class PlanWidgetSnippetType4ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<PlanWidgetSnippetDataType4> {

    /** What the snippet reports. */
    interface Interaction {
        fun onPlanWidgetType4Clicked(data: PlanWidgetSnippetDataType4?) {}
    }

    /**
     * Stored even when null, so a tap after a null bind reports nothing.
     */
    var data: PlanWidgetSnippetDataType4? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /** The texts, measured to size [contentView]. */
    val measureView: View? get() = titleView
    /** The part whose height follows [measureView]. */
    val contentView: View? get() = image

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // let skips the call while data is null, so interaction never receives null from this
        // listener.
        setOnClickListener { data?.let { interaction?.onPlanWidgetType4Clicked(it) } }
    }

    override fun setData(data: PlanWidgetSnippetDataType4?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // The merged ActionRunnable's case 5, run here: contentView takes measureView's height.
        post {
            // Posting delays the sizing until after the current message, which gives layout a
            // chance to measure the title first. A view not yet measured reports 0, and that 0
            // would become the image height.
            val measuredHeight = measureView?.measuredHeight ?: return@post
            // Reassigning layoutParams, instead of only changing height, makes the view request a
            // new layout. For example, a title measured at 96 px gives the image a height of 96
            // px.
            contentView?.let { it.layoutParams = it.layoutParams?.apply { height = measuredHeight } }
        }
        // Runs before the posted block does. A bind with no click action leaves the card
        // non-clickable for touch.
        isClickable = data.clickAction != null
    }
}
