/*
 * Builds a column of an image, title, subtitle and a right image held twice, as a still image and
 * as an animation view, and binds an InteractiveSnippetDataType2 into it. setData stores the data,
 * fills the views and hides the animation; a tap on the right image then either binds the item's
 * animation and reports the tap or hides the animation, recording the outcome in
 * animationCompleted. Other taps go to onInteractiveSnippetType2Clicked, and both interaction
 * methods have empty defaults, so an implementer overrides only what it needs.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2

import android.content.Context
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Interactive snippet type 2: an image, title and subtitle with a right image that may animate when tapped; taps reach the interaction. */
class InteractiveSnippetType2ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InteractiveSnippetType2Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InteractiveSnippetDataType2> {

    /** What the snippet reports. */
    interface InteractiveSnippetType2Interaction {
        fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?) {}

        fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?) {}
    }

    /**
     * Written only by setData; both tap paths read it at tap time.
     */
    var data: InteractiveSnippetDataType2? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /** The right image, and its animated version. */
    val staticView = ZRoundedImageView(context)
    /**
     * Hidden on each bind; only the animation branch of onRightImageClicked binds content to it.
     */
    val lottieView = ZLottieAnimationView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Taps on the right image views go to their own listeners rather than here, because a
        // child with a click listener takes the touch.
        setOnClickListener { interaction?.onInteractiveSnippetType2Clicked(data) }
        addView(staticView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(lottieView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The right image runs the merged HeaderClickListener's case 2 itself.
        staticView.setOnClickListener { onRightImageClicked() }
        lottieView.setOnClickListener { onRightImageClicked() }
    }

    /** With animation data the right image plays it and the tap is reported; else only the still image shows. */
    private fun onRightImageClicked() {
        // Read from the bound data at tap time; with nothing bound this is null and the else
        // branch runs.
        val animationData = data?.rightImage?.animationData
        if (animationData != null) {
            ZLottieAnimationView.bindAnimationData(lottieView, animationData, 6)
            staticView.visibility = GONE
            // A missing repeat count becomes 0, so the animation plays once with no repeats.
            lottieView.repeatCount = animationData.repeatCount ?: 0
            interaction?.onInteractiveSnippetType2RightImageClicked(data)
            // Set after the interaction is told, so a listener reading data.animationCompleted
            // during the callback still sees the earlier value.
            data?.animationCompleted = true
        } else {
            lottieView.visibility = GONE
            // Records that a tap found no animation, e.g. a right image with no animationData.
            data?.animationCompleted = false
        }
    }

    override fun setData(data: InteractiveSnippetDataType2?) {
        // Stored before the null check, so setData(null) clears both tap targets while the views
        // keep the previous item.
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        AtomicViewUtils.bindImageOrHide(staticView, data.rightImage, null)
        // Hides the animation view on every bind, whatever a previous tap left showing.
        lottieView.visibility = GONE
        // Runs after init made the view clickable; without a click action taps on the body stop,
        // while the right image views keep their own listeners.
        isClickable = data.clickAction != null
    }
}
