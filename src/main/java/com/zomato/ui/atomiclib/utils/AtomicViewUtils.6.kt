package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagDataSize
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.inputtext.ZImeInputTypeData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.d_2
import eightbitlab.com.blurview.f_2

object AtomicViewUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        dp * context.resources.displayMetrics.density + 0.5f

    @JvmStatic
    fun ZTextView.setTextWithIcons(
        rtl: Boolean,
        separator: String,
        text: String,
        iconSizeSingle: Float,
        textColor: Int,
        iconSize: Float? = null,
        iconSpacingBetween: Int? = null,
        separatorNum: Int = 1,
        alignment: Int? = null
    ) {
        val sb = StringBuilder()
        val strings = mutableListOf<String>()
        val drawableStartList: MutableList<Int> = mutableListOf()
        val drawableEndList: MutableList<Float> = mutableListOf()
        // Drawables from any earlier call are cleared first, because only the returned span should
        // carry icons.
        setTextDrawableStart(null)
        setTextDrawableEnd(null)
        if (alignment != null) {
            setTextViewType(alignment)
        }
        setTextColor(textColor)
        // Each "$" placeholder is later replaced by an icon
        if (rtl) {
            // In RTL the placeholders go before the text. For LTR with separatorNum 2, "Veg"
            // becomes "Veg $ $".
            repeat(separatorNum) {
                sb.append("$ ")
            }
            sb.append(text)
        } else {
            sb.append(text)
            repeat(separatorNum) {
                sb.append(" $")
            }
        }

        // One separator per placeholder. The spacing and size lists stay empty when their argument
        // is null.
        repeat(separatorNum) {
            strings.add(separator)
            iconSpacingBetween?.let { drawableStartList.add(it) }
            iconSize?.let { drawableEndList.add(it) }
        }

        val span = TextIconSupportUtils.buildIconText(
            context,
            sb,
            strings.toTypedArray(),
            drawableStartList.toIntArray(),
            drawableEndList.toFloatArray(),
            false,
            iconSizeSingle,
            textColor
        )
        setText(span)
    }

    @JvmStatic
    fun wrapTextToWidth(text: String, maxWidth: Float, paint: Paint): ArrayList<String> {
        val lines = ArrayList<String>()
        val words = ArrayList<String>()
        if (TextUtils.isEmpty(text)) {
            return lines
        }
        // Only trailing empty lines are dropped. Each remaining source line is wrapped on its own,
        // so a newline always starts a new output line.
        val textArray = text.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (textArrayLine: String in textArray) {
            val array = textArrayLine.split("\\s".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (word: String in array) {
                if (paint.measureText(word) < maxWidth) {
                    addWordWrapped(maxWidth, paint, lines, words, word)
                } else {
                    var letters: List<String>
                    // A word exactly as wide as maxWidth is kept whole instead of being split.
                    if (TextUtils.isEmpty(word) ||
                        paint.measureText(word) <= maxWidth
                    ) {
                        letters = listOf(word)
                    } else {
                        // Break a word wider than maxWidth into chunks that fit
                        letters = ArrayList<String>()
                        // Chunking example with 10px per letter and maxWidth 25: "abcdef" gives
                        // "ab", "cd", "ef". A chunk is cut as soon as adding the next letter would
                        // reach maxWidth, so every chunk stays strictly narrower.
                        var start = 0
                        var end = 1
                        while (end <= word.length) {
                            if (paint.measureText(word.substring(start, end)) >= maxWidth) {
                                letters.add(word.substring(start, end - 1))
                                start = end - 1
                            }
                            if (end == word.length) {
                                letters.add(word.substring(start, end))
                            }
                            end++
                        }
                    }
                    for (word: String in letters) {
                        addWordWrapped(maxWidth, paint, lines, words, word)
                    }
                }
            }
            // Flushes the words still pending from this source line. The list is cleared so they
            // never join the next line.
            if (!words.isEmpty()) {
                lines.add(TextUtils.join(" ", words))
            }
            words.clear()
        }
        return lines
    }

    @JvmStatic
    fun disableClipChildren(view: View) {
        // A view with no parent is left untouched, even if it is a ViewGroup. The walk upward
        // stops at the first parent that is not a View.
        if (view.parent == null) {
            return
        }

        if (view is ViewGroup) {
            view.clipChildren = false
        }
        if (view.parent is View) {
            disableClipChildren(view.parent as View)
        }
    }

    @JvmStatic
    fun disableClipChildrenAndPadding(view: View) {
        if (view.parent == null) {
            return
        }

        if (view is ViewGroup) {
            view.clipChildren = false
            view.clipToPadding = false
        }
        if (view.parent is View) {
            disableClipChildrenAndPadding(view.parent as View)
        }
    }

    @JvmStatic
    fun applyOutlineRadius(radius: Float, offset: Int, view: View?) {
        if (view == null) {
            return
        }
        view.outlineProvider = TopCornerOutlineProvider(offset, radius)
        view.clipToOutline = true
    }

    @JvmStatic
    fun applyOutlineRadiusWithBottom(radius: Float, offset: Int, view: View?) {
        if (view == null) {
            return
        }
        view.outlineProvider = AllCornerOutlineProvider(offset, radius)
        view.clipToOutline = true
    }

    @JvmStatic
    fun adjustColorValue(v: Float, alpha: Float, color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= v
        // The alpha of color is discarded and replaced by alpha (0 to 1) scaled to 0..255, so 0.5
        // gives 127. v scales the HSV brightness.
        return Color.HSVToColor((255 * alpha).toInt(), hsv)
    }


    @JvmStatic
    fun createRoundedBackground(cornerRadius: Float, color: Int, view: View): GradientDrawable {
        val bgShape = GradientDrawable()
        bgShape.shape = GradientDrawable.RECTANGLE
        bgShape.setColor(color)
        view.background = bgShape
        // A radius of zero or below leaves square corners. The drawable is already the view's
        // background, so setting the radius later still applies.
        if (cornerRadius > 0.0f) {
            bgShape.cornerRadius = cornerRadius
        }
        return bgShape
    }

    @JvmStatic
    fun createStrokedDrawable(
        color: Int,
        cornerRadius: Float,
        strokeColor: Int,
        strokeWidth: Int
    ): GradientDrawable {
        val bgShape = DrawableHelper.createShapeDrawable(GradientDrawable.RECTANGLE, color)
        if (cornerRadius > 0.0f) {
            bgShape.cornerRadius = cornerRadius
        }
        bgShape.setStroke(strokeWidth, strokeColor)
        return bgShape
    }

    @JvmStatic
    fun Context.getSecondaryTextColor(): Int =
        ThemeUtils.getThemeColor(android.R.attr.textColorSecondary, this)

    @JvmStatic
    fun View.setViewWidth(width: Float) {
        var lp = this.layoutParams
        if (lp == null) {
            // Without layout params, the height is the view's current height, which is 0 before
            // the first layout.
            lp = ViewGroup.LayoutParams(width.toInt(), height)
        } else {
            lp.width = width.toInt()
        }
        this.layoutParams = lp
    }

    @JvmStatic
    fun ImageView.setImageSaturation(saturation: Float) {
        val matrix = ColorMatrix()
        // 0 renders grayscale and 1 leaves colors unchanged.
        matrix.setSaturation(saturation)
        val filter = ColorMatrixColorFilter(matrix)
        colorFilter = filter
    }

    @JvmStatic
    fun getScreenHeight(): Int = AtomicLibInit.context.getDisplayHeight()

    @JvmStatic
    fun getScreenWidth(): Int = AtomicLibInit.context.getDisplayWidth()

    @JvmStatic
    fun Context.getDisplayHeight(): Int = resources.displayMetrics.heightPixels

    @JvmStatic
    fun Context.getDisplayWidth(): Int = resources.displayMetrics.widthPixels

    @JvmStatic
    fun setImeOptionFromType(field: ZTextInputField?, data: ZImeInputTypeData?) {
        if (field == null) return
        data?.let {
            when (it) {
                // Other values, and null data, leave imeOptions as they were.
                ZImeInputTypeData.IME_ACTION_DONE -> field.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                ZImeInputTypeData.IME_ACTION_NEXT -> field.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                else -> {}
            }
        }
    }

    @JvmStatic
    fun BlurView.setupBlur(rootView: ViewGroup): d_2 {
        val controller: d_2
        // From API 31 (S) the blur uses RenderEffectBlur. Older versions use f_2, built on the
        // application context rather than the view's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blur = RenderEffectBlur()
            // In both branches the current value of a is called before it is replaced with the new
            // controller.
            this.a.a()
            controller = d_2(this, rootView, this.b, blur)
            this.a = controller
        } else {
            val blur = f_2(rootView.context.applicationContext)
            this.a.a()
            controller = d_2(this, rootView, this.b, blur)
            this.a = controller
        }
        return controller
    }


    @JvmStatic
    fun setCornerRadiusData(view: View, data: CornerRadiusData2?) {
        val topRadius = data?.topRadius
        val bottomRadius = data?.bottomRadius

        // When both radii are present, bottomRadius is not read. topRadius is passed for every
        // corner.
        if (topRadius != null && bottomRadius != null) {
            // Top rounded, bottom rounded
            applyOutlineRadiusWithBottom(topRadius, 0, view)
        } else if (topRadius != null && bottomRadius == null) {
            // Only top rounded
            applyOutlineRadius(topRadius, 0, view)
        } else if (bottomRadius != null && topRadius == null) {
            // Only bottom rounded
            setRoundedOutline(view, bottomRadius)
        } else {
            // No rounding
            view.outlineProvider = null
            // Clears clipping too, so a view rounded earlier by this method shows square corners
            // again.
            view.clipToOutline = false
        }
    }

    @JvmStatic
    fun setImageOrHide(view: ImageView?, data: ImageData?, ratio: Float? = null) {
        if (view == null) return
        val url = data?.url
        var visibility = View.VISIBLE
        // Blank URLs hide the view without loading. Otherwise it is forced visible, in case an
        // earlier bind hid it.
        if (url == null || url.isBlank()) {
            visibility = View.GONE
        } else {
            view.loadImage(data, ratio)
        }
        view.visibility = visibility
    }

    @JvmStatic
    fun setZImageOrHide(view: ImageView?, data: ZImageData?, ratio: Float?) {
        if (view == null) return
        val url = data?.url
        var visibility = View.VISIBLE
        if (url == null || url.isBlank()) {
            visibility = View.GONE
        } else {
            view.loadZImage(data, ratio = ratio)
        }
        view.visibility = visibility
    }

    @JvmStatic
    fun setInputTypeFromString(
        field: ZTextInputField?,
        typeString: String?
    ) {
        if (field == null) return
        val inputType = getInputType(typeString)
        // An unrecognised type string keeps the field's current input type.
        if (inputType != null) {
            field.setInputType(inputType)
        }
    }

    @JvmStatic
    fun getTagSizeType(size: String?): Int =
        when (size) {
            TagDataSize.SIZE_LARGE -> 3
            TagDataSize.SIZE_EXTRA_LARGE -> 4
            TagDataSize.SIZE_MEDIUM -> 2
            TagDataSize.SIZE_SMALL -> 1
            TagDataSize.SIZE_TINY -> 0
            else -> 2
        }

    @JvmStatic
    fun setLayoutGravity(view: View, gravity: Int) {
        val lp = view.layoutParams
        if (lp is LinearLayout.LayoutParams) {
            lp.gravity = gravity
        } else if (lp is FrameLayout.LayoutParams) {
            lp.gravity = gravity
        }
        // Reassigned even for other params types, which still requests a layout.
        view.layoutParams = lp
    }

    @JvmStatic
    fun sizeZRoundedImage(
        imageView: ZRoundedImageView?,
        data: ZImageData?,
        defaultRatio: Float,
        defaultHeightDp: Int
    ) {
        if (imageView == null) return
        val url = data?.url
        if (url.isNullOrEmpty()) return

        val heightPx = data?.height?.let { dpToPxInt(it) } ?: getPixelOffset(defaultHeightDp, imageView.context)
        // Border width counts once per side and is subtracted as given, with no dp conversion.
        // With density 3, a height of 40dp and border 2 give 120 - 4 = 116px. A ratio of 1.5 then
        // makes the width 174px.
        val borderWidth = ((data?.border?.width ?: 0f) * 2).toInt()
        val finalHeight = heightPx - borderWidth

        val ratio = data?.aspectRatio ?: defaultRatio
        val finalWidth = (ratio * finalHeight).toInt()

        val params = imageView.layoutParams
        // Skips the layout pass when the size is already right. layoutParams must be set before
        // this call.
        if (params.height == finalHeight && params.width == finalWidth) return
        params.width = finalWidth
        params.height = finalHeight
        imageView.layoutParams = params
        imageView.requestLayout()
    }

    @JvmStatic
    fun resizeZRoundedImage(
        imageView: ZRoundedImageView?,
        data: ImageData?,
        defaultRatio: Float,
        defaultHeightDp: Int
    ) {
        if (imageView == null) return
        val url = data?.url
        if (url.isNullOrEmpty()) return

        val heightPx = data?.height?.let { dpToPxInt(it) } ?: getPixelOffset(defaultHeightDp, imageView.context)
        val borderWidth = ((data?.border?.width ?: 0f) * 2).toInt()
        val finalHeight = heightPx - borderWidth

        val ratio = data?.aspectRatio ?: defaultRatio
        val finalWidth = (ratio * finalHeight).toInt()

        val params = imageView.layoutParams
        // Unlike sizeZRoundedImage, the size is applied and relayout requested even when it is
        // unchanged.
        params.width = finalWidth
        params.height = finalHeight
        imageView.layoutParams = params
        imageView.requestLayout()
    }

    @JvmStatic
    fun resizeImageView(
        returnImage: ImageView?,
        imageData: ImageData?,
        defaultWidth: Int,
        defaultHeight : Int
    ) {
        if (returnImage == null) return
        val url = imageData?.url
        if (url.isNullOrEmpty()) return

        // With both width and aspect ratio given, the height follows from them
        val heightPx = if (imageData?.width != null && imageData.aspectRatio != null) {
            // Width divided by ratio gives the height. With density 3, a 100dp width and ratio 2
            // give 300px wide and 150px high.
            imageData.width?.let { (dpToPxInt(it) / (imageData.aspectRatio ?: 1f)).toInt() } ?: 0
        } else {
            imageData?.height?.let { dpToPxInt(it) } ?: getPixelOffset(defaultHeight, returnImage.context)
        }
        val borderWidth = ((imageData?.border?.width ?: 0f) * 2).toInt()
        val finalHeight = heightPx - borderWidth

        // If height is given without an aspect ratio, the ratio falls back to 0 and the width
        // becomes 0. Any border is still subtracted after that.
        val widthPx = imageData?.width?.let { dpToPxInt(it) }
            ?: imageData?.height?.let { (dpToPxInt(it) * (imageData?.aspectRatio ?: 0f)).toInt() }
            ?: getPixelOffset(defaultWidth, returnImage.context)
        // The same doubled border is taken off the width as well as the height.
        val borderWidth1 = ((imageData?.border?.width ?: 0f) * 2).toInt()
        val finalWidth = widthPx - borderWidth1

        val params = returnImage.layoutParams
        if (params.height == finalHeight && params.width == finalWidth) return
        params.width = finalWidth
        params.height = finalHeight
        returnImage.layoutParams = params
        returnImage.requestLayout()
    }

    @JvmStatic
    fun applyAspectRatioSize(
        imageView: ZRoundedImageView?,
        data: ImageData?,
        defaultRatio: Float,
        defaultHeightDp: Int
    ) {
        if (imageView == null) return
        val img = data?.url
        if (img.isNullOrEmpty()) return

        val height = (data?.height?.let { dpToPxInt(it) } ?: getPixelOffset(defaultHeightDp, imageView.context)) -
            ((data?.border?.width ?: 0f) * 2).toInt()
        val aspectRatio = data?.aspectRatio ?: defaultRatio
        val width = (aspectRatio * height).toInt()

        val params = imageView.layoutParams
        if (params.height != height || params.width != width) {
            params.width = width
            params.height = height
            imageView.layoutParams = params
            imageView.requestLayout()
        }
    }


    @JvmStatic
    fun applyCornerRadiusByType(
        data: ImageData?,
        imageView: ZRoundedImageView,
        defaultRadius: Float,
        midRadius: Float,
        topBottomRadius: Float,
        bottomRadius: Float
    ) {
        if (data == null) return
        when (data.type) {
            ImageType.TOP -> imageView.setCornerRadius(midRadius)
            ImageType.TOP_BOTTOM -> imageView.setCornerRadius(topBottomRadius)
            ImageType.BOTTOM -> imageView.setCornerRadius(bottomRadius)
            else -> imageView.setCornerRadius(defaultRadius)
        }
    }
}
