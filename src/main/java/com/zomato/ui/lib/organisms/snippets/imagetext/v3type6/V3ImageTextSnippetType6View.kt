/*
 * Binds V3ImageTextSnippetType6Data into an inflated layout with a tag, a title, subtitles, a
 * middle row with an image, an optional button and an optional bottom container. setData stores
 * the data, drops the cached border shader and cancels any running shine, then binds each section
 * and shows or hides views by whether their fields are present. dispatchDraw reads the stored data
 * to paint an optional gradient border around the container before the children draw. When the
 * bottom container is shown and its shimmer flag is set, a posted task animates a moving gradient
 * on titleShine, which TitleShineAnimatorListener hides again when the animation stops. Button
 * taps go to the optional ButtonClickListener given at construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type6

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.applyGradientBackground

class V3ImageTextSnippetType6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    val interaction: ButtonClickListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<V3ImageTextSnippetType6Data> {
    private val tag2: ZTag
    private val title: ZTextView
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val bottomButtonContainer: View
    private val buttonText: ZTextView
    private val container: ViewGroup
    private val bottomContainer: LinearLayout
    private val bottomContainerTitle: ZTextView
    private val bottomContainerSeparator: View
    /**
     * Public so that TitleShineAnimatorListener can hide it when the shine stops.
     */
    val titleShine: View
    private val leftImage: ZRoundedImageView
    private val middleContainerTitle: ZTextView
    private val middleContainerSubtitle1: ZTextView
    private val middleContainerSubtitle2: ZTextView
    private var data: V3ImageTextSnippetType6Data? = null
    private var animator: ObjectAnimator? = null
    /**
     * Cached shader handed to drawGradientBorder and replaced by whatever it returns; setData sets
     * it to null so a new bind does not reuse the previous item's shader.
     */
    private var gradient: LinearGradient? = null
    /**
     * path, bounds and paint are passed into drawGradientBorder on every draw rather than created
     * per frame; paint uses the stroke style for the border outline.
     */
    val path = Path()
    val bounds = Rect()
    val paint = Paint().apply { style = Paint.Style.STROKE }
    /**
     * Used as the border stroke width in dispatchDraw.
     */
    private val picoSpacing = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    /**
     * Fallback radius used when the data gives no border radius, top radius or gradient radius.
     */
    private val cornerRadius = resources.getDimension(R.dimen.sushi_corner_radius)
    /**
     * Eight radius entries, all overwritten with the same value in dispatchDraw before each border
     * draw.
     */
    val corners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    /**
     * Alpha rises from fully transparent to a light black and back down, so the shine reads as a
     * soft band that fades at both edges.
     */
    val shimmerColors =
        intArrayOf(
            Color.parseColor("#00000000"),
            Color.parseColor("#22000000"),
            Color.parseColor("#44000000"),
            Color.parseColor("#22000000"),
            Color.parseColor("#00000000")
       )
    init {
        // The layout is attached to this view first, so every findViewById below can resolve its
        // child.
        inflate(context, R.layout.layout_v3_image_text_snippet_type_6, this)
        tag2 = findViewById(R.id.tag2)
        title = findViewById(R.id.title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        bottomButtonContainer= findViewById(R.id.bottom_button_container)
        buttonText = findViewById(R.id.button_tv)
        container = findViewById(R.id.container)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomContainerTitle = findViewById(R.id.bottom_container_title)
        bottomContainerSeparator = findViewById(R.id.bottom_container_separator)
        titleShine = findViewById(R.id.title_shine)
        leftImage = findViewById(R.id.left_image)
        middleContainerTitle = findViewById(R.id.middle_container_title)
        middleContainerSubtitle1 = findViewById(R.id.middle_container_subtitle1)
        middleContainerSubtitle2 = findViewById(R.id.middle_container_subtitle2)
    }
    /**
     * A null middleContainer passes null to each binder, leaving the image and the three texts to
     * the helpers' empty handling.
     */
    private fun setMiddleContainerData(data: V3ImageTextSnippetType6Data)
    {
        bindImageOrHide(leftImage, data.middleContainer?.leftImage, 1f)
        middleContainerTitle.setZTextData(
            ZTextData.Companion.create(
                type = 12,
                data = data.middleContainer?.titleData,
                defaultTextColor = R.color.sushi_cider_300
            )
        )
        middleContainerSubtitle1.setZTextData(
            ZTextData.Companion.create(
                type = 12,
                data = data.middleContainer?.subtitleData,
                defaultTextColor = R.color.sushi_white
            )
        )
        middleContainerSubtitle2.setZTextData(
            ZTextData.Companion.create(
                type = 12,
                data = data.middleContainer?.subtitle2Data,
                defaultTextColor = R.color.sushi_grey_400
            )
        )
    }

    /**
     * Does nothing extra until setData has stored data that has a border.
     */
    override fun dispatchDraw(canvas: Canvas) {
        data?.border?.let { border ->
            val radius = border.radius?.let {
                // The border radius is given in dp and converted to pixels; without one,
                // cornerRadius is used.
                dpToPx(it.toFloat()).toFloat()
            } ?: cornerRadius
            // Fills all eight entries with one radius, so every corner of the border is rounded
            // equally.
            repeat(8) { index ->
                corners[index] = radius
            }
            gradient = AtomicViewUtils.drawGradientBorder(
                container,
                canvas = canvas,
                border = border,
                paint = paint,
                path = path,
                bounds = bounds,
                gradient = gradient,
                strokeWidth = picoSpacing,
                corners = corners,
                startY = container.y.toInt()
            )
        }
        // The border is drawn before the children, so the child views paint over it.
        super.dispatchDraw(canvas)
    }

    override fun setData(data: V3ImageTextSnippetType6Data?) {
        // A null item returns early and leaves the previous binding, animator and data untouched.
        data ?: return
        this.data = data
        gradient = null
        // cancel runs before removeAllListeners, so a shine still in progress gets its cancel
        // callback and hides titleShine before the listeners are dropped.
        animator?.cancel()
        animator?.removeAllListeners()

        // The view named tag2 is bound from tag1Data and hidden when that field is absent.
        data.tag1Data?.let {
            tag2.visibility = View.VISIBLE
            tag2.setTagData(data.tag1Data)
            tag2.setBackgroundColorOrGradient(data.tag1Data)
        } ?: run {
            tag2.visibility = View.GONE
        }

        title.setZTextData(
            ZTextData.Companion.create(
                type = 24,
                data = data.titleData,
                defaultTextColor = R.color.sushi_white
            )
        )
        // Runs after setZTextData so the fixed size_42 size overrides the size from the text data,
        // but only when the data gives no font.
        if(data.titleData?.font == null) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.size_42))
        }
        subtitle1.setZTextData(
            ZTextData.Companion.create(
                type = 12,
                data = data.subtitle1Data,
                defaultTextColor = R.color.sushi_white
            )
        )
        subtitle2.setZTextData(
            ZTextData.Companion.create(
                type = 12,
                data = data.subtitle2Data,
                defaultTextColor = R.color.sushi_white
            )
        )

        setMiddleContainerData(data)

        data.buttonData?.let { buttonData->
            bottomButtonContainer.visibility = View.VISIBLE
            // Sets the corner radius on the data's own gradient object before applying it; without
            // a gradient the button keeps no background.
            buttonData.bgGradient?.let {
                it.cornerRadius = dpToPxInt(12).toFloat()
                bottomButtonContainer.setGradientBackground(it, direction = GradientDrawable.Orientation.LEFT_RIGHT)
            } ?: run {
                bottomButtonContainer.background = null
            }

            buttonText.setZTextData(
                ZTextData.Companion.create(
                    type = 35,
                    data = TextData(
                        text = buttonData.text,
                        color = buttonData.color,
                        prefixIcon = buttonData.prefixIcon,
                        suffixIcon = buttonData.suffixIcon
                    ),
                    defaultTextColor = R.color.sushi_white
                )
            )

            // The click listener captures this bind's clickAction and data. Without a clickAction
            // the listener is cleared and the press animation removed, so the button stays visible
            // but inert.
            buttonData.clickAction?.let { clickAction ->
                bottomButtonContainer.setOnClickListener(OnClickListener {
                    interaction?.onV3ImageTextSnippetType6ButtonClicked(clickAction, data)
                })
            } ?: run {
                bottomButtonContainer.setOnClickListener(null)
                bottomButtonContainer.stateListAnimator = null
            }
        } ?: run {
            bottomButtonContainer.visibility = View.GONE
        }

        data.gradientColorData?.let {
            // topRadius, when present, sets the container background's radius; otherwise
            // cornerRadius is used.
            applyGradientBackground(container, it, data.topRadius?.toFloat() ?: cornerRadius)
        } ?: run {
            container.background = null
        }

        data.bottomContainer?.let { bottomContainerData ->
            bottomContainer.visibility = View.VISIBLE

            bottomContainerData.topSeparatorGradient?.let {
                bottomContainerSeparator.visibility = View.VISIBLE
                bottomContainerSeparator.setGradientBackground(it)
            } ?: run {
                bottomContainerSeparator.visibility = View.GONE
            }

            bottomContainerTitle.setZTextData(
                ZTextData.Companion.create(
                    type = 24,
                    data = bottomContainerData.titleData,
                    defaultTextColor = R.color.sushi_white
                )
            )

            bottomContainerData.bgGradient?.let { gradient ->
                // Border radius takes precedence, then the gradient's own non-zero radius
                var radius = cornerRadius
                // Reads the data stored at the start of setData. For example, with no border
                // radius and a gradient radius of 0, the radius falls back to cornerRadius.
                val borderRadius = this.data?.border?.radius
                if (borderRadius != null) {
                    radius = dpToPx(borderRadius).toFloat()
                } else if (gradient.cornerRadius != 0f) {
                    radius = gradient.cornerRadius
                }
                // Only the bottom corners are rounded
                gradient.cornerRadiusArray = arrayListOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    radius,
                    radius,
                    radius,
                    radius)
                bottomContainer.setGradientBackground(gradient, direction = GradientDrawable.Orientation.LEFT_RIGHT)
            } ?: run {
                bottomContainer.background = null
            }
        } ?: run {
            bottomContainer.visibility = View.GONE
        }

        // The shine is only considered while the bottom container is visible; it is hidden in
        // every other branch.
        if (bottomContainer.visibility == View.VISIBLE) {
            val should = this.data?.bottomContainer?.shouldShowShimmer == true
             if(should) {
                 // The shine is shown only once per data item
                 this.data?.bottomContainer?.shouldShowShimmer = false

                 // Posted so the title has been laid out and its width is known; before layout the
                 // width could still be 0, giving a zero-width gradient.
                 bottomContainerTitle.post {
                    // The gradient spans exactly one title width, and MIRROR tiling repeats it
                    // reflected beyond that width.
                    val gradientXAxisShift: Float = bottomContainerTitle.width.toFloat()
                    val gradient = LinearGradient(
                        0f, 0f, gradientXAxisShift, 0f, shimmerColors,
                        null, Shader.TileMode.MIRROR
                   )
                   val matrix = Matrix()
                   animator = ObjectAnimator().apply {
                       // Translating by twice the width covers one full mirrored period. For
                       // example, a 300 px title animates from 0 to 600 px, and the pattern at 600
                       // px matches the one at 0.
                       setFloatValues(0f, 2f * gradientXAxisShift)
                       interpolator = AccelerateInterpolator()
                       duration = 1200L
                       // The animator has no target, so this listener does the work: it shifts the
                       // shader by the current value and redraws titleShine.
                       addUpdateListener {
                           val value = it.animatedValue as Float
                           matrix.setTranslate(value, 0f)
                           gradient.setLocalMatrix(matrix)
                           titleShine.invalidate()
                       }
                       // Hides titleShine once the 1200 ms run after the 1000 ms delay ends, or
                       // when setData cancels it.
                       addListener(TitleShineAnimatorListener(this@V3ImageTextSnippetType6View))
                       startDelay = 1000L
                   }
                   titleShine.background = ShapeDrawable(
                       RectShape()
                   ).apply {
                       // Inside this apply, paint is the ShapeDrawable's own paint, not the view's
                       // border paint field, so the border stroke is unaffected.
                       paint.apply {
                           setShader(gradient)
                           style = Paint.Style.FILL
                       }
                   }
                   animator?.start()
                   titleShine.visibility = View.VISIBLE
               }
            } else {
                titleShine.visibility = View.GONE
            }
        }  else {
            titleShine.visibility = View.GONE
        }

    }

    /**
     * Implemented by the host to handle the bottom button's click action together with the item
     * that was bound when the listener was set.
     */
    interface ButtonClickListener {
        fun onV3ImageTextSnippetType6ButtonClicked(actionItemData: ActionItemData, data: V3ImageTextSnippetType6Data)
    }

    companion object {
        /**
         * Default for both defStyleAttr and defStyleRes, meaning no style attribute or resource is
         * applied.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}
