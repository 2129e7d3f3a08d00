/*
 * Renders a snackbar from SnackbarSnippetDataType3 into title, subtitle, button, icon, image and
 * Lottie views. It paints a gradient or rounded solid background and can draw a gradient border
 * over only some sides in the foreground pass. When the data has an expandedState, setData posts
 * layoutAndAnimate, which plays an enter animation and then a delayed exit animation on one shared
 * AnimatorSet. In the enter animation subtitle1 grows and fades in while the image slides and
 * scales, and at its end bindData switches the background to the expanded style. backgroundApplied
 * is cleared whenever either animation starts and set by updateBackgroundOnScroll, so scrolling
 * re-applies the background at most once per animation start. borderGradient caches the border
 * shader between draws and is cleared by every setData.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * Binds its views in init, and all later binding reads currentData, so setData must run before
 * bindData, layoutAndAnimate or getLineCountForTitle produce meaningful output.
 */
class SnackbarSnippetType3 @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InteractionListener? = null
) : ConstraintLayout(context, attr, defStyleAttr), DataBindable<SnackbarSnippetDataType3> {

    /**
     * Subtracted from the display width when predicting how many lines the title wraps to.
     */
    private val iconSize = AtomicViewUtils.getPixelOffset(R.dimen.size_36, context)

    /**
     * Last non-null data given to setData; the click-tracking suppliers, onDrawForeground and
     * bindData all read it at call time.
     */
    var currentData: SnackbarSnippetDataType3? = null
    /**
     * Built on the first partial-border draw after setData nulls it, so its endpoints stay fixed
     * to the view size at that draw until the next setData.
     */
    private var borderGradient: LinearGradient? = null
    /**
     * The path, rect and paint are reused on every foreground draw instead of being allocated per
     * frame.
     */
    private val borderPath = Path()
    private val borderBounds = Rect()
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
    }
    /**
     * Stops updateBackgroundOnScroll from re-applying the background more than once; reset to
     * false when either animation starts.
     */
    private var backgroundApplied = false

    var bottomSeparator: ZSeparator? = null

    /**
     * Colors come from currentData.bgColor, while the gradient and border come from the type
     * argument, so bindData can pass expandedState here and restyle only the gradient and stroke.
     * A partial border skips the stroke here because onDrawForeground draws it. Both branches fall
     * back to sushi_blue_500 when bgColor does not resolve.
     */
    private fun setSnackbarBackground(type: SnackbarSnippetDataType3) {
        // Partial border: the separator is hidden only when the bottom side is explicitly false,
        // since that side draws no stroke.
        if (currentData?.border != null && isPartialBorder(currentData?.border?.config)) {
            bottomSeparator?.visibility =
                if (currentData?.border?.config?.bottom == false) View.GONE else View.VISIBLE
            type.gradientColorData?.let {
                LayoutUtils.setGradientBackground(
                    this,
                    it,
                    cornerRadii,
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
            } ?: run {
                AtomicViewUtils.setRoundedBackground(
                    AtomicViewUtils.resolveColorWithAlpha(context, currentData?.bgColor)
                        ?: resources.getColor(R.color.sushi_blue_500),
                    this,
                    cornerRadii
                )
            }
        } else {
            bottomSeparator?.visibility = View.VISIBLE
            // Full or absent border: the stroke is put on the gradient drawable itself. This
            // mutates the gradient data object, so its radii and stroke persist on it.
            type.gradientColorData?.also { gradientData ->
                gradientData.cornerRadiusArray =
                    arrayListOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadiusSmall,
                        cornerRadiusSmall,
                        cornerRadiusSmall,
                        cornerRadiusSmall
                    )
                // Only the first border color is used for the stroke; the width is converted from
                // dp, and a null width leaves strokeWidth null.
                gradientData.strokeColor = ZColorData.create(ListUtils2.getItemAt(0, type.border?.colors))
                gradientData.strokeWidth = type.border?.width?.let {
                    AtomicViewUtils.dpToPx(
                        it
                    )
                }
                background = gradientData.getLinearGradientColorDrawable(context)
            } ?: run {
                background = DrawableHelper.createShapeDrawable(
                    0,
                    AtomicViewUtils.resolveColorWithAlpha(
                        context,
                        currentData?.bgColor
                    ) ?: resources.getColor(R.color.sushi_blue_500)
                )
                    .apply {
                        // Corner radii are applied only when the small radius is positive;
                        // otherwise no radii are set on the drawable here.
                        if (cornerRadiusSmall > 0) {
                            setCornerRadii(
                                floatArrayOf(
                                    cornerRadius,
                                    cornerRadius,
                                    cornerRadius,
                                    cornerRadius,
                                    cornerRadiusSmall,
                                    cornerRadiusSmall,
                                    cornerRadiusSmall,
                                    cornerRadiusSmall
                                )
                            )
                        }
                    }
            }
        }
    }

    private val basePadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)
    private val smallSpacing = AtomicViewUtils.getPixelOffset(R.dimen.size14, context)
    private val largeSpacing = AtomicViewUtils.getPixelOffset(R.dimen.size22, context)
    private val cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
    private val cornerRadiusSmall = resources.getDimensionPixelOffset(R.dimen.corner_stroke_one).toFloat()
    private val collapsedHeight = resources.getDimensionPixelOffset(R.dimen.size_44)
    private val expandedHeight = resources.getDimensionPixelOffset(R.dimen.size_64)
    /**
     * One set is reused for every expand run; setData cancels it and drops its listeners before a
     * new run starts.
     */
    private val animatorSet = AnimatorSet()

    /**
     * Heights animated on subtitle1 and the vertical slide factor; layoutAndAnimate recomputes all
     * three. endHeight keeps its previous value if subtitle1 is missing.
     */
    private var startHeight = collapsedHeight
    private var endHeight = collapsedHeight * 3
    private var slideFraction = -0.5f

    var itemContainer: LinearLayout? = null
    var title: ZTextView? = null
    var subtitle: ZTextView? = null
    var subtitle1: ZTextView? = null
    var image: ZCircularImageView? = null
    var button: ZTextView? = null
    var rightIcon: ZIconFontTextView? = null
    var leftAnimationView: ZLottieAnimationView? = null
    var overlayImage: ZRoundedImageView? = null

    /**
     * GradientDrawable order is x/y pairs for top-left, top-right, bottom-right and bottom-left,
     * so the top corners get the large radius and the bottom corners the small one.
     */
    private val cornerRadii = floatArrayOf(
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadius,
        cornerRadiusSmall,
        cornerRadiusSmall,
        cornerRadiusSmall,
        cornerRadiusSmall
    )

    /**
     * Stroke width used when the border has no width of its own.
     */
    private val defaultBorderWidth =
        context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

    init {
        inflate(context, R.layout.layout_snackbar_snippet_type_3, this)
        itemContainer = findViewById(R.id.itemcontainer)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitle1 = findViewById(R.id.subtitle1)
        image = findViewById(R.id.image)
        button = findViewById(R.id.right_button)
        rightIcon = findViewById(R.id.right_icon)
        leftAnimationView = findViewById(R.id.left_animation_view)
        bottomSeparator = findViewById(R.id.bottom_separator)
        overlayImage = findViewById(R.id.overlay_image)
        // Click tracking reads currentData lazily through these suppliers, so rebinding needs no
        // new listener; the action lambdas are empty.
        button?.let { view ->
            AtomicViewUtils.setTrackingClickListener(
                view,
                { currentData?.button },
                { }
            )
        }
        button?.compoundDrawablePadding =
            AtomicViewUtils.getPixelOffset(R.dimen.dimen_2, context)
        rightIcon?.let { view ->
            AtomicViewUtils.setTrackingClickListener(
                view,
                { currentData?.iconData },
                { }
            )
        }
        // The whole snackbar is clickable and tracked with currentData as its payload.
        isClickable = true
        AtomicViewUtils.setTrackingClickListener(this, { currentData }, { })
        // Match-width and wrap-height LinearLayout params are set on creation, which assumes a
        // LinearLayout parent until something replaces them.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Children must draw outside the bounds, because the image and Lottie view scale to 1.7x
        // and translate during the animations.
        clipChildren = false
        clipToPadding = false
        // Stays transparent until bindData calls setSnackbarBackground.
        setBackgroundColor(resources.getColor(R.color.color_transparent))
    }

    /**
     * Null data is ignored and the previous binding kept. Cancelling and clearing the animator
     * stops an old run's end listeners from rebinding with stale heights.
     */
    override fun setData(data: SnackbarSnippetDataType3?) {
        if (data == null) return
        currentData = data
        borderGradient = null
        animatorSet.cancel()
        animatorSet.removeAllListeners()
        // Expanded path: subtitle1 gets the expanded title but stays GONE until the enter
        // animation makes it visible.
        if (currentData?.expandedState != null) {
            subtitle1?.let {
                AtomicViewUtils.setTextData(
                    it,
                    ZTextData.create(
                        34,
                        currentData?.expandedState?.titleData,
                        defaultTextColor = R.color.sushi_blue_500
                    )
                )
            }
            // Alignment defaults to "center" here, unlike title and subtitle, which pass a
            // possibly null alignment.
            subtitle1?.gravity = AtomicViewUtils.toGravity(
                currentData?.expandedState?.titleData?.alignment ?: "center"
            )
            subtitle1?.visibility = View.GONE

            // Rebinding is skipped when the title is already shown and bgColor equals the previous
            // call's value under equals. Repeated setData with the same colors then does not reset
            // views mid-animation.
            val needsRebind =
                title?.text.isNullOrEmpty() || title?.visibility != View.VISIBLE || currentData?.bgColor != lastBackgroundColor

            if (needsRebind) {
                bindData(data, data)
            }
            // Posted so it runs after layout, because the animation offsets read measuredWidth and
            // the image's measured size.
            post { layoutAndAnimate() }
        } else {
            subtitle1?.visibility = View.GONE
            bindData(data, data)
        }
        // Recorded on both paths, so the next setData compares against this call's color.
        lastBackgroundColor = currentData?.bgColor
    }

    // True when at least one side of the border is turned off.
    fun isPartialBorder(config: Border.Config?): Boolean {
        // Null flags count as enabled. For example, bottom=false with the others null gives true,
        // all true or null gives false, and a null config gives false.
        return config != null && !(config.bottom != false && config.top != false && config.left != false && config.right != false)
    }

    private var lastBackgroundColor: ColorData? = null

    /**
     * The measure spec's size 0 gives UNSPECIFIED height, so measuredHeight is subtitle1's natural
     * height at up to display width minus 2×basePadding. Example: measured 40 and basePadding 16
     * give endHeight 40 + 128 = 168. A title predicted at three or more lines starts from
     * expandedHeight, otherwise collapsedHeight. A subtitle1 of three or more lines slides the
     * image up by three quarters of its height instead of half.
     */
    internal fun layoutAndAnimate() {
        subtitle1?.measure(
            View.MeasureSpec.makeMeasureSpec(
                AtomicViewUtils.getDisplayWidth(context) - 2 * basePadding,
                View.MeasureSpec.AT_MOST
            ), 0
        )
        startHeight =
            if (getLineCountForTitle() <= 2) {
                collapsedHeight
            } else {
                expandedHeight
            }
        endHeight = subtitle1?.measuredHeight?.let { it + 8 * basePadding } ?: endHeight
        slideFraction = if ((subtitle1?.lineCount ?: 2) <= 2) -.5f else -.75f
        val animObjs = arrayOf<Animator>(getEnterAnimation(), getExitAnimation())
        animatorSet.apply {
            // Enter then exit play in order. SnackbarAnimatorListener is attached to the outer
            // set, after the inner sets' own listeners.
            playSequentially(*animObjs)
            addListener(SnackbarAnimatorListener(this@SnackbarSnippetType3))
        }.start()
    }

    /**
     * All eleven animators run together after 500 ms for 700 ms. subtitle1 fades in and its layout
     * height goes from startHeight to endHeight, while the item container fades out. The image and
     * Lottie view each slide right by half the view width minus the image width plus macro
     * spacing. For example, width 360, image 36 and spacing 4 give 148. They also move vertically
     * by image height × slideFraction, e.g. 36 × -0.5 = -18 (up), and scale to 1.7x.
     */
    private fun getEnterAnimation(): AnimatorSet {
        subtitle1?.visibility = VISIBLE
        subtitle1?.alpha = 0f
        val zTextViewAnimator = ObjectAnimator.ofFloat(subtitle1, View.ALPHA, 0f, 1f)
        val containerAnimator = ObjectAnimator.ofFloat(itemContainer, View.ALPHA, 1f, 0f)
        val heightAnimator = ValueAnimator.ofInt(startHeight, endHeight).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                subtitle1?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = valueAnimator.animatedValue as Int
                }
            }
        }

        val imageSlideAnimator = ObjectAnimator.ofFloat(
            image, View.TRANSLATION_X, 0f, measuredWidth / 2f - (image?.measuredWidth
                ?: 0) + resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        )
        val imageTranslationAnimator = ObjectAnimator.ofFloat(
            image, View.TRANSLATION_Y, 0f, (image?.measuredHeight ?: 0) * slideFraction
        )
        val scalePropertyX = View.SCALE_X
        val scalePropertyY = View.SCALE_Y
        val imageScaleXAnimator = ObjectAnimator.ofFloat(
            image, scalePropertyX, 1f, 1.7f
        )
        val imageScaleYAnimator = ObjectAnimator.ofFloat(
            image, scalePropertyY, 1f, 1.7f
        )

        // The Lottie view's offsets use the image's measured size, so both views land at the same
        // point even if the image is hidden.
        val animationSlideAnimator = ObjectAnimator.ofFloat(
            leftAnimationView, View.TRANSLATION_X, 0f, measuredWidth / 2f - (image?.measuredWidth
                ?: 0) + resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        )
        val animationTranslationAnimator = ObjectAnimator.ofFloat(
            leftAnimationView, View.TRANSLATION_Y, 0f, (image?.measuredHeight ?: 0) * slideFraction
        )
        val animationScaleXAnimator = ObjectAnimator.ofFloat(
            leftAnimationView, scalePropertyX, 1f, 1.7f
        )
        val animationScaleYAnimator = ObjectAnimator.ofFloat(
            leftAnimationView, scalePropertyY, 1f, 1.7f
        )

        return AnimatorSet().apply {
            this.startDelay = 500
            this.duration = 700

            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    backgroundApplied = false
                }

                // Only the background changes to expandedState's gradient and border, because
                // bindData passes just that argument to setSnackbarBackground. Texts still come
                // from currentData.
                override fun onAnimationEnd(animation: Animator) {
                    currentData?.also {
                        bindData(it, it.expandedState ?: it)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })

            this.playTogether(
                zTextViewAnimator,
                containerAnimator,
                heightAnimator,
                imageSlideAnimator,
                imageTranslationAnimator,
                animationSlideAnimator,
                animationTranslationAnimator,
                imageScaleXAnimator, imageScaleYAnimator,
                animationScaleXAnimator,
                animationScaleYAnimator
            )
        }
    }

    /**
     * Mirrors the enter animation back to the starting values after a 2000 ms hold. It only hides
     * subtitle1 at the end, so the expanded background stays until setSnackbarBackground runs
     * again.
     */
    private fun getExitAnimation(): AnimatorSet {
        val zTextViewAnimator = ObjectAnimator.ofFloat(subtitle1, View.ALPHA, 1f, 0f)
        val containerAnimator = ObjectAnimator.ofFloat(itemContainer, View.ALPHA, 0f, 1f)
        val heightAnimator = ValueAnimator.ofInt(endHeight, startHeight).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                subtitle1?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = valueAnimator.animatedValue as Int
                }
            }
        }
        val imageSlideAnimator = ObjectAnimator.ofFloat(
            image, View.TRANSLATION_X, measuredWidth / 2f - (image?.measuredWidth
                ?: 0) + resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro), 0f
        )
        val imageTranslationAnimator = ObjectAnimator.ofFloat(
            image, View.TRANSLATION_Y, (image?.measuredHeight ?: 0) * slideFraction, 0f
        )
        val imageScalerXAnimator = ObjectAnimator.ofFloat(
            image, View.SCALE_X, 1.7f, 1f
        )
        val imageScalerYAnimator = ObjectAnimator.ofFloat(
            image, View.SCALE_Y, 1.7f, 1f
        )

        val animationSlideAnimator = ObjectAnimator.ofFloat(
            leftAnimationView, View.TRANSLATION_X, measuredWidth / 2f - (image?.measuredWidth
                ?: 0) + resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro), 0f
        )
        val animationTranslationAnimator = ObjectAnimator.ofFloat(
            leftAnimationView, View.TRANSLATION_Y, (image?.measuredHeight ?: 0) * slideFraction, 0f
        )
        val animationScalerXAnimator = ObjectAnimator.ofFloat(
            leftAnimationView, View.SCALE_X, 1.7f, 1f
        )
        val animationScalerYAnimator = ObjectAnimator.ofFloat(
            leftAnimationView, View.SCALE_Y, 1.7f, 1f
        )

        return AnimatorSet().apply {
            this.startDelay = 2000
            this.duration = 700
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    backgroundApplied = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    subtitle1?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })

            this.playTogether(
                zTextViewAnimator,
                containerAnimator,
                heightAnimator,
                imageSlideAnimator,
                imageTranslationAnimator,
                animationSlideAnimator,
                animationTranslationAnimator,
                imageScalerXAnimator, imageScalerYAnimator,
                animationScalerXAnimator,
                animationScalerYAnimator
            )
        }
    }

    /**
     * Predicts the title's wrapped line count from text alone, using the title's paint and the
     * display width minus icon, spacing and padding. The title view must exist.
     */
    private fun getLineCountForTitle(): Int {
        val text = currentData?.titleData?.text.toString()

        val widthOfTitle =
            AtomicViewUtils.getDisplayWidth(context) -
                    iconSize -
                    smallSpacing - basePadding - largeSpacing

        return AtomicViewUtils.getLineCount(
            text,
            widthOfTitle.toFloat(),
            title!!.paint
        )
    }

    /**
     * Adds nothing to the default foreground unless data is bound with a border that has at least
     * one side turned off. It then strokes only the enabled sides with a diagonal gradient from
     * top-left to bottom-right.
     */
    override fun onDrawForeground(canvas: Canvas) {
        val data = currentData ?: run {
            super.onDrawForeground(canvas)
            return
        }
        val border = data.border ?: run {
            super.onDrawForeground(canvas)
            return
        }
        if (!isPartialBorder(border.config)) {
            super.onDrawForeground(canvas)
            return
        }

        val paint = borderPaint
        val path = borderPath
        var gradient = borderGradient

        val height = measuredHeight
        val width = measuredWidth
        val padding = 0
        val bounds = borderBounds
        val radii = cornerRadii

        val colorSize = border.colors?.size ?: 0
        if (colorSize >= 1) {
            // LinearGradient needs two or more colors, so a single color is duplicated. This only
            // works when the list is mutable, and it changes the data's list in place.
            if (colorSize < 2) {
                (border.colors as? MutableList)?.let { it.add(it[0]) }
            }

            // Clean up path
            path.reset()

            bounds.set(0, 0, width, height + padding)

            // Generate Linear gradient instance once
            if (gradient == null) {
                gradient = LinearGradient(
                    bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat(),
                    border.colors
                        ?.mapNotNull { AtomicViewUtils.resolveColorWithAlpha(context, it) }
                        ?.toIntArray() ?: intArrayOf(),
                    null,
                    Shader.TileMode.CLAMP
                )
            }

            paint.isAntiAlias = true
            paint.strokeWidth = (border.width?.let { AtomicViewUtils.dpToPx(it) } ?: defaultBorderWidth).toFloat()
            paint.shader = gradient

            // Uses the border radius in dp when given, else the top corner radius from
            // cornerRadii. Every corner arc in the path below uses this top value.
            val topLeftRadius =
                border.radius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: if (radii.size - 1 >= 0) radii[0] else 0f
            val bottomLeftRadius =
                border.radius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: if (4 <= radii.size - 1) radii[4] else 0f

            // Enabled sides are traced clockwise: top, right, bottom, left. A corner becomes an
            // arc only when both adjacent sides are on and the radius is positive. Otherwise
            // moveTo starts a separate segment. Example: top and right on with radius 12 gives a
            // line from (0,0) to (w-12,0), an arc to (w,12), then a line to (w,h).
            border.config?.also {
                if (it.top == true) {
                    if (it.left == true && topLeftRadius > 0) {
                        path.moveTo(
                            bounds.left.toFloat(),
                            bounds.top.toFloat() + 2 * topLeftRadius
                        )

                        path.arcTo(
                            bounds.left.toFloat(),
                            bounds.top.toFloat(),
                            bounds.left.toFloat() + (2 * topLeftRadius),
                            bounds.top.toFloat() + (2 * topLeftRadius),
                            180f,
                            90f,
                            false
                        )
                    } else {
                        path.moveTo(
                            bounds.left + if (it.left == true) topLeftRadius else 0f,
                            bounds.top.toFloat()
                        )
                    }
                    path.lineTo(
                        bounds.right - if (it.right == true) topLeftRadius else 0f,
                        bounds.top.toFloat()
                    )
                }
                if (it.right == true) {
                    if (it.top == true && topLeftRadius > 0) {
                        path.arcTo(
                            bounds.right.toFloat() - 2 * topLeftRadius,
                            bounds.top.toFloat(),
                            bounds.right.toFloat(),
                            bounds.top.toFloat() + (2 * topLeftRadius),
                            270f,
                            90f,
                            false
                        )
                    } else {
                        path.moveTo(
                            bounds.right.toFloat(),
                            bounds.top + if (it.top == true) topLeftRadius else 0f
                        )
                    }
                    path.lineTo(
                        bounds.right.toFloat(),
                        bounds.bottom - if (it.bottom == true) topLeftRadius else 0f
                    )
                }
                if (it.bottom == true) {
                    if (it.right == true && topLeftRadius > 0) {
                        path.arcTo(
                            bounds.right - 2 * topLeftRadius,
                            bounds.bottom - 2 * topLeftRadius,
                            bounds.right.toFloat(),
                            bounds.bottom.toFloat(),
                            0f,
                            90f,
                            false
                        )
                    } else {
                        path.moveTo(
                            bounds.right - if (it.right == true) topLeftRadius else 0f,
                            bounds.bottom.toFloat()
                        )
                    }
                    path.lineTo(
                        bounds.left + if (it.left == true) topLeftRadius else 0f,
                        bounds.bottom.toFloat()
                    )
                }
                if (it.left == true) {
                    if (it.bottom == true && topLeftRadius > 0) {
                        path.arcTo(
                            bounds.left.toFloat(),
                            bounds.bottom - 2 * topLeftRadius,
                            bounds.left + 2 * topLeftRadius,
                            bounds.bottom.toFloat(),
                            90f,
                            90f,
                            false
                        )
                    } else {
                        path.moveTo(
                            bounds.left.toFloat(),
                            bounds.bottom - if (it.bottom == true) topLeftRadius else 0f
                        )
                    }
                    path.lineTo(
                        bounds.left.toFloat(),
                        bounds.top + if (it.top == true) topLeftRadius else 0f
                    )
                }
            } ?: run {
                for (i in 0..3) {
                    radii[i] = topLeftRadius
                    radii[i + 4] = bottomLeftRadius
                }
                path.addRoundRect(RectF(bounds), radii, Path.Direction.CW)
            }

            // Draw border here
            canvas.drawPath(path, paint)
        }
        // Stores the shader for reuse on later draws; it stays null when the border has no colors.
        borderGradient = gradient
        super.onDrawForeground(canvas)
    }

    /**
     * The threshold is the integer midpoint of the animated heights, e.g. startHeight 44 and
     * endHeight 168 give 106. Scrolling up applies at scrollY ≥ 106, scrolling down at ≤ 106. It
     * applies once, then waits until an animation start clears the flag.
     */
    fun updateBackgroundOnScroll(scrollY: Int, data: SnackbarSnippetDataType3?, isUpScrolled: Boolean) {
        val change =
            if (isUpScrolled) scrollY >= (startHeight + endHeight) / 2 else scrollY <= (startHeight + endHeight) / 2
        if (!backgroundApplied && change && data != null) {
            backgroundApplied = true
            setSnackbarBackground(data)
        }
    }

    companion object {
        const val defaultState = 0
    }

    interface InteractionListener

    /**
     * data supplies the overlay image and right icon, currentDataType only the background styling,
     * and everything else comes from currentData. The image is bound only when currentData has
     * one; it then gets a stroked background in bgColor, and otherwise it is hidden.
     */
    fun bindData(data: SnackbarSnippetDataType3, currentDataType: SnackbarSnippetDataType3) {
        setSnackbarBackground(currentDataType)
        currentData?.image?.let { img ->
            image?.let { imageView ->
                AtomicViewUtils.bindImageOrHide(
                    imageView,
                    img,
                    null
                )
            }
            image?.let { imageView ->
                val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, currentData?.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_blue_500)
                val bgColorCompat = AtomicViewUtils.resolveColorWithAlpha(context, currentData?.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_blue_500)
                AtomicViewUtils.setStrokedBackground(
                    imageView,
                    bgColor,
                    bgColorCompat,
                    AtomicViewUtils.getPixelOffset(R.dimen.dimen_20, context)
                )
            }
        } ?: run {
            image?.visibility = View.GONE
        }
        overlayImage?.let { AtomicViewUtils.bindImageOrHide(it, data.overlayImage, null) }
        title?.let {
            AtomicViewUtils.setTextData(
                it,
                ZTextData.create(22, currentData?.titleData, defaultTextColor = R.color.sushi_blue_500)
            )
        }
        title?.gravity = AtomicViewUtils.toGravity(currentData?.titleData?.alignment)
        subtitle?.let {
            AtomicViewUtils.setTextData(
                it,
                ZTextData.create(22, currentData?.subtitleData, defaultTextColor = R.color.sushi_blue_500)
            )
        }
        subtitle?.gravity = AtomicViewUtils.toGravity(currentData?.subtitleData?.alignment)
        button?.let {
            AtomicViewUtils.setTextData(
                it,
                ZTextData.create(
                    41,
                    TextData(
                        currentData?.button?.text,
                        suffixIcon = currentData?.button?.suffixIcon?.apply {
                            // Resizes the button's suffix icon by mutating the icon object held in
                            // currentData.
                            size = resources.getDimensionPixelOffset(R.dimen.size_8)
                        }
                    ),
                    defaultTextColor = R.color.sushi_white
                )
            )
        }
        AtomicViewUtils.setIconData(rightIcon, data.iconData)

        // The previous Lottie run and composition listeners are cleared first, so a rebind never
        // plays or reacts to the old animation.
        leftAnimationView?.cancelAnimation()
        leftAnimationView?.removeAllLottieOnCompositionLoadedListener()
        // Animation data with a null or empty url counts as absent and hides the Lottie view;
        // repeatCount defaults to 0.
        val animData = currentData?.image?.animationData?.takeIf { !it.url.isNullOrEmpty() }
        animData?.let { animationData ->
            LayoutUtils.setupLottieView(
                leftAnimationView,
                animationData,
                R.dimen.size_36,
                R.dimen.size_36
            )
            leftAnimationView?.visibility = View.VISIBLE
            leftAnimationView?.repeatCount = animationData.repeatCount ?: 0
            leftAnimationView?.addLottieOnCompositionLoadedListener(LottieLoadedListener(this))
            leftAnimationView?.setAnimationFromUrl(animationData.url)
        } ?: run {
            leftAnimationView?.visibility = View.GONE
        }
        // With the flag set, the container is pinned to collapsedHeight or expandedHeight from the
        // predicted title lines. The height is compared against measuredHeight so matching sizes
        // skip a relayout. Without the flag it returns to WRAP_CONTENT, and only when its params
        // differ.
        if (currentData?.shouldComputeTitleContainerHeight == true) {
            val containerHeight =
                if (getLineCountForTitle() <= 2) {
                    collapsedHeight
                } else {
                    expandedHeight
                }
            if (itemContainer?.measuredHeight != containerHeight) {
                itemContainer?.let {
                    it.layoutParams = it.layoutParams?.apply {
                        height = containerHeight
                    }
                }
            }
        } else if (itemContainer?.layoutParams?.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            itemContainer?.let {
                it.layoutParams = it.layoutParams?.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }
}
