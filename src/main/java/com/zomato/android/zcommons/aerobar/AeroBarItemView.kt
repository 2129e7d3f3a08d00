/*
 * Draws an aero bar card as a pill-shaped white surface with a centred shadow and a thin border,
 * holds the views inflated from its layout, and sends touches on itself and its action containers
 * to one swipe handler. Each size change rebuilds the shared path that onDraw fills and clips to
 * and that onDrawForeground outlines. Swipe state queries go to the multi-card parent set through
 * setMultiCardAeroBarParentChildInteraction, and swipe progress goes to the wrapper set through
 * setAeroBarWrapperInteraction. Both start null, and while they are null the queries that depend
 * on them answer false or zero. A companion helper rebuilds a text view's text with prefix or
 * suffix icons.
 */
package com.zomato.android.zcommons.aerobar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.buildIconString
import java.lang.ref.WeakReference

class AeroBarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Paints the card background together with its shadow layer, and is used in onDraw.
     */
    val fillPaint: Paint
    /**
     * Outlines the same path in onDrawForeground, which runs after the children are drawn, so the
     * border lies above the content.
     */
    val strokePaint: Paint
    /**
     * Pill outline shared by the fill, the clip and the stroke; it stays empty until the first
     * onSizeChanged.
     */
    val clipPath: Path
    /**
     * Card rectangle in local coordinates, set only in onSizeChanged with left and top at 0; the
     * path math there depends on that origin.
     */
    val bounds: RectF

    val titleView: TextView
    val subtextView1: ZTextView
    val subtextDivider: View
    val subtextView2: ZTextView
    val imageView: ZCircularImageView
    val rightActionIcon: ZIconFontTextView
    val rightIconContainer: FrameLayout
    val animatedImageView: ZLottieAnimationView
    val ratingBar: FeedbackRatingBar
    val compoundActionContainer: LinearLayout
    val compoundActionTitle: ZTextView
    val compoundActionSubtitle: ZTextView
    val imageRadiusContainer: FrameLayout
    val overlayView : View

    /**
     * Receives swipe progress from the swipe handler; while it is null, onSwipeProgress reports
     * false.
     */
    var wrapperInteraction: AeroBarActions? = null
    /**
     * Answers the progress, expanded, animating and enabled queries for the swipe handler and for
     * getThresholdValue, and is told when bars are added or removed.
     */
    var multiCardInteraction: AeroBarActions? = null
    /**
     * The bar currently bound; it is what the multi-card parent receives on both add and remove.
     */
    var data: AeroBarData? = null
    /**
     * Reported to the swipe handler as its card count.
     */
    var swipeOffset = 0
    /**
     * Height the rating bar is given once its snippet is shown.
     */
    val ratingHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)

    /**
     * Declared before init so it already exists when init registers it. The anonymous provider
     * reads this view's fields on every call, so later setter changes take effect without
     * registering the handler again.
     */
    val swipeListener = SwipeTouchHandler(this, object : AeroBarStateProvider {
        override fun getCardCount(): Int = swipeOffset

        override fun getProgress(): Float = multiCardInteraction?.getProgress() ?: 0f

        // True only when a wrapper is set and it accepts the progress.
        override fun onSwipeProgress(progress: Float): Boolean {
            return wrapperInteraction?.onSwipeProgress(progress) == true
        }

        override fun isExpanded(): Boolean = multiCardInteraction?.isExpanded() == true
        override fun isAnimating(): Boolean = multiCardInteraction?.isAnimating() == true
        override fun isEnabled(): Boolean = multiCardInteraction?.isEnabled() == true

        override fun onAeroBarAdded(data: AeroBarData?) {
            this@AeroBarItemView.notifyInteraction()
        }

        // Passes this view's own data rather than the argument, so the parent removes the bar
        // bound here.
        override fun onAeroBarRemoved(data: AeroBarData?) {
            multiCardInteraction?.onAeroBarRemoved(this@AeroBarItemView.data)
        }
    })

    /**
     * Order matters: the paints are built first, then drawing is enabled, then the layout is
     * inflated into this view, and only after that are children looked up and touch listeners
     * attached.
     */
    init {
        val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.point_one_dp).toFloat()
        // Blur radius of the shadow layer, in pixels.
        val radius = 16f

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            val shadowColor = ContextCompat.getColor(context, R.color.secondary_text_disabled_material_light) // Neutral grey shadow

            // A zero x and y offset spreads the shadow evenly on every side.
            setShadowLayer(radius, 0f, 0f, shadowColor)
            color = ContextCompat.getColor(context, R.color.sushi_white) // White background
        }

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = ContextCompat.getColor(context, R.color.sushi_indigo_100) // Greyish border
        }

        clipPath = Path()
        bounds = RectF()

        // ViewGroups skip onDraw by default, and without this the background, shadow and clip
        // would never be drawn.
        setWillNotDraw(false)

        // Inflates the children straight into this ConstraintLayout, so every findViewById below
        // must come after this call.
        View.inflate(context, R.layout.layout_aerobar_item_v2, this)

        titleView = findViewById(R.id.tv_title_aerobar)
        subtextView1 = findViewById(R.id.tv_subtext1_aerobar)
        subtextDivider = findViewById(R.id.subtextdivider)
        subtextView2 = findViewById(R.id.tv_subtext2_aerobar)
        imageView = findViewById(R.id.iv_aerobar)
        rightActionIcon = findViewById(R.id.icon_right_action_aerobar)
        rightIconContainer = findViewById(R.id.right_icon_container)
        animatedImageView = findViewById(R.id.animatedImage)
        ratingBar = findViewById(R.id.ratingBar)
        compoundActionContainer = findViewById(R.id.compound_action_container)
        compoundActionTitle = findViewById(R.id.compound_action_title)
        compoundActionSubtitle = findViewById(R.id.compound_action_subtitle)
        imageRadiusContainer = findViewById(R.id.imageRadiusContainer)
        overlayView = findViewById(R.id.overlay_view)

        // Lets children draw past their own bounds inside this view; the rounded clip set in
        // onDraw still trims them.
        clipToPadding = false
        clipChildren = false

        ratingBar.setData(
            FeedbackRatingBarData(
                0,
                starSize = R.dimen.sushi_spacing_macro,
                starFillColor = R.color.sushi_yellow_500
            )
        )

        // The same handler is attached to both containers and to the icon, so a swipe that starts
        // on any of them reaches it.
        setOnTouchListener(swipeListener)
        compoundActionContainer.setOnTouchListener(swipeListener)
        rightIconContainer.setOnTouchListener(swipeListener)
        rightActionIcon.setOnTouchListener(swipeListener)

        // Ensure image fills and crops nicely in circular container
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Acts only when the rating snippet is visible and its animation is not yet marked as played.
     * It then notifies the feed communicator and grows the rating bar to ratingHeight, requesting
     * layout so the new height applies. Null data does nothing.
     */
    fun playRatingAnimation(data: AeroBarData?) {
        if (data?.isRatingSnippetVisible == true && !data.isRatingAnimationPlayed) {
            FeedCommunicatorHolder.communicator.onRatingSnippetShown()
            ratingBar.layoutParams?.height = ratingHeight
            ratingBar.requestLayout()
        }
    }

    /**
     * Sets the swipe handler's translation and reveal flag to the target before animating there
     * over 150 ms. Clearing the listener stops one left from an earlier animate() call from
     * firing.
     */
    fun animateToThreshold(){
        getThresholdValue()?.let {
            swipeListener.translationX = it
            swipeListener.isRevealing = true
            animate().translationX(it).setDuration(150L).setListener(null)
        }
    }

    /**
     * Chooses the snap offset from the multi-card parent's state. When the shelf is shown (enabled
     * and expanded), the sign follows the current drag: with progress 120, a translation of 40
     * gives 120, while -30 or 0 gives -120. Expanded alone gives -progress, enabled alone gives
     * +progress, and neither gives 0f, which returns the card to rest.
     */
    private fun getThresholdValue():Float?{
        val isShelfVisible = multiCardInteraction?.isEnabled() == true && multiCardInteraction?.isExpanded() == true
        if(isShelfVisible){
            val thresholdX = if(swipeListener.translationX > 0) {
                multiCardInteraction?.getProgress()
            }else {
                -(multiCardInteraction?.getProgress()?:0f)
            }
            return thresholdX
        }

        return if(multiCardInteraction?.isExpanded() == true){
            -(multiCardInteraction?.getProgress() ?: 0f)
        }else if(multiCardInteraction?.isEnabled() == true){
            multiCardInteraction?.getProgress()
        }else 0f
    }

    /**
     * The fill is drawn before the clip is applied, so the shadow, which spreads outside the path,
     * is not cut off. The clip then stays in force for the children drawn after onDraw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw the rounded background together with its shadow
        canvas.drawPath(clipPath, fillPaint)

        // Clip the canvas to the rounded rect so inner content (icon/text) fits the shape
        canvas.clipPath(clipPath)
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        // Draw border on top of everything, including children
        canvas.drawPath(clipPath, strokePaint)
    }

    /**
     * Rebuilds the pill from the new size. Each corner is a cubic curve with both control points
     * on the box corner, which bends more tightly than a circular arc. For 300 by 56 the radius is
     * 28: start at (0,28), curve to (28,0), line to (272,0), curve to (300,28), curve to (272,56),
     * line to (28,56), then curve back to (0,28). The ends have no straight side because the
     * radius is half the height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())

        // Corner radius is half the height
        val pathRadius = (bounds.bottom - bounds.top) / 2

        // Drops the previous size's outline before the new one is traced.
        clipPath.reset()
        // Start at top-left corner (rounded)
        clipPath.moveTo(bounds.left, pathRadius)
        clipPath.cubicTo(bounds.left, bounds.top, bounds.left, bounds.top, pathRadius, bounds.top)

        // Top edge
        clipPath.lineTo(bounds.right - pathRadius, bounds.top)

        // Top-right corner (rounded)
        clipPath.cubicTo(bounds.right, bounds.top, bounds.right, bounds.top, bounds.right, pathRadius)

        // Bottom-right corner (rounded)
        clipPath.cubicTo(
            bounds.right,
            bounds.bottom,
            bounds.right,
            bounds.bottom,
            bounds.right - bounds.left - pathRadius,
            bounds.bottom
        )

        // Bottom edge
        clipPath.lineTo(pathRadius, bounds.bottom)

        // Bottom-left corner (rounded)
        clipPath.cubicTo(bounds.left, bounds.bottom, bounds.left, bounds.bottom, bounds.left, pathRadius)

        // Close path
        clipPath.close()
    }

    fun setInteraction(interaction: WeakReference<AeroBarInteraction>?) {
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden bar takes no layout space. This Boolean
     * overload sits alongside View.setVisibility(Int) without replacing it.
     */
    fun setVisibility(isVisible: Boolean) {
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Also reached through the swipe provider's onAeroBarAdded, and sends this view's current
     * data.
     */
    fun notifyInteraction() {
        multiCardInteraction?.onAeroBarAdded(data)
    }

    fun setMultiCardAeroBarParentChildInteraction(interaction: AeroBarActions?) {
        this.multiCardInteraction = interaction
    }

    fun setAeroBarWrapperInteraction(interaction: AeroBarActions?) {
        this.wrapperInteraction = interaction
    }

    companion object {
        /**
         * Returns early when the title has no prefix or suffix icon code, or when context is null.
         * Without textData, a default is created from titleData. When a prefix icon exists the
         * colour array holds two entries, prefix then suffix; otherwise it holds only the suffix
         * colour. Any colour that does not resolve falls back to the default text colour. The text
         * size comes from the text data's type, with 11 as the fallback type.
         */
        fun applyIconText(context: Context?, titleData: TextData?, textData: ZTextData?, textView: ZTextView?) {
            if (titleData?.prefixIcon?.code.isNullOrEmpty() && titleData?.suffixIcon?.code.isNullOrEmpty())
                return
            if (context == null)
                return
            val defaultTextData = textData ?: ZTextData.create(
                21,
                titleData
            )
            val iconColorArray: IntArray

            if (titleData?.prefixIcon != null) {
                iconColorArray = IntArray(2)
                iconColorArray[0] = AtomicViewUtils.resolveColorWithAlpha(context, titleData.prefixIcon?.color) ?: defaultTextData.getTextColor(context)
                iconColorArray[1] = AtomicViewUtils.resolveColorWithAlpha(context, titleData.suffixIcon?.color) ?: defaultTextData.getTextColor(context)
            } else {
                iconColorArray = IntArray(1)
                iconColorArray[0] = AtomicViewUtils.resolveColorWithAlpha(context, titleData?.suffixIcon?.color) ?: defaultTextData.getTextColor(context)
            }

            // toString() drops any spans already on the text, so the icons are built onto plain
            // text; a null textView skips this step after the colours have been worked out.
            if (textView != null) {
                textView.text = buildIconString(
                    context,
                    textView.text.toString(),
                    defaultTextData.getTextColor(context),
                    defaultTextData.iconEnd,
                    defaultTextData.iconStart,
                    ResourceUtils.getDimensionPixelOffset(ZTextView.getTextSizeDimenRes(defaultTextData.type
                        ?: 11)).toFloat(), false, iconColorArray, floatArrayOf(30f, 30f)
                )
            }
        }
    }
}
