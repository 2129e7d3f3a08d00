package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.MarginConfigData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.TagDataSize
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.atomiclib.data.text.TextSizeBuilder
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import android.support.v4.media.a_2
import kotlin.Pair

object AtomicViewUtils {

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun View?.setMarginsFromConfig(data: MarginConfigData?) {
        val top = data?.marginTop?.let { a_2.i(it) }
        val bottom = data?.marginBottom?.let { a_2.i(it) }
        val start = data?.marginStart?.let { a_2.i(it) }
        val end = data?.marginEnd?.let { a_2.i(it) }
        setMargins(start, top, end, bottom)
    }

    @JvmStatic
    fun computeTagLayout(width: Int, tags: List<TagData>, config: LayoutConfigData): Pair<Pair<Int, Int>, Pair<Int, Float>> {
        val tagPaint = Paint()
        var height = 0
        var lines = 1
        var specialForView = 0
        var specialWidth = 0.0f
        var curWidth = 0f
        for ((index, tag) in tags.withIndex()) {
            // A fresh Rect is used on each pass, so a tag with null text measures 0 and still adds
            // its padding.
            val bounds = Rect()
            tagPaint.run {
                textSize = getFontSizePx(tag.tagText?.font, 14)
                typeface = getTypefaceForStyle(tag.tagText?.font, 14)
                style = Paint.Style.FILL
            }
            tag.tagText?.text?.run {
                val trimmed = this.trim()
                tagPaint.getTextBounds(trimmed, 0, trimmed.length, bounds)
            }
            val hdata = bounds.width()
            val vdata = bounds.height()
            // This is overwritten on each pass, so the result is the height of the last tag.
            height = vdata + config.paddingTop + config.paddingBottom
            // Only tags after the first add marginEnd. With padding 8+8 and margin 4, tags 50px
            // and 30px wide give running widths 66, then 116.
            curWidth += if (index == 0) hdata + config.paddingStart + config.paddingEnd else hdata + config.paddingStart + config.paddingEnd + config.marginEnd
            // The running width is never reset, so every tag after the first overflow adds one to
            // lines.
            if (curWidth > width - (config.marginEnd)) lines++

            if (lines == 1) {
                // This counts tags, not an index. It stays at the count of tags that fit before
                // the first overflow.
                specialForView = index + 1
                specialWidth = curWidth
            }
        }

        return Pair(Pair(height, lines), Pair(specialForView, specialWidth))
    }

    @JvmStatic
    fun dpToPxFromXdpi(context: Context, dp: Float): Int = Math.round(dp * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))

    @JvmStatic
    fun xdpiToPx(dp: Int, context: Context) = Math.round(dp * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))

    @JvmStatic
    fun TextSizeData.buildTextSize() =
        TextSizeBuilder().apply {
            this@buildTextSize.weight?.let { weight = it }
            // A size that isn't numeric is logged, and the builder's default fontSize is kept.
            // Weight has already been applied.
            try {
                this@buildTextSize.size?.toInt()?.let { fontSize = it }
            } catch (e: NumberFormatException) {
                AtomicLibInit.logException(e)
            }

        }.create()

    @JvmStatic
    fun getFontSizePx(data: TextSizeData?, defaultSize: Int): Float {
        val resources = AtomicLibInit.context.resources
        // With no size data, defaultSize is passed as a plain int.
        return ChatUiKitUtils.getTextSizeInPx(ZTextView.Companion, data?.buildTextSize() ?: defaultSize, resources)
    }

    @JvmStatic
    fun measureText(text: String, fontSize: Float, typeface: Typeface?): Rect {
        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = fontSize
            typeface?.let { this.typeface = it }
        }

        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)
        return bounds
    }

    @JvmStatic
    fun View?.setMarginsFromResources(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        // These are dimension resource ids, not pixels. A null view or a null id leaves that side
        // null.
        val resourcesStart = start?.let { this?.resources?.getDimensionPixelOffset(it) }
        val resourcesTop = top?.let { this?.resources?.getDimensionPixelOffset(it) }
        val resourcesEnd = end?.let { this?.resources?.getDimensionPixelOffset(it) }
        val resourcesBottom = bottom?.let { this?.resources?.getDimensionPixelOffset(it) }

        setMargins(resourcesStart, resourcesTop, resourcesEnd, resourcesBottom)
    }

    @JvmStatic
    fun View?.setMarginsFromLayoutConfig(data: LayoutConfigData?) {
        if (data == null) return
        setMarginsFromResources(data.marginStart, data.marginTop, data.marginEnd, data.marginBottom)
    }

    @JvmStatic
    fun View?.applyMargins(start: Int?, top: Int?, end: Int?, bottom: Int?) {
        // Views without MarginLayoutParams are left untouched.
        val layoutParams = this?.layoutParams as? ViewGroup.MarginLayoutParams ?: return

        if (matchesOrNull(layoutParams.marginStart, start) && matchesOrNull(layoutParams.topMargin, top) &&
            matchesOrNull(layoutParams.bottomMargin, bottom) && matchesOrNull(layoutParams.marginEnd, end)) return

        // A null side keeps its current margin.
        val finalStart = start ?: layoutParams.marginStart
        val finalTop = top ?: layoutParams.topMargin
        val finalEnd = end ?: layoutParams.marginEnd
        val finalBottom = bottom ?: layoutParams.bottomMargin

        layoutParams.setMargins(finalStart, finalTop, finalEnd, finalBottom)
    }

    @JvmStatic
    fun createTag(context: Context, tag: TagData, data: LayoutConfigData): ZTag {
        return ZTag(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.setMarginsFromResources(data.marginStart, data.marginTop, data.marginEnd, data.marginBottom)
            // Mutates the caller's TagData so that setData sees a size.
            tag.tagSize = tag.tagSize ?: TagDataSize.DEFAULT_SIZE

            setData(tag)

            this.setBackgroundColorOrGradient(tag)

            // Padding is applied after setData and the background are set.
            setPaddingFromResources(data.paddingStart, data.paddingTop, data.paddingEnd, data.paddingBottom)
        }
    }

    @JvmStatic
    fun shouldAutoScroll(galleryData: ZCarouselGalleryRvData?): Boolean {
        // Auto-scroll is off whenever accessibility is enabled, whatever the data says. Null data
        // or a null flag counts as true.
        return !AtomicLibInit.context.getSystemService(Context.ACCESSIBILITY_SERVICE).let {
            it is AccessibilityManager && it.isEnabled
        } && (galleryData?.shouldAutoScroll ?: true)
    }

    @JvmStatic
    fun shouldUseViewportDimensions(data: ImageDimensionInterface?): Boolean {
        // Int.MIN_VALUE marks a viewport dimension that is not set.
        if (data != null && data.viewportWidth != Int.MIN_VALUE && data.viewportHeight != Int.MIN_VALUE) {
            val provider = AtomicLibInit.provider
            if (provider != null) {
                // Only the presence of a provider decides the result.
                provider.checkViewportSupport()
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isUnderlineButton(data: ButtonData?): Boolean =
        data?.underlineData != null && (data.type == "underlined" || data.type == "underline")

    @JvmStatic
    fun View?.setSize(width: Int, height: Int) {
        if (this == null) return

        layoutParams.width = width
        layoutParams.height = height
        // Reassigning layoutParams makes the view request a new layout.
        this.layoutParams = layoutParams
    }

    @JvmStatic
    fun View?.setWeight(weight: Float?) {
        val linearLayoutParams = this?.layoutParams as? LinearLayout.LayoutParams

        weight?.let { linearLayoutParams?.weight = weight }
    }

    @JvmStatic
    fun ChatWindow.scrollToPosition(position: Int) {
        val scroller = object : LinearSmoothScroller(this.context) {
            override fun getVerticalSnapPreference(): Int {
                // The target item's top is aligned with the list's top.
                return SNAP_TO_START
            }
        }
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }

    @JvmStatic
    fun RecyclerView.doWhenReady(callback: (RecyclerView) -> Unit) {
        val notifier = RecyclerViewReadyNotifier(this)
        notifier.listener = object : RecyclerViewReadyNotifier.Listener {
            override fun onReady() {
                callback(this@doWhenReady)
            }
        }
        notifier.view.post(notifier.runnable)
    }

    @JvmStatic
    fun drawGradientBorder(
        view: View,
        canvas: Canvas?,
        border: Border,
        paint: Paint,
        path: Path,
        bounds: Rect,
        gradient: LinearGradient?,
        strokeWidth: Int,
        corners: FloatArray,
        startX: Int = 0,
        startY: Int = 0,
        height: Int = view.measuredHeight,
        width: Int = view.measuredWidth,
        marginConfig: MarginConfigData? = null
    ): LinearGradient? {
        // With null or empty colors nothing is drawn and the incoming gradient is returned
        // unchanged.
        val colorCount = border.colors?.size ?: 0
        if (colorCount < 1) return gradient
        if (colorCount < 2) {
            // A linear gradient needs at least two colors, so a single color is repeated
            border.colors?.let { it.add(it[0]) }
        }
        // Cleared so repeated draws with a shared path don't stack rounded rects.
        path.reset()
        marginConfig?.let {
            // Margins inset the rect. For example, startX 0, width 100, marginStart 4 and
            // marginEnd 6 give left 4 and right 94.
            bounds.set(
                (it.marginStart ?: 0) + startX,
                (it.marginTop ?: 0) + startY,
                width - (it.marginEnd ?: 0),
                height + startY - (it.marginBottom ?: 0)
            )
        } ?: bounds.set(startX, startY, width, height + startY)

        // A gradient passed in is reused as is, so later changes to bounds or colors don't affect
        // it. Callers keep the returned one for the next draw.
        val borderGradient = gradient ?: LinearGradient(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            border.colors?.mapNotNull { resolveColorWithAlpha(view.context, it) }?.toIntArray() ?: IntArray(0),
            null,
            Shader.TileMode.CLAMP
        )
        paint.isAntiAlias = true
        // A border width in dp takes priority over strokeWidth, which is already in px.
        paint.strokeWidth = (border.width?.let { dpToPx(it) } ?: strokeWidth).toFloat()
        paint.shader = borderGradient
        path.addRoundRect(RectF(bounds), corners, Path.Direction.CW)
        canvas?.drawPath(path, paint)
        return borderGradient
    }

    @JvmStatic
    fun String?.toGravity(): Int = when (this) {
        "center" -> Gravity.CENTER
        "right" -> Gravity.END
        "left" -> Gravity.START
        "center_vertical" -> Gravity.CENTER_VERTICAL
        "center_horizontal" -> Gravity.CENTER_HORIZONTAL
        else -> Gravity.START
    }

    @JvmStatic
    fun fontResourceForWeight(weight: Int): Int {
        return when (weight) {
            100 -> R.style.TextAppearance_Sushi_Thin
            200 -> R.style.TextAppearance_Sushi_ExtraLight
            300 -> R.style.TextAppearance_Sushi_Light
            400 -> R.style.TextAppearance_Sushi_Regular
            500 -> R.style.TextAppearance_Sushi_Medium
            600 -> R.style.TextAppearance_Sushi_SemiBold
            700 -> R.style.TextAppearance_Sushi_Bold
            800 -> R.style.TextAppearance_Sushi_ExtraBold
            else -> R.style.TextAppearance_Sushi_Regular
        }
    }

}
