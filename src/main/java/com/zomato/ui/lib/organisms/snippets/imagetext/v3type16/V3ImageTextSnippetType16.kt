/*
 * Renders a vertical card from V3ImageTextSnippetDataType16 by inflating a layout and filling a
 * title, two subtitles, a bottom image, a button and up to five stacked images, keeping the data
 * for the button's click callback. Behind those children it paints a white shape whose top and
 * bottom edges bow inward, plus a sushi_blue_200 line just under the lower edge. onSizeChanged
 * rebuilds both shapes from the new size and the held data's curveIndent, and onDraw paints them.
 * setData does not rebuild them, so the indent in use is whatever data was held at the last size
 * change.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type16

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.applyMarkdownText
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.setTrackingClickListener
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * listener is only invoked from the button's click handler set up in init.
 */
class V3ImageTextSnippetType16 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: ButtonClickListener? = null
) : LinearLayout(ctx, set, defStyleAttr), DataBindable<V3ImageTextSnippetDataType16> {

    /**
     * Both paths are rebuilt in onSizeChanged and only read in onDraw. bounds always starts at
     * (0,0), so its right and bottom equal the view's width and height.
     */
    val bezierPath = Path()
    val shadowBezierPath = Path()
    val bounds = RectF()
    /**
     * strokePaint's width also sets how far setBezierPathShadow pushes its curve out, so changing
     * the width moves the line as well.
     */
    val fillPaint: Paint
    val strokePaint: Paint
    /**
     * Each view is looked up once in init after inflation and is null if the layout has no view
     * with that id.
     */
    val titleView: ZTextView?
    val subtitleView: ZTextView?
    val subtitle1View: ZTextView?
    val button: ZButton?
    val bottomImageView: ZRoundedImageView?
    val stackImage1View: ZRoundedImageView?
    val stackImage2View: ZRoundedImageView?
    val stackImage3View: ZRoundedImageView?
    val stackImage4View: ZRoundedImageView?
    val stackImage5View: ZRoundedImageView?
    var snippetData: V3ImageTextSnippetDataType16? = null

    init {
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico).toFloat()
            color = ContextCompat.getColor(context, R.color.sushi_color_white)
        }
        this.fillPaint = fillPaint

        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_3).toFloat()
            color = ContextCompat.getColor(context, R.color.sushi_blue_200)
        }
        this.strokePaint = strokePaint

        // ViewGroups skip onDraw by default, so without this the curved background would never be
        // painted.
        setWillNotDraw(false)
        // Inflating with this as root makes the layout's views children of this LinearLayout, so
        // the orientation and gravity set next stack them centred.
        View.inflate(ctx, R.layout.layout_v3_image_text_snippet_type_16, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitle1View = findViewById(R.id.subtitle1)
        button = findViewById(R.id.button)
        bottomImageView = findViewById(R.id.bottom_image)

        stackImage1View = findViewById(R.id.stackImage1)
        stackImage2View = findViewById(R.id.stackImage2)
        stackImage3View = findViewById(R.id.stackImage3)
        stackImage4View = findViewById(R.id.stackImage4)
        stackImage5View = findViewById(R.id.stackImage5)

        // Both lambdas read snippetData when they run rather than at init, so they follow whatever
        // setData last stored. The listener is not called while snippetData is null.
        button?.setTrackingClickListener(
            { snippetData?.buttonData },
            View.OnClickListener {
                snippetData?.let { listener?.onV3ImageTextSnippetType16ButtonClick(it) }
            }
        )
    }

    // Closed outline whose top and bottom edges curve inward by [indent] around the middle.
    private fun setBezierPath(indent: Float) {
        bezierPath.reset()
        // With bounds 400×200 and indent 100 the outline starts at (0,100), pulls toward the (0,0)
        // corner to (100,50), dips to y=87.5 at x=200, rises to (300,50) and down to (400,100). It
        // then mirrors along the bottom, rising to y=112.5 at x=200. The midpoints sit at
        // 0.875×indent from each edge, so they meet once indent reaches height/1.75. x values
        // scale right directly, which holds only because left is 0.
        bezierPath.moveTo(bounds.left, bounds.bottom * 0.5f)
        bezierPath.cubicTo(
            bounds.left,
            bounds.top,
            bounds.left,
            bounds.top,
            bounds.right * 0.25f,
            bounds.top + indent * 0.5f
        )
        bezierPath.cubicTo(
            bounds.right * 0.50f,
            bounds.top + indent,
            bounds.right * 0.50f,
            bounds.top + indent,
            bounds.right * 0.75f,
            bounds.top + indent * 0.5f
        )
        bezierPath.cubicTo(
            bounds.right,
            bounds.top,
            bounds.right,
            bounds.top,
            bounds.right,
            bounds.bottom * 0.5f
        )
        bezierPath.cubicTo(
            bounds.right,
            bounds.bottom,
            bounds.right,
            bounds.bottom,
            bounds.right * 0.75f,
            bounds.bottom - indent * 0.5f
        )
        bezierPath.cubicTo(
            bounds.right * 0.50f,
            bounds.bottom - indent,
            bounds.right * 0.50f,
            bounds.bottom - indent,
            bounds.right * 0.25f,
            bounds.bottom - indent * 0.5f
        )
        bezierPath.cubicTo(
            bounds.left,
            bounds.bottom,
            bounds.left,
            bounds.bottom,
            bounds.left,
            bounds.bottom * 0.5f
        )
        bezierPath.close()
    }

    // Open stroke along the lower curve, shifted down by half the stroke width.
    private fun setBezierPathShadow(indent: Float) {
        shadowBezierPath.reset()
        // Every point is pushed outward by half the stroke width, so the stroke, which is centred
        // on the path, starts at the fill's lower edge. Its two ends are pulled in by the same
        // amount at mid-height.
        val strokeHalfWidth = strokePaint.strokeWidth * 0.5f
        shadowBezierPath.moveTo(bounds.right - strokeHalfWidth, bounds.bottom * 0.5f)
        shadowBezierPath.cubicTo(
            bounds.right,
            bounds.bottom + strokeHalfWidth,
            bounds.right,
            bounds.bottom + strokeHalfWidth,
            bounds.right * 0.75f,
            bounds.bottom - indent * 0.5f + strokeHalfWidth
        )
        shadowBezierPath.cubicTo(
            bounds.right * 0.50f,
            bounds.bottom - indent + strokeHalfWidth,
            bounds.right * 0.50f,
            bounds.bottom - indent + strokeHalfWidth,
            bounds.right * 0.25f,
            bounds.bottom - indent * 0.5f + strokeHalfWidth
        )
        shadowBezierPath.cubicTo(
            bounds.left,
            bounds.bottom + strokeHalfWidth,
            bounds.left,
            bounds.bottom + strokeHalfWidth,
            bounds.left + strokeHalfWidth,
            bounds.bottom * 0.5f
        )
    }

    /**
     * Indices 0 to 4 of list go to the five stack views in order, and entries past the fifth are
     * ignored. A missing entry or a null list passes null data. Each view is sized to size_45 on
     * any side the image does not set in dp.
     */
    private fun setStackImages(list: List<ImageData>?) {
        bindImageView(stackImage1View,
            list?.let { ListUtils2.getOrNull(0, it) },
            getPixelOffset(R.dimen.size_45, context),
            getPixelOffset(R.dimen.size_45, context)
        )
        bindImageView(stackImage2View,
            list?.let { ListUtils2.getOrNull(1, it) },
            getPixelOffset(R.dimen.size_45, context),
            getPixelOffset(R.dimen.size_45, context)
        )
        bindImageView(stackImage3View,
            list?.let { ListUtils2.getOrNull(2, it) },
            getPixelOffset(R.dimen.size_45, context),
            getPixelOffset(R.dimen.size_45, context)
        )
        bindImageView(stackImage4View,
            list?.let { ListUtils2.getOrNull(3, it) },
            getPixelOffset(R.dimen.size_45, context),
            getPixelOffset(R.dimen.size_45, context)
        )
        bindImageView(stackImage5View,
            list?.let { ListUtils2.getOrNull(4, it) },
            getPixelOffset(R.dimen.size_45, context),
            getPixelOffset(R.dimen.size_45, context)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The fill is drawn after the stroke so it covers any part of the line that reaches inside
        // the shape. Children are drawn after onDraw, so they sit on top of both shapes.
        super.onDraw(canvas)
        canvas.drawPath(shadowBezierPath, strokePaint)
        canvas.drawPath(bezierPath, fillPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 100f is used when snippetData or its curveIndent is null.
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        setBezierPath(snippetData?.curveIndent ?: 100f)
        setBezierPathShadow(snippetData?.curveIndent ?: 100f)
    }

    override fun setData(data: V3ImageTextSnippetDataType16?) {
        snippetData = data
        titleView.applyMarkdownText(ZTextData.create(type = 37, textData = data?.title, textColorId = R.color.sushi_grey_900))
        subtitleView.applyMarkdownText(ZTextData.create(type = 13, textData = data?.subtitle, textColorId = R.color.sushi_grey_900))
        subtitle1View.applyMarkdownText(ZTextData.create(type = 13, textData = data?.subtitle1, textColorId = R.color.sushi_grey_900))

        val image = data?.imageData
        // The bottom image is size_80 wide and wraps its height unless the data gives a width or
        // height in dp.
        val w = getPixelOffset(R.dimen.size_80, context)
        val h = ViewGroup.LayoutParams.WRAP_CONTENT
        bindImageView(bottomImageView, image, w, h)
        button?.setButtonData(data?.buttonData, R.dimen.dimen_0)
        setStackImages(data?.stackImagesList)
    }

    /**
     * Called with the bound data when the button is tapped.
     */
    interface ButtonClickListener {
        fun onV3ImageTextSnippetType16ButtonClick(data: V3ImageTextSnippetDataType16)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun bindImageView(view: ZRoundedImageView?, data: ImageData?, width: Int, height: Int) {
            // Nothing happens for a null view. Each side takes the data's dp size converted to
            // pixels, otherwise the caller's pixel fallback, and sizes are applied only if
            // layoutParams already exist. adjustViewBounds lets a WRAP_CONTENT side follow the
            // image's aspect ratio.
            view ?: return
            view.adjustViewBounds = true
            view.layoutParams?.apply {
                this.width = data?.width?.let { dpToPxInt(it) } ?: width
                this.height = data?.height?.let { dpToPxInt(it) } ?: height
            }
            bindImageOrHide(view, data, null)
        }
    }
}
