/*
 * Shows an image timer card: an image, a title, a subtitle, a Chronometer counting down to the
 * data's end time, and a tag. setData binds the texts and restarts the countdown for each new
 * data. Three click listeners set once in init read the stored data at tap time. Image taps go to
 * the interaction, while tag taps and all other taps go to the listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetimer.type1

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Chronometer
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Shows an image timer type 1 (image, title, subtitle, a countdown and the tag). A tap on the
 * image runs the image's click action through the interaction; a tap on the tag reaches the
 * listener with the tag's action and the data; a tap elsewhere tells the listener.
 */
class ImageTimerSnippetType1Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTimerContainerListener? = null,
    var interaction: ImageTimerContainerInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTimerSnippetType1ContainerData> {

    /**
     * Both methods are abstract, so every implementation must provide both.
     */
    interface ImageTimerContainerListener {
        fun onImageTimerClicked(data: ActionItemData?)
        fun onImageTimerActionButtonClicked(data: ActionItemData?, snippetData: ImageTimerSnippetType1ContainerData?)
    }

    interface ImageTimerContainerInteraction {
        /**
         * Always receives a non-null action, because the image listener calls it only when the
         * image has a click action.
         */
        fun onClickAction(data: ActionItemData)
    }

    var data: ImageTimerSnippetType1ContainerData? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val timer = Chronometer(context)
    private val tagView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        listOf(titleView, subtitleView, timer, tagView).forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
        // The image has its own listener, so taps on it never reach the card's listener, even when
        // the image has no click action.
        image.setOnClickListener { data?.imageData?.clickAction?.let { interaction?.onClickAction(it) } }
        // Needs both bound data and a tag click action; otherwise the tap is consumed and dropped.
        tagView.setOnClickListener {
            val current = data ?: return@setOnClickListener
            val action = current.tag?.clickAction ?: return@setOnClickListener
            listener?.onImageTimerActionButtonClicked(action, current)
        }
        // Fires for taps outside the image and tag, and passes the image's click action, which may
        // be null.
        setOnClickListener { listener?.onImageTimerClicked(data?.imageData?.clickAction) }
    }

    override fun setData(data: ImageTimerSnippetType1ContainerData?) {
        this.data = data
        // Stopped before the null check, so no bind, a null bind included, leaves the previous
        // countdown running.
        timer.stop()
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(24, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        AtomicViewUtils.applyTextDataHidden(tagView, ZTextData.create(12, data.tag?.titleData))
        val end = data.endTime
        // A null end time only hides the timer; it was already stopped above.
        if (end == null) {
            timer.visibility = GONE
        } else {
            timer.visibility = VISIBLE
            // Counts down to the end time: the base is "now" plus what is left.
            val leftMs = (end * 1000 - System.currentTimeMillis()).coerceAtLeast(0)
            // Example: endTime 1000100 (seconds, hence the multiply by 1000) with the wall clock
            // at 1000040000 ms gives leftMs 60000. The base then sits 60 s past the current
            // elapsed time, and the display starts at 01:00. An end time already passed gives 0,
            // so the base is now. The base is fixed against elapsedRealtime once, so later wall
            // clock changes do not move it.
            timer.base = SystemClock.elapsedRealtime() + leftMs
            // Without this the Chronometer shows time elapsed since the base, which for a future
            // base is negative.
            timer.isCountDown = true
            timer.start()
        }
    }
}
