/*
 * Shows one snippet built from a ZV2ImageTextSnippetDataType7 item. The item sets the background
 * circle, a Lottie animation or a static image, a font icon, a title and subtitle, a colored
 * badge, a tag and the background color. setData binds every part and picks the animated or the
 * static branch. It stores the item in snippetData, which the click handler and the animationData
 * getter read later. Playback is coordinated by setData, the attach and detach hooks and
 * animationEndListener, which writes currentState on the item's AnimationData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.getColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

/**
 * interaction receives each click along with the last bound data, and cornerRadiusRes sets the
 * radius for both the badge outline and a rounded background.
 */
class V2ImageTextSnippetType7View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null,
    private val cornerRadiusRes: Int = R.dimen.corner_radius_micro
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<ZV2ImageTextSnippetDataType7>, ViewRenderer {

    private val badgeView: View
    private val bgCircleView: FrameLayout
    private val iconView: ZIconFontTextView
    private val imageView: ImageView
    private val lottieView: ZLottieAnimationView
    private val tagView: ZTag
    private val titleView: ZTextView
    private val subtitleView: ZTextView

    /**
     * Resolved on first use, after the constructor has stored cornerRadiusRes; the pixel offset is
     * a whole number before it is converted to Float.
     */
    private val cornerRadiusPx: Float by lazy {
        resources.getDimensionPixelOffset(cornerRadiusRes).toFloat()
    }

    /**
     * setData picks the title's top padding: the animated value when a Lottie animation is shown,
     * the static value otherwise.
     */
    private val animatedTitlePaddingTop: Int
    private val staticTitlePaddingTop: Int

    internal var snippetData: ZV2ImageTextSnippetDataType7? = null

    private val defaultAlpha = 1f
    private val defaultProgress = 1f

    /**
     * Read on each access, so it follows whatever item setData last stored; it is null before the
     * first bind.
     */
    private val animationData: AnimationData?
        get() = snippetData?.imageData?.animationData

    val cornerRadiusDimen: Int get() = cornerRadiusRes
    companion object { const val ZERO = 0 }

    /**
     * Sets the bound animation's state to 2 when playback ends, so onAttachToWindow, which only
     * plays at state 0, does not start it again.
     */
    private val animationEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            animationData?.currentState = 2
        }
    }

    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_7, this)

        badgeView = findViewById(R.id.badge)
        bgCircleView = findViewById(R.id.circle)
        iconView = findViewById(R.id.icon)
        imageView = findViewById(R.id.image)
        lottieView = findViewById(R.id.lottieAnimationView)
        tagView = findViewById(R.id.tag)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)

        // The merged ImageTextType37ClickListener's case 5, run here.
        setOnClickListener { interaction?.onImageTextType7V2Click(snippetData) }

        animatedTitlePaddingTop = resources.getDimensionPixelOffset(R.dimen.spacing_between_3dp)
        staticTitlePaddingTop = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

        // Clips the badge to a rounded rectangle that covers its full width and height, using
        // cornerRadiusPx for the corners.
        badgeView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view?.let {
                    outline?.setRoundRect(
                        Rect(0, 0, it.width, it.height),
                        cornerRadiusPx
                    )
                    it.clipToOutline = true
                }
            }
        }
    }

    /**
     * Plays only when the bound AnimationData reports state 0; earlier listeners are removed first
     * so animationEndListener is registered exactly once.
     */
    override fun onAttachToWindow() {
        if (animationData?.currentState == 0) {
            lottieView.removeAllAnimatorListeners()
            lottieView.addAnimatorListener(animationEndListener)
            lottieView.playAnimation()
        }
    }

    /**
     * Listeners are removed before the cancel, so cancelling cannot reach animationEndListener and
     * change currentState.
     */
    override fun onDetachFromWindow() {
        lottieView.removeAllAnimatorListeners()
        lottieView.cancelAnimation()
    }

    /**
     * A null item returns early and leaves the previous binding on screen; otherwise each part is
     * set or hidden, so a reused view keeps nothing from the last item.
     */
    override fun setData(item: ZV2ImageTextSnippetDataType7?) {
        item ?: return
        snippetData = item

        // Background Circle
        bgCircleView.visibility = if (item.bgCircle) View.VISIBLE else View.INVISIBLE

        // Image or Lottie Animation
        item.imageData?.animationData?.apply {

            // apply returns its receiver, so the run branch below executes only when there is no
            // animationData.
            imageView.visibility = View.GONE

            // Stops earlier playback and its listener before the size, repeat settings and source
            // change.
            lottieView.removeAllAnimatorListeners()
            lottieView.cancelAnimation()

            lottieView.visibility = View.VISIBLE

            val layoutParams = lottieView.layoutParams
            // Width and height are strings read as raw pixels, e.g. "40" gives 40 px, while null
            // or text such as "40dp" falls back to the size_24 dimension.
            layoutParams.width =
                width?.toIntOrNull() ?: lottieView.resources.getDimensionPixelOffset(R.dimen.size_24)
            layoutParams.height =
                height?.toIntOrNull() ?: lottieView.resources.getDimensionPixelOffset(R.dimen.size_24)
            lottieView.layoutParams = layoutParams

            // repeat null or true keeps looping with repeatCount, or ValueAnimator.INFINITE when
            // that is null; only repeat == false plays once, e.g. repeat=null, repeatCount=3 gives
            // 3, and repeat=false gives 0.
            val count = if (repeat != false) repeatCount ?: ValueAnimator.INFINITE else 0
            lottieView.repeatCount = count
            lottieView.repeatMode = ValueAnimator.RESTART

            // imageName wins over url; when both are null, no new animation source is set.
            if (imageName != null) {
                lottieView.setAnimation(imageName)
            } else if (url != null) {
                lottieView.setAnimationFromUrl(url)
            }

            // Only animate == false skips playback; the view then shows the last frame, since
            // defaultProgress is 1, while null still plays.
            if (animate != false) {
                lottieView.removeAllAnimatorListeners()
                lottieView.addAnimatorListener(animationEndListener)
                lottieView.playAnimation()
            } else {
                lottieView.progress = defaultProgress
            }

            titleView.setPadding(
                titleView.paddingLeft,
                animatedTitlePaddingTop,
                titleView.paddingRight,
                titleView.paddingBottom)

        } ?: run {
            lottieView.visibility = View.GONE

            titleView.setPadding(
                titleView.paddingLeft,
                staticTitlePaddingTop,
                titleView.paddingRight,
                titleView.paddingBottom)

            lottieView.removeAllAnimatorListeners()
            lottieView.cancelAnimation()

            imageView.visibility = View.VISIBLE
            // snippetData already holds item at this point, so this binds the same image data that
            // selected this branch.
            AtomicViewUtils.bindZImageOrHide(imageView, snippetData?.imageData, null)
        }

        // Icon
        item.iconData?.icon?.let { icon ->
            if (icon.isNotEmpty()) {
                iconView.text = icon
                // The size is truncated to a whole number before it is applied, e.g. 14.7 becomes
                // 14.
                item.iconData.size?.let { iconView.textSize = it.toInt().toFloat() }
                iconView.setTextColor(item.iconData.getColor(iconView.context))
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }
        } ?: run {
            iconView.visibility = View.GONE
        }

        // Title
        AtomicViewUtils.applyTextDataHidden(titleView, item.titleData)
        AtomicViewUtils.applyTextDataHidden(subtitleView, item.subtitleData)

        // Badge
        item.badge?.let {
            // If the badge color cannot be resolved, the badge is hidden rather than keeping the
            // previous item's color.
            val overlayColor = AtomicViewUtils.resolveColorWithAlpha(context, it.badgeColor)
            if (overlayColor != null) {
                badgeView.setBackgroundColor(overlayColor.toInt())
                badgeView.visibility = View.VISIBLE
            } else {
                badgeView.visibility = View.GONE
            }
        } ?: run {
            badgeView.visibility = View.GONE
        }

        // Tag
        tagView.setZTagDataWithVisibility(item.tagData)

        // Background
        item.bgColor?.let {
            // With bgRounded, the background uses the same cornerRadiusPx as the badge outline;
            // when bgColor is missing, the background is cleared instead.
            val bgColor = it.getColor(context)
            if (item.bgRounded) {
                AtomicViewUtils.setCornerBackground(cornerRadiusPx, bgColor, this)
            } else {
                setBackgroundColor(bgColor)
            }
        } ?: run {
            background = null
        }

        // Alpha
        alpha = item.alpha ?: defaultAlpha
    }
}
