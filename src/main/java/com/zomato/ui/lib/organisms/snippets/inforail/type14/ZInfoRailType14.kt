/*
 * Builds a vertical stack of image, title, subtitle and a bottom container in code, with no layout
 * file. setData stores the data and binds each part. Both click listeners are wired once in init
 * and read interaction and data at tap time, so either can be replaced later without rewiring.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type14

import android.widget.FrameLayout
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Info rail type 14: image, title, subtitle and a bottom container; taps on the rail and on its bottom container reach the listener. */
class ZInfoRailType14 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZInfoRailType14Listener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InfoRailType14Data> {

    /** What the snippet reports. */
    interface ZInfoRailType14Listener {
        /**
         * Both callbacks have empty default bodies, so an implementer overrides only the taps it
         * cares about.
         */
        fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {}

        fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {}
    }

    /**
     * Kept even when null, so a tap after setData(null) reports null.
     */
    var data: InfoRailType14Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val bottomContainerView = FrameLayout(context)

    /** The rail the bottom container belongs to (its click action is in bottomContainer). */
    val bottomContainerData: InfoRailType14Data? get() = data

    /**
     * The order of the addView calls fixes the top-to-bottom order: image, title, subtitle, bottom
     * container.
     */
    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bottomContainerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { interaction?.onZInfoRailType14Clicked(data) }
        // Reports the whole rail data, not just the container. The container's own listener makes
        // it clickable, independent of the rail's clickability.
        bottomContainerView.setOnClickListener { interaction?.onZInfoRailType14BottomContainerClicked(bottomContainerData) }
    }

    override fun setData(data: InfoRailType14Data?) {
        this.data = data
        // On null the child views keep whatever the previous bind put in them.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        bottomContainerView.visibility = if (data.bottomContainer != null) VISIBLE else GONE
        // This runs after init's setOnClickListener, which had turned clickability on. With a null
        // click action, taps on the rail stop reaching the listener, but the bottom container
        // still reports.
        isClickable = data.clickAction != null
    }
}
