/*
 * Renders a card-like snippet with an optional top block (title, subtitle and two images on a
 * gradient), an optional bottom block (title, subtitle, progress bar and an image) and an optional
 * timeline column with top and bottom connecting lines. Construction inflates the layout once,
 * caches the child views in fields and clips the view's outline. setData then stores the data,
 * shows or hides each block, and binds text, images, backgrounds and corner shapes from it. A tap
 * forwards the most recently bound data's click action to the Interaction, so taps only act once
 * setData has supplied data with a click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type47

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.LinearProgressBar
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * interaction is optional; when it is null, taps on the view do nothing.
 */
class V3ImageTextSnippetView47 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType47> {
    init {
        // Image sizes are resolved here but not kept.
        AtomicViewUtils.getPixelOffset(R.dimen.size_48, context)
        AtomicViewUtils.getPixelOffset(R.dimen.size_100, context)
    }

    /**
     * Fallback radius for the view outline, the bottom container corners, the top container and
     * the root corners when the data gives no radius.
     */
    private val defaultRadius: Float =
        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, context).toFloat()

    /**
     * Set on every setData call, including with null, and read by the click listener, so a null
     * bind makes later taps do nothing.
     */
    var currentData: V3ImageTextSnippetDataType47? = null

    private val rootLayout: LinearLayout
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val topContainer: LinearLayout
    private val leftImage: ZRoundedImageView
    private val rightImage: ZRoundedImageView
    private val bottomContainer: ConstraintLayout
    private val bottomRightContainer: FrameLayout
    private val bottomRightImage: ZRoundedImageView
    private val progressBar: LinearProgressBar
    private val bottomTitle: ZTextView
    private val bottomSubtitle: ZTextView
    private val bottomSeparator: ZSeparator
    private val timelineContainer: ConstraintLayout
    private val timelineImage: ZRoundedImageView
    private val topConnectingLink: View
    private val bottomConnectingLink: View
    private val topConnectingLinkOverlay: View
    private val bottomConnectingLinkOverlay: View
    private val topConnectingLinkContainer: FrameLayout
    private val bottomConnectingLinkContainer: FrameLayout

    init {
        // Inflating with attachToRoot true adds the layout to this view, so every findViewById
        // below depends on this line running first.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_47, this, true)
        rootLayout = findViewById(R.id.root)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        topContainer = findViewById(R.id.top_container)
        findViewById<FrameLayout>(R.id.top_left_container)
        leftImage = findViewById(R.id.left_image)
        findViewById<ZLottieAnimationView>(R.id.left_animation_view)
        rightImage = findViewById(R.id.right_image)
        findViewById<ZLottieAnimationView>(R.id.right_animation_view)
        findViewById<FrameLayout>(R.id.top_right_container)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomRightContainer = findViewById(R.id.bottom_right_container)
        bottomRightImage = findViewById(R.id.bottom_right_image)
        findViewById<ZLottieAnimationView>(R.id.bottom_right_animation_view)
        progressBar = findViewById(R.id.progress_bar)
        bottomTitle = findViewById(R.id.bottom_title)
        bottomSubtitle = findViewById(R.id.bottom_subtitle)
        bottomSeparator = findViewById(R.id.bottom_separator)
        timelineContainer = findViewById(R.id.timeline_container)
        findViewById<FrameLayout>(R.id.timeline_image_container)
        timelineImage = findViewById(R.id.timeline_image_view)
        findViewById<ZLottieAnimationView>(R.id.timeline_animation_view)
        topConnectingLink = findViewById(R.id.top_connecting_link)
        bottomConnectingLink = findViewById(R.id.bottom_connecting_link)
        topConnectingLinkOverlay = findViewById(R.id.top_connecting_link_overlay)
        bottomConnectingLinkOverlay = findViewById(R.id.bottom_connecting_link_overlay)
        topConnectingLinkContainer = findViewById(R.id.top_connecting_link_container)
        bottomConnectingLinkContainer = findViewById(R.id.bottom_connecting_link_container)
        // Clips this whole view at construction; setData later also shapes rootLayout from the
        // data.
        AtomicViewUtils.applyOutlineRadiusWithBottom(defaultRadius, DEFAULT_FLAG, this)
        setOnClickListener {
            currentData?.clickAction?.let { interaction?.onV3Type47Clicked(it) }
        }
    }

    /**
     * Any type starting with "dashed" (such as "dashed" or "dashed_thick") gets the dashed stroke
     * drawable, and every other type gets a plain rectangle. A tint is applied only when the link
     * color resolves.
     */
    private fun createConnectingLinkDrawable(context: Context, link: ConnectingLink): Drawable {
        val drawable = if (link.type.startsWith("dashed")) {
            // mutate() gives this view its own drawable state, so tinting here does not change
            // other drawables loaded from the same resource.
            resources.getDrawable(R.drawable.dashed_stroke_large)!!.mutate()
        } else {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
            }
        }
        val color = AtomicViewUtils.resolveColorWithAlpha(context, link.color)
        if (color != null) {
            DrawableCompat.setTint(drawable, color.toInt())
        }
        return drawable
    }

    /**
     * Replaces the progress bar's title with the text provided, using grey 900 as the default
     * color.
     */
    fun setNewProgressTitle(title: TextData) {
        AtomicViewUtils.setTextData(
            progressBar.progressTitle,
            ZTextData.Companion.build(33, title, colorResId = R.color.sushi_grey_900)
        )
    }

    /**
     * Null data only clears currentData and returns, so the views keep whatever the last non-null
     * bind put in them.
     */
    override fun setData(data: V3ImageTextSnippetDataType47?) {
        currentData = data
        data ?: return
        data.topContainer?.apply {
            topContainer.visibility = View.VISIBLE
        } ?: run {
            topContainer.visibility = View.GONE
        }
        // The bottom container's background is painted even when bottomContainer is null. It falls
        // back to white when bgColor is missing or does not resolve.
        val bottomBgColor = AtomicViewUtils.resolveColorWithAlpha(context, data.bottomContainer?.bgColor)?.toInt()
            ?: ContextCompat.getColor(getContext(), R.color.sushi_white)
        AtomicViewUtils.setCornerBackground(defaultRadius, bottomBgColor, bottomContainer)
        data.bottomContainer?.apply {
            bottomContainer.visibility = View.VISIBLE
        } ?: run {
            bottomContainer.visibility = View.GONE
        }
        // The bottom-right frame is shown whenever an image object exists; bindImageOrHide below
        // can still hide the image view inside it.
        data.bottomContainer?.image?.apply {
            bottomRightContainer.visibility= View.VISIBLE
        } ?: run {
            bottomRightContainer.visibility= View.GONE
        }

        // Text is bound even when its container is null, in which case build receives null text
        // data.
        AtomicViewUtils.setTextData(
            titleView,
            ZTextData.Companion.build(
                24,
                data.topContainer?.titleData,
                colorResId = R.color.sushi_grey_600
            )
        )
        AtomicViewUtils.setTextData(
            subtitleView,
            ZTextData.Companion.build(
                36,
                data.topContainer?.subtitleData,
                colorResId = R.color.sushi_grey_900
            )
        )

        AtomicViewUtils.setTextData(
            bottomTitle,
            ZTextData.Companion.build(
                24,
                data.bottomContainer?.titleData,
                colorResId = R.color.sushi_grey_900
            )
        )
        AtomicViewUtils.setTextData(
            bottomSubtitle,
            ZTextData.Companion.build(
                23,
                data.bottomContainer?.subtitleData,
                colorResId = R.color.sushi_grey_600
            )
        )
        progressBar.setData(data.bottomContainer?.progressData)
        // Each image is resized first, with the given dimension as the fallback size, and then
        // bound or hidden depending on its data.
        AtomicViewUtils.resizeImageView(leftImage, data.topContainer?.leftImage, R.dimen.size_100, R.dimen.size_100)
        AtomicViewUtils.bindImageOrHide(leftImage, data.topContainer?.leftImage, null)
        AtomicViewUtils.resizeImageView(rightImage, data.topContainer?.rightImage, R.dimen.size_100, R.dimen.size_100)
        AtomicViewUtils.bindImageOrHide(rightImage, data.topContainer?.rightImage, null)
        AtomicViewUtils.resizeImageView(bottomRightImage, data.bottomContainer?.image, R.dimen.size_48, R.dimen.size_48)
        AtomicViewUtils.bindImageOrHide(bottomRightImage, data.bottomContainer?.image, null)

        // Border width in dp is converted to pixels, or falls back to the nano spacing. The same
        // value insets the top container on all four sides below and is subtracted from the
        // radius. For example, at a density of 2, radius 12dp becomes 24px and width 1dp becomes
        // 2px, which gives a top radius of 22px.
        val borderWidth = data.topContainer?.border?.width?.let {
            AtomicViewUtils.dpToPx(it)
        } ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_nano, context)

        val radius = (data.topContainer?.border?.radius?.let {
            AtomicViewUtils.dpToPx(it).toFloat()
        } ?: defaultRadius) - borderWidth

        // The clip and the gradient share the reduced radius. A missing gradient falls back to a
        // single white color.
        AtomicViewUtils.applyOutlineRadiusWithBottom(radius, DEFAULT_FLAG, topContainer)
        LayoutUtils.setGradientBackground(
            topContainer,
            data.topContainer?.bgGradient ?: GradientColorData(listOf(ColorData("white", "500"))),
            radius
        )
        // The root shape comes from the first branch that matches. The first branch needs both
        // topRadius and bottomRadius, or cornerRadius. topRadius and bottomRadius are used without
        // dpToPx, while cornerRadius, topCornerRadius and bottomCornerRadius are converted. For
        // example, with only cornerRadius = 8 set, both the top and bottom corners become
        // dpToPx(8).
        if ((currentData?.topRadius != null && currentData?.bottomRadius != null) || currentData?.cornerRadius != null) {
            val topCornerValue = currentData?.topRadius
                ?: currentData?.cornerRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: defaultRadius
            val bottomCornerValue = currentData?.bottomRadius
                ?: currentData?.cornerRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: defaultRadius
            // The outline uses a single radius, preferring topRadius, then bottomRadius, then
            // cornerRadius, even when the top and bottom corner values differ.
            val outlineRadius = currentData?.topRadius ?: currentData?.bottomRadius
                ?: data.cornerRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: defaultRadius
            AtomicViewUtils.applyOutlineRadiusWithBottom(outlineRadius, DEFAULT_FLAG, rootLayout)
            val color = AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)?.toInt()
                ?: ContextCompat.getColor(getContext(), R.color.sushi_white)
            // The first four values go to the top corners and the last four to the bottom corners.
            AtomicViewUtils.setRoundedBackground(color, rootLayout, floatArrayOf(topCornerValue, topCornerValue, topCornerValue, topCornerValue, bottomCornerValue, bottomCornerValue, bottomCornerValue, bottomCornerValue))
        } else if (currentData?.topRadius != null || currentData?.topCornerRadius != null) {
            val topRadiusValue = currentData?.topRadius
                ?: currentData?.topCornerRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: defaultRadius
            AtomicViewUtils.applyOutlineRadius(topRadiusValue, DEFAULT_FLAG, rootLayout)
            val color = AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)?.toInt()
                ?: ContextCompat.getColor(getContext(), R.color.sushi_white)
            AtomicViewUtils.setRoundedBackground(color, rootLayout, floatArrayOf(topRadiusValue, topRadiusValue, topRadiusValue, topRadiusValue, 0f, 0f, 0f, 0f))
        } else if (currentData?.bottomRadius != null || currentData?.bottomCornerRadius != null) {
            val bottomRadiusValue = currentData?.bottomRadius
                ?: currentData?.bottomCornerRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: defaultRadius
            AtomicViewUtils.applyBottomOutlineRadius(rootLayout, bottomRadiusValue)
            val color = AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)?.toInt()
                ?: ContextCompat.getColor(getContext(), R.color.sushi_white)
            AtomicViewUtils.setRoundedBackground(color, rootLayout, floatArrayOf(0f, 0f, 0f, 0f, bottomRadiusValue, bottomRadiusValue, bottomRadiusValue, bottomRadiusValue))
        } else {
            AtomicViewUtils.applyOutlineRadiusWithBottom(defaultRadius, DEFAULT_FLAG, rootLayout)
            val color = AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)?.toInt()
                ?: ContextCompat.getColor(getContext(), R.color.sushi_white)
            AtomicViewUtils.setCornerBackground(defaultRadius, color, rootLayout)
        }

        // Margins of borderWidth on every side keep the top container inset from its parent's
        // edges by the border width.
        AtomicViewUtils.applyMargins(topContainer, borderWidth, borderWidth, borderWidth, borderWidth)

        // it is null when currentData or bottomSeparator is null, so the separator is hidden in
        // that case and also when snippetConfigSeparatorType is null.
        currentData?.bottomSeparator.let {
            if (it?.snippetConfigSeparatorType != null) {
                bottomSeparator.visibility = View.VISIBLE
            }else{
                bottomSeparator.visibility = View.GONE
            }
        }

        // Without timelineData the whole timeline column is hidden; with it, the image and each
        // link are bound separately.
        currentData?.timelineData?.let { timelineData ->
            timelineContainer.visibility = View.VISIBLE
            AtomicViewUtils.resizeImageView(
                timelineImage,
                timelineData.image,
                R.dimen.size_50,
                R.dimen.size_50
            )
            AtomicViewUtils.bindImageOrHide(timelineImage, timelineData.image, null)

            // The link line is drawn with the drawable built from the link's type and color. The
            // overlay is hidden only when the type is exactly "dashed", so a type such as
            // "dashed_thick" gets the dashed drawable and a visible overlay.
            timelineData.topConnectingLink?.let {
                topConnectingLinkContainer.visibility = View.VISIBLE
                topConnectingLink.visibility = View.VISIBLE
                topConnectingLink.background = createConnectingLinkDrawable(context, it)
                topConnectingLinkOverlay.visibility = if ("dashed" == it.type) View.INVISIBLE else View.VISIBLE
            } ?: run {
                // INVISIBLE, unlike GONE, keeps the link's space in the layout when the link is
                // absent.
                topConnectingLinkContainer.visibility = View.INVISIBLE
                topConnectingLink.visibility = View.INVISIBLE
                topConnectingLinkOverlay.visibility = View.INVISIBLE
            }

            timelineData.bottomConnectingLink?.let {
                bottomConnectingLinkContainer.visibility = View.VISIBLE
                bottomConnectingLink.visibility = View.VISIBLE
                bottomConnectingLink.background = createConnectingLinkDrawable(context, it)
                bottomConnectingLinkOverlay.visibility = if ("dashed" == it.type) View.INVISIBLE else View.VISIBLE
            } ?: run {
                // Same handling as the top link: the absent bottom link keeps its layout space but
                // draws nothing.
                bottomConnectingLinkContainer.visibility = View.INVISIBLE
                bottomConnectingLink.visibility = View.INVISIBLE
                bottomConnectingLinkOverlay.visibility = View.INVISIBLE

            }
        } ?: run {
            timelineContainer.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Passed as the flag argument to every outline-radius call in this view.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Receives the bound data's clickAction; the listener calls it only when that action is
     * non-null.
     */
    interface Interaction {
        fun onV3Type47Clicked(item: ActionItemData?)
    }
}
