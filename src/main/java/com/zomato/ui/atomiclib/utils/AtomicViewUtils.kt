/*
 * Binds server-driven UI data (text, icons, images, colours, gradients, separators, steppers, tags
 * and button labels) onto Android views, and builds the drawables, outlines, spans, paints and
 * sizes those views need. Most public members are thin aliases that funnel into a few workers:
 * applyTextData and setTextData for text, loadImage and setImageOrHide for images,
 * setBorderedBackground and the GradientDrawable builders for backgrounds, setMarginsFromResources
 * and applyMargins for margins, and setPaddingFromResources for padding. Colours from data pass
 * through Context.resolveColorWithAlpha, which turns a ColorData's palette name and tint into a
 * colour and folds in its alpha or transparency. Width helpers derive an item's width from a
 * visible-card count, a fraction of the display, or a parent RecyclerView's width. Many helpers
 * read global state from AtomicLibInit (its context, tracking provider and provider), so it must
 * be initialised before any of them run.
 */
package com.zomato.ui.atomiclib.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.accessibility.AccessibilityManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import androidx.core.view.doOnLayout
import androidx.core.graphics.ColorUtils
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.sushilib.utils.color.ColorResolver
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticFontProvider
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.MarginConfigData
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.TagDataSize
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.button.UnderlineButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.inputtext.ZImeInputTypeData
import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.atomiclib.data.interfaces.TrackableItem
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeBuilder
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.markdown.DashedUnderLineProcessor
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.markdown.MarkdownProcessor
import com.zomato.ui.atomiclib.markdown.TypedSpanProcessor
import com.zomato.ui.atomiclib.markdown.TypedStyleProcessor
import com.zomato.ui.atomiclib.markdown.TypedTagProcessor
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.getPixelOffset
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.createRoundedBackground
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.hasValidViewport
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.applyImageFilter
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.getDashedUnderlineSpacing
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.setPaddingFromResources
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.buildTextSize
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.calculateItemWidth
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.dpToPxInt
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.createStrokedDrawable
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.parseColorOrDefault
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.getTextAlignment
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.zimageloader.ZImageLoader
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.BlurViewFacade
import eightbitlab.com.blurview.RenderScriptBlur
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayDeque
import java.util.HashMap
import kotlin.Pair
import kotlin.math.floor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object AtomicViewUtils {
    /** Whether the soft keyboard covers part of [rootView]'s window (more than a seventh of it). */
    @JvmStatic
    fun isKeyboardVisible(rootView: View): Boolean {
        // The visible frame is the part of the window not covered by system windows; when the soft
        // keyboard opens, its bottom edge moves up while the root view keeps its full height.
        val visible = android.graphics.Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.height
        // Example: a root 2100 px tall whose visible frame ends at 1200 has 900 px hidden, more
        // than 2100 / 7 = 300, so the keyboard counts as shown. A root that has not been laid out
        // (height 0) always gives false, which also keeps the division from mattering.
        return height > 0 && height - visible.bottom > height / 7
    }

    /**
     * Resolves the colorAccent attribute against the context's theme, so the result follows
     * whatever theme that context carries rather than the application default.
     */
    @JvmStatic
    fun getAccentColor(context: Context): Int =
        ThemeUtils.getColorFromAttr(
            android.R.attr.colorAccent,
            context
        )

    /**
     * Resolves the windowBackground attribute of the context's theme as a colour; the same lookup
     * is used later for the solid toolbar colour.
     */
    fun getWindowBackgroundColor(context: Context): Int =
        ThemeUtils.getColorFromAttr(
            android.R.attr.windowBackground,
            context
        )

    /**
     * Counts lines with wrapTextToWidth's greedy word wrap and the given paint, so the result
     * follows that method's rules rather than a TextView's own layout; empty text gives 0.
     */
    fun getLineCount(text: String, maxWidth: Float, textPaint: Paint): Int {
        return wrapTextToWidth(text, maxWidth, textPaint).size
    }

    /**
     * Pixel margins where each set bit of mask drops one side so it keeps its current margin: bit
     * 0 start, bit 1 top, bit 2 end, bit 3 bottom. Example: mask 5 (bits 0 and 2) ignores start
     * and end and applies only top and bottom; mask 0 applies every non-null side.
     */
    fun applyMarginsOptional(
        view: View?,
        startMargin: Int? = null,
        topMargin: Int? = null,
        endMargin: Int? = null,
        bottomMargin: Int? = null,
        mask: Int = 0
    ) {
        applyMargins(
            view,
            if (mask and (1 shl 0) != 0) null else startMargin,
            if (mask and (1 shl 1) != 0) null else topMargin,
            if (mask and (1 shl 2) != 0) null else endMargin,
            if (mask and (1 shl 3) != 0) null else bottomMargin
        )
    }

    /**
     * Same mask rule as applyMarginsOptional, but the surviving values reach setMargins unchanged,
     * so they are applied as pixel values and written even when they equal the current margins.
     */
    fun setMarginsOptional(
        view: View?,
        startMarginDimen: Int? = null,
        topMarginDimen: Int? = null,
        endMarginDimen: Int? = null,
        bottomMarginDimen: Int? = null,
        mask: Int = 0
    ) {
        setMargins(
            view = view,
            startMargin = if (mask and (1 shl 0) != 0) null else startMarginDimen,
            topMargin = if (mask and (1 shl 1) != 0) null else topMarginDimen,
            endMargin = if (mask and (1 shl 2) != 0) null else endMarginDimen,
            bottomMargin = if (mask and (1 shl 3) != 0) null else bottomMarginDimen
        )
    }

    /**
     * True when the rule is null (that side is left alone) or already equals the target;
     * applyMargins uses it to skip rewriting layout params when nothing would change.
     */
    fun matchesOrNull(target: Int, rule: Int?): Boolean {
        return rule == null || rule == target
    }

    /**
     * Returns a copy of the action whose postBody merges, in rising priority, the original JSON
     * body, every key of the overrides object and each non-null input value. Any JSON parse
     * failure, in either the body or the overrides, is logged through AtomicLibInit and the method
     * returns null.
     */
    fun mergePostBody(
        apiCallActionData: ApiCallActionData,
        postBodyOverrides: String?,
        postBodyInputValues: HashMap<String, Any?>
    ): ApiCallActionData? {
        return try {
            val postBody = apiCallActionData.postBody
            // The copy starts with its postBody cleared; the merged text is written into it once
            // it is known, and the original action is never changed.
            val apiCallActionData1 = apiCallActionData.copy(postBody = null)
            // The overrides are parsed up front, so malformed override text throws into the catch
            // even when there is no original body to merge into.
            val jSONObjectOverrides: JSONObject? =
                postBodyOverrides?.let { JSONObject(it) }
            // Without an original post body, the overrides string itself is used.
            var postBodyObject: Any? = postBodyOverrides
            // Only with an original body are the overrides and input values merged; without one,
            // the override text (or null) is kept exactly as passed and the input values are
            // dropped.
            if (postBody != null) {
                val postBodyJson = JSONObject(postBody)
                /*
                Write overrides on top of the original.
                 */
                jSONObjectOverrides?.let {
                    it.keys().forEach { key ->
                        val value = it.get(key)
                        // Example: body {"a":1,"b":2} with overrides {"b":3} becomes {"a":1,"b":3}
                        // before the inputs are applied.
                        postBodyJson.put(key, value)
                    }
                }
                /*
                write inputs on top of original and overrides.
                 */
                postBodyInputValues.keys.forEach { key ->
                    postBodyInputValues[key]?.let {
                        // Inputs overwrite any same-named key from the body or the overrides; a
                        // null input is skipped, so it can never erase an existing key.
                        postBodyJson.put(key, it)
                    }
                }
                postBodyObject = postBodyJson
            }
            // Kotlin's toString on a null value gives the text "null", so with neither a body nor
            // overrides the copy stores that string.
            apiCallActionData1.postBody = postBodyObject.toString()
            apiCallActionData1
        } catch (e: Exception) {
            AtomicLibInit.logException(e)
            null
        }
    }

    /**
     * Wraps the text with an Okra medium paint at textSize px, keeps the first maxLines lines
     * joined by spaces, and trims maxCharLengthAfterTruncation characters from the end when the
     * first line is not clearly longer than the second.
     */
    fun getTruncatedText(
        context: Context?,
        text: String,
        maxWidth: Float,
        maxLines: Int,
        textSize: Int,
        maxCharLengthAfterTruncation: Int
    ): String {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // Without a context the typeface stays null and the paint measures with the default
            // font, so line breaks may differ from what Okra would give.
            typeface = context?.let { ResourcesCompat.getFont(it, R.font.okra_medium) }
            setTextSize(textSize.toFloat())
        }
        val lines = wrapTextToWidth(text, maxWidth, textPaint)
        // The end index is capped at the line count, so asking for more lines than exist is fine;
        // maxLines must not be negative, since subList rejects a negative end.
        val first = lines.subList(0, minOf(maxLines, lines.size)).joinToString(" ")
        // Example: lines of 20 and 18 characters with a trim of 5: 20 < 18 + 5, so five characters
        // are dropped from the joined text. With a single line, or a first line of 30 against a
        // second of 18, the text is returned untrimmed.
        return if (lines.size > 1 && lines[0].length < lines[1].length + maxCharLengthAfterTruncation) {
            first.dropLast(maxCharLengthAfterTruncation)
        } else {
            first
        }
    }

    /**
     * Prefers the explicit aspectRatio, then width divided by height, else 1. Example: width 300
     * and height 200 give 1.5; data with only a width falls back to 1. The !! are needed because
     * the nullable properties cannot be smart-cast after the null checks.
     */
    fun getImageAspectRatio(imageData: ImageData?): Float {
        return if (imageData?.aspectRatio != null) {
            imageData.aspectRatio!!
        } else if (imageData?.width != null && imageData.height != null) {
            imageData.width!! * 1.0f / imageData.height!!
        } else {
            1.0f
        }
    }

    /**
     * Looks up the font for the text's weight through getTypefaceForWeight; a null context gives a
     * null typeface.
     */
    fun getTypeface(textData: TextData, context: Context?): Typeface? =
        getTypefaceForWeight(textData.font, context)

    /**
     * Maps a weight name to an Okra font resource, ignoring case. The names shift one step:
     * "medium" and "regular" both give okra_regular, "semibold" gives okra_medium, "bold" gives
     * okra_semibold and "extrabold" okra_bold. A null or unknown weight gives okra_regular, and a
     * null context always gives null.
     */
    fun getTypefaceForWeight(fontData: TextSizeData?, context: Context?): Typeface? =
        when {
            "light".equals(fontData?.weight, ignoreCase = true) -> context?.let { ResourcesCompat.getFont(it, R.font.okra_light) }
            "medium".equals(fontData?.weight, ignoreCase = true) -> context?.let { ResourcesCompat.getFont(it, R.font.okra_regular) }
            "regular".equals(fontData?.weight, ignoreCase = true) -> context?.let { ResourcesCompat.getFont(it, R.font.okra_regular) }
            "bold".equals(fontData?.weight, ignoreCase = true) -> context?.let { ResourcesCompat.getFont(it, R.font.okra_semibold) }
            "extrabold".equals(fontData?.weight, ignoreCase = true) -> context?.let { ResourcesCompat.getFont(it, R.font.okra_bold) }
            "semibold".equals(fontData?.weight, ignoreCase = true) -> context?.let { ResourcesCompat.getFont(it, R.font.okra_medium) }
            else -> context?.let { ResourcesCompat.getFont(it, R.font.okra_regular) }
        }

    /**
     * Pixel margins where a null side keeps its current value; a view without MarginLayoutParams
     * is left unchanged. The params are changed in place and not reassigned, so no layout request
     * is made here.
     */
    fun setMargins(
        view: View?,
        startMargin: Int? = null,
        topMargin: Int? = null,
        endMargin: Int? = null,
        bottomMargin: Int? = null
    ) {
        val marginLayoutParams = view?.layoutParams as? ViewGroup.MarginLayoutParams
        marginLayoutParams?.let {
            it.setMargins(
                startMargin ?: it.getMarginStart(),
                topMargin ?: it.topMargin,
                endMargin ?: it.getMarginEnd(),
                bottomMargin ?: it.bottomMargin
            )
        }
    }

    /**
     * Screen y of the button's bottom edge plus its bottom margin, or 0 when there is no button or
     * it is GONE. Example: a button whose top is at 1800 on screen, 120 px tall with a 16 px
     * bottom margin, gives 1936.
     */
    fun getButtonBottom(button: ZButton?): Int {
        return if (button == null || button.getVisibility() == View.GONE) {
            0
        } else {
            val arr = IntArray(2)
            button.getLocationOnScreen(arr)
            val buttonTop = arr[1]
            val bottom = buttonTop + button.getHeight()
            val bottomMargin = (button.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            bottom + bottomMargin
        }
    }

    /**
     * Builds the text view type from the font data (or uses defaultStyle when there is none), then
     * asks StaticFontProvider for the typeface of that type's font family, using the global
     * AtomicLibInit context.
     */
    fun getTypefaceForStyle(font: TextSizeData?, defaultStyle: Int): Typeface? {
        val context = AtomicLibInit.context
        val style =
            if (font != null) {
                AtomicViewUtils.buildTextSize(font)
            } else {
                defaultStyle
            }
        return StaticFontProvider.getTypeface(
            ZTextView.getFontType(style),
            context
        )
    }

    /**
     * Line limit precedence: a positive forceMaxLines, then the view's styled maxLines attribute,
     * else Int.MAX_VALUE as "unlimited"; zero or negative forced values count as absent.
     */
    fun setMaxLinesAndEllipsize(
        view: ZTextView,
        forceMaxLines: Int?,
        forceEllipsize: TextUtils.TruncateAt?
    ) {
        val forceMaxLinesPositive = forceMaxLines?.takeIf { it > 0 }
        val calculatedMaxLines =
            forceMaxLinesPositive
                ?: view.maxLinesFromStyledAttrs?.toInt()
                ?: Int.MAX_VALUE
        view.setMaxLines(calculatedMaxLines)
        val calculatedEllipsize =
            when {
                // Reads back the value just set: an unlimited view never ellipsizes, whatever
                // forceEllipsize says.
                view.getMaxLines() == Int.MAX_VALUE ->
                    null
                // A forced limit always ends with an ellipsis, using END when neither the argument
                // nor the style names one; a limit that came from the style uses the given or
                // styled ellipsize, which may leave it null.
                forceMaxLinesPositive != null ->
                    forceEllipsize ?: view.ellipsizeFromStyledAttrs ?: TextUtils.TruncateAt.END
                else ->
                    forceEllipsize ?: view.ellipsizeFromStyledAttrs
            }
        view.setEllipsize(calculatedEllipsize)
    }

    /**
     * Picks a text size dimension from the size index (0 and 2 as getSizeIndex gives large and
     * small, anything else the middle size) and the weight: weight 2 reads the sushi_textsize
     * scale, any other weight the size_ dimensions. getDimension returns unrounded pixels.
     */
    fun getTextSizeDimension(context: Context, size: Int, weight: Int): Float {
        return if (weight == 2) {
            when (size) {
                0 ->
                    context.resources.getDimension(
                        R.dimen.sushi_textsize_500
                    )
                2 ->
                    context.resources.getDimension(
                        R.dimen.sushi_textsize_200
                    )
                else ->
                    context.resources.getDimension(
                        R.dimen.sushi_textsize_300
                    )
            }
        } else {
            when (size) {
                0 ->
                    context.resources.getDimension(
                        R.dimen.size_48
                    )
                2 ->
                    context.resources.getDimension(
                        R.dimen.size25
                    )
                else ->
                    context.resources.getDimension(
                        R.dimen.size_32
                    )
            }
        }
    }

    /**
     * The gap used by a dashed underline: the small-spacing dimension when the underline type is
     * exactly "dashed" (case-sensitive), else 0, including for null data.
     */
    fun getDashedUnderlineSpacing(context: Context, buttonData: UnderlineButtonData?): Float {
        return if (buttonData?.type == "dashed") {
            context.resources?.getDimension(
                R.dimen.sushi_spacing_between_small
            ) ?: 0f
        } else 0f
    }

    /**
     * Index 0 is large, 1 medium and 2 small; matching is exact and case-sensitive, so "Large",
     * null and unknown values all count as small.
     */
    fun getSizeIndex(value: String?): Int = when (value) {
        "large" -> 0
        "medium" -> 1
        "small" -> 2
        else -> 2
    }

    /** A Compose button's size ("SMALL", "MEDIUM", "LARGE", any case) as [getSizeIndex] gives it. */
    fun getButtonSizeIndex(value: String?): Int = getSizeIndex(value?.lowercase())

    /**
     * Looks the type up in ZButton's lists in the order small, large, medium, so a type present in
     * more than one list takes the first match; an unknown or null type gives 2, the same as
     * small.
     */
    fun getButtonTypeIndex(value: String?): Int {
        return when {
            ZButton.smallButtonTypes.contains(value) -> 2
            ZButton.largeButtonTypes.contains(value) -> 0
            ZButton.mediumButtonTypes.contains(value) -> 1
            else -> 2
        }
    }

    /**
     * Height of one line in the text's font: the paint comes from measureTextPaint, with text view
     * type 22 when the data has no font, and the padding is added above and below.
     */
    fun getLineHeight(font: TextData?, padding: Int): Float {
        val fontMetrics = AtomicViewUtils.measureTextPaint(
            font?.font, 22, Rect()
        ).fontMetrics
        // Ascent is negative, so descent minus ascent is the full glyph height. Example: ascent
        // -28, descent 8 and padding 4 give 36 + 8 = 44 px.
        val textHeight = fontMetrics.descent - fontMetrics.ascent + (2 * padding)
        return textHeight
    }

    /**
     * Replaces any click listener already on the view. Each tap first reports the click to the
     * tracker, when a tracking provider is set, and only then calls onClickListener, which may be
     * null.
     */
    fun setClickListenerWithTracking(
        view: View,
        uiTrackingData: BaseTrackingData?,
        onClickListener: View.OnClickListener?
    ) {
        view.setOnClickListener(
            View.OnClickListener { v ->
                AtomicLibInit.trackingProvider?.getTracker()?.trackClick(uiTrackingData)
                onClickListener?.onClick(v)
            }
        )
    }

    /**
     * Same order as setClickListenerWithTracking, but the tracking data is fetched from the
     * provider at tap time, so it reflects whatever data is bound to the view at that moment.
     */
    fun setClickListenerWithTrackingProvider(
        view: View,
        trackingDataProvider: (() -> Any?)?,
        onClickListener: View.OnClickListener?
    ) {
        view.setOnClickListener(
            View.OnClickListener { v ->
                AtomicLibInit.trackingProvider?.getTracker()?.trackClick(trackingDataProvider?.invoke())
                onClickListener?.onClick(v)
            }
        )
    }

    /**
     * Direction 1 gives MATCH_PARENT and 3 gives WRAP_CONTENT; every other value divides the width
     * left after padding by the number of visible cards.
     */
    fun calculateItemWidth(
        context: Context,
        layoutDirection: Int,
        visibleCards: Float,
        horizontalPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
        parentWidth: Int? = null
    ): Int {
        return when (layoutDirection) {
            1 -> ViewGroup.LayoutParams.MATCH_PARENT
            3 -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> {
                // One padding for each whole visible card plus one. Example: 2.5 cards with 16 px
                // padding give (2 + 1) * 16 = 48 px.
                val totalPadding = (floor(visibleCards).toInt() + 1) * horizontalPadding
                val screenWidth = getDisplayWidth(context)

                // Use parent width if available, fallback to screen width
                val availableWidth = if (parentWidth != null && parentWidth > 0) {
                    parentWidth
                } else {
                    screenWidth
                }

                ((availableWidth - totalPadding) / visibleCards).toInt()
            }
        }
    }

    /**
     * Resizes a list item so that visibleCards of them fit across the list, but only when the
     * computed width differs from the current one, so rebinding an already sized item causes no
     * extra layout.
     */
    fun updateVisibleCardsWidth(
    trackable: TrackableItem,
    viewHolder: RecyclerView.ViewHolder?,
    layoutDirection: Int,
    height: Int
    ) {
        // Items without a visible-card count keep their size.
        val visibleCards = trackable.visibleCards ?: return

        // Uses the explicit layout width when it is a pixel value; for WRAP_CONTENT, MATCH_PARENT
        // or missing params it falls back to the view's last measured width.
        val currentWidth = viewHolder?.itemView?.layoutParams?.width
            ?.takeIf { it != ViewGroup.LayoutParams.WRAP_CONTENT && it != ViewGroup.LayoutParams.MATCH_PARENT }
            ?: viewHolder?.itemView?.width

        val context = viewHolder?.itemView?.context

        // With no view holder there is no context, so both widths are null and nothing changes.
        val calculatedWidth = if (context != null) {
            calculateItemWidth(
                context = context,
                layoutDirection = layoutDirection,
                visibleCards = visibleCards.toFloat(),
                parentWidth = (viewHolder as? DelegatingViewHolder<*>)?.recyclerViewWidth
            )
        } else {
            null
        }

        // Only update if width actually changed
        if (calculatedWidth != currentWidth) {
            viewHolder?.itemView?.let { itemView ->
                setViewLayout(
                    view = itemView,
                    specifiedVisibleCardCount = visibleCards.toFloat(),
                    layoutDirection = layoutDirection,
                    height = height,
                    recyclerViewWidth = (viewHolder as? DelegatingViewHolder<*>)?.recyclerViewWidth
                )
            }
        }
    }

    /**
     * Builds, without applying it, a rectangle filled with the ZColorData colour resolved in the
     * view's context, with uniform corners and a stroke.
     */
    fun createRoundedBorder(
        view: View,
        backgroundColor: ZColorData,
        cornerRadius: Float,
        strokeWidth: Int,
        strokeColor: Int
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            val context: Context = view.getContext()
            setColor(backgroundColor.getColor(context))
            // The qualified this@apply is needed because the parameter named cornerRadius shadows
            // the drawable's own property.
            this@apply.cornerRadius = cornerRadius
            setStroke(strokeWidth, strokeColor)
        }
    }

    // Converts a hexadecimal code point string into its character.
    fun decodeHtmlEntity(sequence: String?): String {
        // Empty and null input give an empty string, and so does input that still carries the
        // "&#x" prefix.
        return sequence?.takeIf {
            it.isNotEmpty() && !it.startsWith("&#x")
        }?.let {
            try {
                // Example: "41" parses to 65 and gives "A"; text that is not hexadecimal gives an
                // empty string. toChar keeps only the low 16 bits, so values above FFFF wrap.
                Integer.parseInt(it, 16).toChar().toString()
            } catch (e: NumberFormatException) {
                ""
            }
        } ?: ""
    }

    /**
     * Each non-null argument is a dimension resource id converted to pixels with
     * getDimensionPixelOffset; a null side keeps the view's current relative padding.
     */
    fun setPaddingFromResources(
        view: View?,
        startPadding: Int? = null,
        topPadding: Int? = null,
        endPadding: Int? = null,
        bottomPadding: Int? = null
    ) {
        val left = startPadding?.let { view?.resources?.getDimensionPixelOffset(it) } ?: view?.paddingStart
        val top = topPadding?.let { view?.resources?.getDimensionPixelOffset(it) } ?: view?.paddingTop
        val right = endPadding?.let { view?.resources?.getDimensionPixelOffset(it) } ?: view?.paddingEnd
        val bottom = bottomPadding?.let { view?.resources?.getDimensionPixelOffset(it) } ?: view?.paddingBottom

        // With a null view the safe call skips setPadding without evaluating its arguments, so the
        // !! operators are never reached.
        view?.setPadding(left!!, top!!, right!!, bottom!!)
    }

    /**
     * Builds a rounded, stroked rectangle without applying it; note the argument order is fill
     * colour, border width, border colour, radius.
     */
    fun createSolidRoundedDrawable(
        color: Int,
        borderWidth: Int,
        borderColor: Int,
        cornerRadius: Float
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setCornerRadius(cornerRadius)
            setStroke(borderWidth, borderColor)
            setColor(color)
        }
    }

    /**
     * Turns markdown-tagged text into styled text; null or empty text gives "". Without a context
     * only the plain parse runs, a type other than null or 1 parses with processors made for that
     * type, and everything else uses parseWithContext.
     */
    fun parseMarkdownText(
        context: Context?,
        text: String?,
        isAlignmentCentre: Boolean?,
        textExpirationType: Int?,
        underlineStyle: UnderlineStyle?
    ): CharSequence {

        return text
            ?.takeIf { it.isNotEmpty() }
            ?.let { nonNullText ->
                when {
                    // Without a context only the plain parse is possible
                    context == null -> {
                        MarkdownParser.parse(nonNullText)
                    }

                    // Parsing with processors built for the given type
                    textExpirationType != null && textExpirationType != 1 -> {
                        val isCenter = isAlignmentCentre ?: false
                        // The type is passed on unchanged as the highlight colour argument of the
                        // processors and of applySpans.
                        val highlightColor = textExpirationType

                        // Apply runtime underline style
                        underlineStyle?.let { style ->
                            if (MarkdownParser.processors["<u>"] != null) {
                                (MarkdownParser.processors["<u>"] as DashedUnderLineProcessor).underlineStyle = style
                            }
                        }

                        if (nonNullText.isNotEmpty()) {
                            val mutableText = SpannableStringBuilder()
                            if (highlightColor == 1) {
                                MarkdownParser.collectTags(
                                    nonNullText,
                                    ArrayDeque(),
                                    mutableText,
                                    MarkdownParser.processors
                                )
                            } else {
                                // Fresh processors are built for this type on each call and keyed
                                // by each processor's own tag, so this parse does not touch the
                                // shared processor map.
                                val processors = arrayOf<MarkdownProcessor>(
                                    TypedTagProcessor(highlightColor),
                                    TypedSpanProcessor(highlightColor),
                                    TypedStyleProcessor(highlightColor),
                                    DashedUnderLineProcessor()
                                )
                                val processorMap = HashMap<String, MarkdownProcessor>()
                                for (processor in processors) {
                                    processorMap[processor.tag] = processor
                                }
                                MarkdownParser.collectTags(
                                    nonNullText,
                                    ArrayDeque(),
                                    mutableText,
                                    processorMap
                                )
                            }
                            // collectTags has filled mutableText with the tagged text; applySpans
                            // then styles it for centring and the type.
                            MarkdownParser.applySpans(
                                mutableText,
                                isCenter,
                                context,
                                highlightColor
                            )
                        } else null
                    }

                    // Standard parsing
                    else -> {
                        val isCenter = isAlignmentCentre ?: false

                        if (nonNullText.isNotEmpty()) {
                            // Apply runtime underline style
                            underlineStyle?.let { style ->
                                if (MarkdownParser.processors["<u>"] != null) {
                                    (MarkdownParser.processors["<u>"] as DashedUnderLineProcessor).underlineStyle = style
                                }
                            }

                            // The shared processors, including the underline style set just above,
                            // serve this parse.
                            MarkdownParser.parseWithContext(
                                nonNullText,
                                isCenter,
                                context
                            )
                        } else null
                    }
                }
            } ?: ""
    }

    /** Sets [padding] px at the start and end of [view], and [verticalPadding] (else [padding]) px at top and bottom. */
    fun setViewPadding(view: View?, padding: Int, verticalPadding: Int?) {
        view?.setPaddingRelative(padding, verticalPadding ?: padding, padding, verticalPadding ?: padding)
    }

    /**
     * Mask bits as in applyMarginsOptional: a set bit leaves that side's padding as it is; the
     * remaining values are dimension resource ids.
     */
    fun setPaddingOptional(
        view: View?,
        startPaddingDimen: Int? = null,
        topPaddingDimen: Int? = null,
        endPaddingDimen: Int? = null,
        bottomPaddingDimen: Int? = null,
        mask: Int = 0
    ) {
        setPaddingFromResources(
            view = view,
            startPadding = if (mask and (1 shl 0) != 0) null else startPaddingDimen,
            topPadding = if (mask and (1 shl 1) != 0) null else topPaddingDimen,
            endPadding = if (mask and (1 shl 2) != 0) null else endPaddingDimen,
            bottomPadding = if (mask and (1 shl 3) != 0) null else bottomPaddingDimen
        )
    }

    // ── Base Utils ──

    fun getActivity(context: Context?): Activity? {
        // Activity is tested before ContextWrapper because every Activity is itself a
        // ContextWrapper. Wrappers are unwrapped recursively, and a chain that ends in a
        // non-Activity, such as the application context, gives null.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> context.baseContext?.let { getActivity(it) }
            else -> null
        }
    }

    /**
     * The receiver is a dimension resource id; getDimensionPixelOffset truncates to whole pixels.
     * The JvmName keeps its JVM signature apart from the two-argument getPixelOffset, which shares
     * the same parameter types.
     */
    @JvmName("getPixelOffsetOf")
    fun Int.getPixelOffset(context: Context): Int {
        return context.resources.getDimensionPixelOffset(this)
    }

    /**
     * Reads the resource into a TypedValue, resolving references, and returns it as a float; with
     * a null context the value stays empty and the result is 0.
     */
    fun getResourceFloat(id: Int, context: Context?): Float {
        val value = TypedValue()
        context?.resources?.getValue(id, value, true)
        return value.float
    }

    // ── Shadow ──

    fun setShadowColors(view: View, ambientColor: Int, spotColor: Int) {
        // Ambient and spot shadow colours exist only from API 28 (P); older versions keep the
        // default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = ambientColor
            view.outlineSpotShadowColor = spotColor
        }
    }

    // ── Text ──

    fun getPaintWithTextSizeAndTypeface(
        textSize: TextSizeData,
        themeType: Int,
        textBounds: Rect,
    ): Paint {
        val paint =
            Paint().apply {
                this.textSize = getFontSizePx(textSize, themeType)
                typeface = getTypefaceForStyle(textSize, themeType)
                style = Paint.Style.FILL
            }

        // Measure a sample covering tall and descending glyphs
        val sample = "WWWyyy"
        paint.getTextBounds(sample, 0, sample.length, textBounds)

        return paint
    }

    fun addTextDataViews(
        context: Context,
        textData: List<TextData>,
        horizontalLinearLayout: LinearLayout,
        iconSize: Int,
    ) {
        // Clearing first lets the same row be rebound without stacking duplicate views.
        horizontalLinearLayout.removeAllViews()
        (textData).forEach { data ->
            if (data.prefixImage != null) {
                horizontalLinearLayout.addView(
                    ImageView(context).apply {
                        // Each prefix image is a square of iconSize px, loaded through
                        // loadImageWithOptions, which hides it when its url is blank.
                        layoutParams =
                            ViewGroup.LayoutParams(
                                iconSize,
                                iconSize,
                            )
                        loadImageWithOptions(
                            ZImageData.create(
                                data.prefixImage,
                            ),
                        )
                    },
                )
            }

            val textView =
                ZTextView(context).apply {
                    applyTextDataHidden(
                        ZTextData.create(
                            biTextData = data,
                            textSize = 22,
                            textColor = R.color.sushi_grey_600,
                        ),
                    )
                }
            // The text view is added before its params are edited, so addView has already given it
            // LinearLayout.LayoutParams for the cast below; the cast would find no params before
            // that.
            horizontalLinearLayout.addView(textView)
            textView.layoutParams =
                (textView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    // Micro spacing separates text from a preceding icon, and every text also gets
                    // micro spacing after it.
                    if (data.prefixImage != null) {
                        marginStart =
                            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                    }
                    marginEnd = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                }
        }
    }

    // ── Data Setters ──

    fun setIconData(
        iconView: ZIconFontTextView?,
        iconData: IconData?,
        // Default icon visibility, In case iconData is null
        defaultVisibility: Int = View.GONE,
        // Default icon color, in case the icon data color can't be resolved
        defaultIconColor: Int? = null,
    ) {
        // With data the glyph is shown and styled; without data the view takes defaultVisibility,
        // GONE unless the caller chooses otherwise.
        iconView?.let {
            if (iconData != null) {
                it.text = iconData.code
                // The data's colour wins; defaultIconColor is used only when that colour does not
                // resolve, and with neither the view keeps its current colour.
                resolveColorWithAlpha(it.context, iconData.color)?.let { color ->
                    it.setTextColor(color)
                } ?: defaultIconColor?.let { color ->
                    it.setTextColor(color)
                }

                // The size is changed only when the data gives a font size; getIconFontSize turns
                // it into a text view type, which is then converted to pixels.
                iconData.fontSize?.let { _ ->
                    val iconSize = getIconFontSize(iconData)
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        ZTextView.getTextViewDimension(iconSize, it.context.resources).toFloat(),
                    )
                }
                it.visibility = View.VISIBLE
            } else {
                it.visibility = defaultVisibility
            }
        }
    }

    fun setZIconData(
            iconView: ZIconFontTextView?,
            iconData: ZIconData?,
    ) {
        iconView?.let {
            // An empty icon string hides the view just as null data does; the colour is applied
            // only when it resolves.
            if (iconData != null && iconData.icon.isNotEmpty()) {
                it.text = iconData.icon
                iconData.getColor(it.context)?.let { color -> it.setTextColor(color) }
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    fun setTextData(
        textView: ZTextView?,
        textData: TextData?,
        // Default text Color, In case textData OR textColorData is null
        // Only color resource available, apply theme
        themeType: Int? = null,
        // Default text Color, In case textData OR textColorData is null
        // Only color resource available
        colorRes: Int? = null,
    ) {
        // Null data hides the view with GONE.
        textView ?: return
        textData?.let { data ->
            textView.visibility = View.VISIBLE
            textView.text = data.text
            // Colour precedence: the data's own colour, then the colorRes resource, then the theme
            // attribute themeType; Int.MIN_VALUE in either fallback counts as unset. With none of
            // these the view keeps its current colour.
            val resolvedColor =
                data.color?.let { resolveColorWithAlpha(textView.context, it) }
                    ?: colorRes
                        ?.takeIf { it != Int.MIN_VALUE }
                        ?.let { ContextCompat.getColor(textView.context, it) }
                    ?: themeType
                        ?.takeIf { it != Int.MIN_VALUE }
                        ?.let { ThemeUtils.getThemeColor(it, textView.context) }
            resolvedColor?.let { textView.setTextColor(it) }
            // A font in the data replaces the view's text view type; without one the current type
            // stays.
            data.font?.let { textView.textViewType = it.buildTextSize() }
            // No forced ellipsize is passed, so a forced maxLines ends with the styled ellipsize
            // or END.
            textView.setMaxLinesAndEllipsize(data.maxLines, null)
        } ?: run {
            textView.visibility = View.GONE
        }
    }

    /** A server model's stepper, as the ZStepperData it makes. */
    fun setStepperData(zStepper: ZStepper?, data: com.zomato.ui.atomiclib.data.interfaces.StepperData?) =
        setStepperData(zStepper, ZStepperData.create(data))

    fun setStepperData(
            zStepper: ZStepper?,
            data: ZStepperData?,
    ) {
        // Null data hides the stepper; otherwise the title, size, count, maximum, count type and
        // enabled state are applied in that order.
        zStepper ?: return
        if (data == null) {
            zStepper.visibility = View.GONE
            return
        }
        zStepper.visibility = View.VISIBLE

        zStepper.setStepperTitle(
            data.title?.text,
        )

        val stepperCount = data.count
        val stepperActiveState = data.activeState
        val isEnabled =
            when (stepperActiveState) {
                is StepperState.DisabledState -> false
                is StepperState.EnabledState -> true
            }

        // Maps size names to ZStepper size codes; an unknown or null size leaves the current size
        // type.
        val sizeValue =
            when (data.size) {
                "medium" -> 4
                "normal" -> 1
                "mini" -> 3
                "large" -> 5
                "small" -> 2
                else -> null
            }
        sizeValue?.let { zStepper.setZStepperSizeType(it) }

        // A message is built only for a disabled state that carries a title, using the configured
        // text view type and max lines, or ZStepper's defaults when those are absent.
        val disabledMessageText =
            (stepperActiveState as? StepperState.DisabledState)?.title?.let { title ->
                val disabledMessageTextViewType =
                    data.disabledMessageTextViewType ?: ZStepper.DISABLED_MESSAGE_DEFAULT_TEXT_VIEW_TYPE
                ZTextData.create(
                    biTextData = title,
                    textSize = disabledMessageTextViewType,
                    maxLines = title.maxLines ?: ZStepper.DISABLED_MESSAGE_DEFAULT_MAX_LINES,
                )
            }

        zStepper.setCount(stepperCount)

        // Without a maximum the stepper keeps its current limit; the limit is converted with
        // toInt, so a fractional value is truncated toward zero.
        val maxCount = data.limitConfigData?.maxQuantity
        if (maxCount != null) {
            zStepper.setMaxCount(maxCount.toInt())
        }

        zStepper.countType = data.countType

        // stepperV2 may be null, in which case neither the enabled state nor the disabled message
        // is applied.
        zStepper.stepperV2?.setEnabledState(disabledMessageText, isEnabled)
    }

    fun formatDecimal(
            number: BigDecimal?,
            formatter: DecimalFormat,
    ): String = when {
        // Both checks use BigDecimal equality, which compares scale as well as value:
        // BigDecimal.ZERO matches 0 and valueOf(0.0) matches 0.0, so those give "" and any other
        // number is formatted.
        number == BigDecimal.ZERO -> ""
        number == BigDecimal.valueOf(0.0) -> ""
        else -> formatter.format(number)
    }

    // ── Truncate ──

    fun truncateText(
        maxLength: Int,
        textToTruncate: String?,
        prefix: String = "",
        suffix: String = "",
    ): String =
        textToTruncate?.let { string ->
            if (maxLength > string.length) {
                // No truncation needed
                prefix + string + suffix
            } else {
                // Example: maxLength 5 with "abcdefg" keeps 4 characters and gives "abcd..."; a
                // string exactly 5 long is cut the same way. Null text gives "" without prefix or
                // suffix. maxLength must be at least 1 here, since subSequence rejects a negative
                // end.
                prefix + string.subSequence(0, (maxLength - 1)) + "..." + suffix
            }
        } ?: ""

    /**
     * cornerRadius holds eight values, an x and y radius per corner from top-left clockwise; the
     * same array shapes the ripple mask so the ripple stays inside the rounded corners.
     */
    @JvmStatic
    fun applyStrokedRoundedBackground(
            view: View?,
            backgroundColor: Int,
            cornerRadius: FloatArray,
            strokeColor: Int,
            rippleColor: Int,
            strokeWidth: Int,
    ) {
        val baseDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            cornerRadii = cornerRadius
            setStroke(strokeWidth, strokeColor)
        }
        view?.background = createRippleDrawable(rippleColor, baseDrawable, cornerRadius, cornerRadius)
    }

    fun setStrokedBackground(
            view: View?,
            @ColorInt
            backgroundColor: Int,
            @ColorInt
            strokeColor: Int?,
            strokeWidth: Int?,
    ) {
        // An oval, not a rectangle; the stroke is drawn only when both its colour and width are
        // given.
        val drawable =
            GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(backgroundColor) }.apply {
                if (strokeColor != null && strokeWidth != null) {
                    setStroke(strokeWidth, strokeColor)
                }
            }

        view?.background = drawable
    }

    fun setTopBottomCornerRadii(top: Float, bottom: Float,
                                  backgroundColorResourceId: Int, view: View
    ) {
        // The first four values are the x and y radii of the top-left and top-right corners, the
        // last four the bottom-right and bottom-left; the first argument reaches setColor as a
        // colour value.
        setRoundedBackground(backgroundColorResourceId, view, floatArrayOf(
            top, top, top, top, bottom,
            bottom, bottom, bottom
        ))
    }

    // ── Measure ──

    fun measureHeight(view: View, context: Context): Int {
        // The display width is an upper bound and the height is unlimited, so the result is the
        // height the view wants at that width; the view's measured size changes as a side effect.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getDisplayWidth(context), View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        return view.measuredHeight
    }

    // ── Button Alignment ──

    fun setButtonAlignment(zButton: ZButton, buttonAlignment: ButtonAlignment) {
        // Any other alignment, including centre and null, gives CENTER.
        zButton.gravity = when (buttonAlignment) {
            ButtonAlignment.RIGHT -> Gravity.END
            ButtonAlignment.LEFT -> Gravity.START
            else -> Gravity.CENTER
        }
    }

    // ── Image Scale Type ──

    fun setScaleType(
        imageView: ZRoundedImageView?,
        scaleType: ScaleType?,
        defaultMode: ImageView.ScaleType,
    ) {
        imageView ?: return
        // Only the three named server scale types map across; any other or null value takes
        // defaultMode.
        imageView.scaleType =
            when (scaleType) {
                ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
                ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                ScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
                else -> defaultMode
            }
    }

    // ── Separator Config/Type ──

    fun setSeparatorConfig(
        separator: ZSeparator,
        config: SnippetConfigSeparator?,
        gone: Int = View.GONE,
        @ColorRes defaultColor: Int = R.color.sushi_grey_300,
    ) {
        // A config shows the separator, and its type picks the ZSeparator type code; an unknown
        // type keeps the current code.
        val visibility = config?.let {
            separator.visibility = View.VISIBLE
            when (it.snippetConfigSeparatorType?.type) {
                "dashed" -> separator.zSeparatorType = 4
                "thick" -> separator.zSeparatorType = 5
                "line" -> separator.zSeparatorType = 0
            }
            val color = if (it.colorData?.transparency != null) {
                resolveColorWithAlpha(separator.context, config.colorData)
            } else {
                resolveColorWithAlpha(separator.context, config.colorData)
            }
            // The resolved colour, else the defaultColor resource.
            separator.setSeparatorColor(color ?: ContextCompat.getColor(separator.context, defaultColor))
        }
        // The let returns Unit when a config exists, so this run block only fires for a null
        // config and then applies gone.
        visibility ?: run { separator.visibility = gone }
    }

    fun setSeparatorType(
        separator: ZSeparator,
        config: SnippetConfigSeparatorType?,
        gone: Int = View.GONE,
        @ColorRes defaultColor: Int = R.color.sushi_grey_300,
    ) {
        val visibility = config?.let {
            separator.visibility = View.VISIBLE
            // Same type mapping as setSeparatorConfig, read straight from the type object.
            when (it.type) {
                "dashed" -> separator.zSeparatorType = 4
                "thick" -> separator.zSeparatorType = 5
                "line" -> separator.zSeparatorType = 0
            }
            separator.setSeparatorColor(
                resolveColorWithAlpha(separator.context,
                    config.colorData) ?: ContextCompat.getColor(separator.context, defaultColor),
            )
        }

        // Same idiom: the separator is hidden with gone only when no config was passed.
        visibility ?: run { separator.visibility = gone }
    }

    // ── Background ──

    fun GradientDrawable.Orientation.getWhiteToTransparentGradient(): GradientDrawable {
        // A gradient from white to transparent in the receiver's direction, with both colours read
        // through AtomicLibInit's context.
        return GradientDrawable(
            this,
            intArrayOf(
                AtomicLibInit.getColor(R.color.sushi_white),
                AtomicLibInit.getColor(R.color.color_transparent),
            ),
        )
    }

    fun setBackgroundImage(
        chatWindow: ChatWindow?,
        lifecycleScope: LifecycleCoroutineScope,
        imageUrl: String?,
    ) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
        }
    }

    fun setSolidRoundedBackground(
        view: View,
        color: Int,
        cornerRadius: Float,
        strokeColor: Int,
        strokeWidth: Int,
    ) {
        // Reorders the arguments into createSolidRoundedDrawable's order of colour, stroke width,
        // stroke colour, radius.
        view.background = createSolidRoundedDrawable(color, strokeWidth, strokeColor, cornerRadius)
    }

    // Applies the gradient if present, else the solid color; clears the background when neither resolves
    fun setBackgroundColorOrGradient(
        view: View,
        colorData: ColorData?,
        gradientColorData: GradientColorData?,
        cornerRadius: Float,
    ) {
        gradientColorData?.let {
            // A gradient's own non-zero radius wins and a zero radius is replaced by the argument;
            // this writes into the passed data object.
            it.cornerRadius = if (it.cornerRadius != 0f) it.cornerRadius else cornerRadius
            // The lambda ends in an assignment and returns Unit, which is not null, so the solid
            // colour and clearing branches run only when there is no gradient.
            view.background = it.getLinearGradientColorDrawable(view.context)
        } ?: resolveColorWithAlpha(view.context, colorData)?.let { color ->
            setCornerBackground(cornerRadius, color, view)
        } ?: run {
            view.background = null
        }
    }

    /**
     * setSize gives the drawable an intrinsic size that views wrapping their content use; the
     * stroke needs both width and colour, and a missing colour or radius leaves the drawable's
     * default.
     */
    fun createSizedShapeDrawable(
        shape: Int = GradientDrawable.OVAL,
        width: Int,
        height: Int,
        strokeColor: Int? = null,
        strokeWidth: Int? = null,
        color: Int? = null,
        cornerRadius: Float? = null,
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        drawable.setSize(width, height)
        if (strokeWidth != null && strokeColor != null) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        color?.let { drawable.setColor(it) }
        cornerRadius?.let { drawable.cornerRadius = it }
        return drawable
    }

    fun getGradientOrientation(data: GradientColorData?): GradientDrawable.Orientation? {
        data ?: return null
        // Matches the data's orientation text against the enum names, ignoring case: "top_bottom"
        // gives TOP_BOTTOM. No match or no data gives null.
        return GradientDrawable.Orientation.values().firstOrNull {
            data.orientation.equals(it.name, ignoreCase = true)
        }
    }

    /**
     * Scrolls a RecyclerView smoothly to a target adapter position.
     *
     * When the target is far from the first visible item, the list first jumps closer to it.
     *
     * @param targetPosition The adapter index to scroll to.
     * @param recyclerView The RecyclerView instance.
     */
    fun scrollRecyclerSmoothly(targetPosition: Int, recyclerView: RecyclerView?) {
        // runCatching swallows any exception from the layout manager or the scroll, so a failed
        // scroll is silent.
        runCatching {
            val layoutManager = recyclerView?.layoutManager ?: return@runCatching

            if (layoutManager is LinearLayoutManager) {
                val currentFirstVisible = layoutManager.findFirstVisibleItemPosition()
                // Example: first visible 50 and target 5 give delta 45 > 10, so the list jumps to
                // 15 and then scrolls the last ten items smoothly; first visible 5 and target 60
                // give -55 and a jump to 50.
                val delta = currentFirstVisible - targetPosition

                val xStep = 10 // Jump for far items
                val updatedPosition =
                    when {
                        delta > xStep -> targetPosition + xStep
                        delta < -xStep -> targetPosition - xStep
                        else -> currentFirstVisible
                    }

                // Within ten items no jump happens and the whole distance is scrolled smoothly.
                if (updatedPosition != currentFirstVisible) {
                    layoutManager.scrollToPosition(updatedPosition)
                }

                // Delay scroll to allow layout to update.
                recyclerView.post(ScrollAfterLayout(layoutManager, recyclerView, targetPosition))
            } else {
                // Other layout managers get a plain smooth scroll without the jump.
                recyclerView.smoothScrollToPosition(targetPosition)
            }
        }
    }

    /**
     * Parses a string representation of a color into an integer.
     *
     * @param defaultColor The color to return if parsing fails.
     * @param color The string representation of the color.
     * @return The parsed color integer or defaultColor.
     */
    fun parseColorOrDefault(
        defaultColor: Int,
        color: String?,
    ): Int {
        if (color == null) {
            return defaultColor
        }
        return try {
            // A missing # is added, so "FF0000" and "#FF0000" both parse; Color.parseColor accepts
            // #RRGGBB and #AARRGGBB, and any other text falls back to defaultColor.
            val formattedColor = if (color.startsWith("#")) color else "#$color"
            Color.parseColor(formattedColor)
        } catch (e: Exception) {
            defaultColor
        }
    }

    /**
     * Sets the [ZTextData] to the target [view].
     */
    @JvmStatic
    fun applyTextData(
        view: ZTextView?,
        data: ZTextData?,
        hiddenVisibility: Int = View.GONE,
        context: CharSequence? = null,
    ) {
        if (view == null) return

        // Null data or empty text hides the view with hiddenVisibility and clears its text,
        // leaving currentData as it was.
        if (data == null || data.text.isEmpty()) {
            view.visibility = hiddenVisibility
            view.text = ""
            return
        }

        view.currentData = data
        // The data's own visibility is applied rather than VISIBLE.
        view.visibility = data.visibility

        // The context parameter is a text override: when it is non-empty it is shown in place of
        // the data's text and no trimming applies.
        if (context.isNullOrEmpty()) {
            val trimLengthValue = data.trimLength
            // A trim length of null or 0 means the full text is shown.
            if (trimLengthValue != null && trimLengthValue != 0) {
                view.text =
                    truncateText(
                        trimLengthValue,
                        data.text.toString(),
                        data.prefixText.toString(),
                        data.suffixText.toString(),
                    )
            } else {
                view.text = data.text
            }
        } else {
            view.text = context
        }

        view.setTextColor(data.getTextColor(view.context))
        // The gradient shader is built from the text just set and the current text size; with no
        // gradient the shader is cleared, so a recycled view loses an old gradient.
        view.paint.shader = data.gradientColorData?.getGradientForText(view.context, view.text.toString(), view.textSize, data)
        // Without a type in the data, the view keeps its current text view type.
        data.type?.let { view.textViewType = it }
        view.textDrawableStart = data.iconStart
        view.textDrawableEnd = data.iconEnd
        view.compoundDrawableColor = data.getIconColor(view.context)
        val letterSpacingEm = data.letterSpacing
        // The data's letter spacing is divided by 10 to give the ems the view takes. Example: 0.5
        // becomes 0.05; no value resets spacing to 0.
        view.letterSpacing = letterSpacingEm?.div(10) ?: 0f

        // Line limits come last, after the text and type are set.
        setMaxLinesAndEllipsize(view, data.maxLines, data.ellipsize)
        view.includeFontPadding = false
    }

    /** The server's text in the view's own style, through [applyMarkdownText]. */
    fun applyMarkdownText(view: ZTextView?, data: TextData?) = applyMarkdownText(view, ZTextData.create(textData = data))

    /**
     * Apply markdown text to a [ZTextView] with markdown parsing and layout handling.
     */
    fun applyMarkdownText(
        view: ZTextView?,
        data: ZTextData?,
        hiddenVisibility: Int = View.GONE,
        markdownNavigate: Boolean = false,
        markdownVersion: Int? = null,
        textStyleSpan: TextStyleSpan? = null,
    ) {
        if (view == null) return
        // Only isMarkdownText == 1 goes through markdown; null data and all other values are bound
        // as plain text with hiddenVisibility.
        if (data == null || data.isMarkdownText != 1) {
            // not markdown or no data
            applyTextData(view, data, hiddenVisibility)
            return
        }

        val rawText = data.text
        // Empty markdown always hides with GONE, whatever hiddenVisibility says.
        if (rawText.isEmpty()) {
            view.visibility = View.GONE
            return
        }

        // Links are tappable when the data says so, else when markdownNavigate is true; without a
        // movement method, clickable spans do not react to taps.
        view.movementMethod =
            if (data.isClickable ?: markdownNavigate) LinkMovementMethod.getInstance() else null

        val markdownContent =
            parseMarkdownText(
                view.context,
                rawText.toString(),
                markdownNavigate,
                data.markdownVersion ?: markdownVersion,
                textStyleSpan,
            )
        val builtText = ZTextData.withText(markdownContent, data)

        // The parsed text is bound through the plain path, so the data's colour, trimming and line
        // limits apply to it as well.
        applyTextData(view, builtText, hiddenVisibility)
    }

    fun setViewLayout(
        view: View,
        width: Float,
        zWidthType: Int,
        leftMargin: Int = 0,
        topMargin: Int = 0,
        rightMargin: Int = 0,
        bottomMargin: Int = 0,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        parentPadding: Int? = null,
    ) {
        // The width comes from Context.calculateItemWidth by width type, with parentPadding
        // replacing the page-side spacing when given.
        val calculatedWidth = view.context.calculateItemWidth(zWidthType, width, parentPadding = parentPadding)
        // Missing params are created as MarginLayoutParams; existing ones keep their class and are
        // changed in place, and only margin params receive the margins.
        if (view.layoutParams == null) {
            view.layoutParams =
                ViewGroup.MarginLayoutParams(calculatedWidth, height).apply {
                    setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                }
        } else {
            view.layoutParams.width = calculatedWidth
            view.layoutParams.height = height
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                bottomMargin,
            )
        }
    }

    fun setViewWidthFromDimen(
        view: View,
        dimenResId: Int,
        widthPercentage: Int,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    ) {
        // The resource is read as a float and widthPercentage becomes setViewLayout's width type,
        // so 1 reads the float as a card count, 2 as a fraction or percentage, and other values as
        // pixels.
        val baseWidth = getResourceFloat(dimenResId, view.context)
        setViewLayout(view, baseWidth, widthPercentage, height = height)
    }

    fun loadImage(
        view: ImageView?,
        data: ZImageData?,
        applyFilter: Boolean? = false,
        aspectRatio: Float? = null,
    ) {
        if (view == null) return

        val url = data?.url

        // Notifies the tracking provider before every request, even one without a url.
        AtomicLibInit.trackingProvider?.onImageLoadRequested()
        val aspectRatioFinal = data?.aspectRatio ?: aspectRatio

        // Set Aspect Ratio if View Supports It
        if (view is ZRoundedImageView &&
            aspectRatioFinal != null &&
            view.aspectRatio != aspectRatioFinal
        ) {
            view.aspectRatio = aspectRatioFinal
        }

        // The filter is applied before loading, so the new image appears with the right colour
        // filter from the start.
        applyImageFilter(view, data?.imageFilter)

        val imageDimensionInterface = data?.imageDimensionInterface as? SimpleImageDimension

        // Viewport-Based Load
        if (hasValidViewport(imageDimensionInterface)) {
            val placeholder = createPlaceholderDrawable(data?.placeHolderColor, view, applyFilter)
            val imageSize =
                ZImageLoader.ImageSize(
                    imageDimensionInterface!!.viewportWidth,
                    imageDimensionInterface.viewportHeight,
                )
            ZImageLoader.loadResizedImage(
                view,
                null,
                url,
                null,
                -2147483647,
                -2147483647,
                placeholder,
                null,
                imageSize,
                data?.crossFadeConfig?.toImageLoaderCrossFadeConfig(),
            )
        } else {
            // Without options in the data, 0 is passed.
            val option = data?.option ?: 0
            val placeholder = createPlaceholderDrawable(data?.placeHolderColor, view, applyFilter)
            ZImageLoader.loadImageWithDrawableOptions(
                view,
                url,
                option,
                null,
                -2147483647,
                -2147483647,
                placeholder,
                data?.crossFadeConfig?.toImageLoaderCrossFadeConfig(),
            )
        }

        // Apply background color
        view.setBackgroundColor(
            data?.getBgColor(view.context)
                ?: ContextCompat.getColor(view.context, R.color.color_transparent),
        )

        // Apply transparency
        val transparency = data?.transparency ?: 0f
        // Example: transparency 0.3 gives alpha 0.7; no value gives full opacity.
        view.alpha = 1f - transparency

        // Apply accessibility text
        view.contentDescription = data?.contentDescription?.accessibilityTextToRead
    }

    /**
     * Applies a grayscale filter when requested, or clears an existing color filter when no filter is given.
     */
    fun applyImageFilter(
        view: ImageView?,
        filter: ImageFilter?,
    ) {
        if (view == null) return
        if (filter != null) {
            // Only "grayscale" changes anything; another filter type leaves the current colour
            // filter in place.
            if (filter.type == "grayscale") {
                // Saturation 0 removes all colour, leaving a grey image.
                view.setImageSaturation(0f)
            }
        } else if (view.colorFilter != null) {
            view.clearColorFilter()
        }
    }

    /**
     * Loads through Glide rather than ZImageLoader; a null or blank url reports an
     * ImageLoadingFailedException to the callback, hides the view and skips everything else.
     */
    @Suppress("DEPRECATION")
    fun loadImageWithCallback(
        view: ImageView?,
        data: ImageData?,
        aspectRatio: Float? = null,
        callback: ZImageLoader.ImageLoadCallback? = null,
    ) {
        if (view == null) return
        val url = data?.url
        if (url == null || url.isBlank()) {
            callback?.onError(ImageLoadingFailedException("Url is null or blank", null), null)
            view.visibility = View.GONE
            return
        }

        val aspectRatioFinal = data?.aspectRatio ?: aspectRatio

        if (view is ZRoundedImageView &&
            aspectRatioFinal != null &&
            view.aspectRatio != aspectRatioFinal
        ) {
            view.aspectRatio = aspectRatioFinal
        }

        applyImageFilter(view, data?.imageFilter)
        AtomicLibInit.trackingProvider?.onImageLoadRequested()
        // Glide.with ties the request to the lifecycle reached from the view's context, and the
        // listener reports the result back.
        Glide.with(view.context)
            .asDrawable()
            .load(data?.url)
            .listener(ViewLoadCallback(callback, view))
            .into(view)
        // Apply accessibility text
        view.contentDescription = data?.contentDescription?.accessibilityTextToRead
        // The view is shown as soon as the request starts, before the image arrives.
        view.visibility = View.VISIBLE
    }

    /**
     * Binds the supplied [ZTextData] to a [ZTextInputField].
     */
    fun bindTextInputField(
        editText: ZTextInputField?,
        data: ZTextData,
    ) {
        if (editText == null) return
        // Blank text leaves the field's content, colour and type as they are but still shows it.
        if (data.text.isNotBlank()) {
            editText.visibility = data.visibility
            editText.editText.setText(data.text.toString())
            editText.editText.setTextColor(data.getTextColor(editText.context))
            data.type?.let { editText.setZTextViewType(it) }
        } else {
            editText.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the measured height of a view including its vertical margins.
     */
    fun getOuterHeight(view: View): Int {
        // Uses measuredHeight, so the result is only valid after a measure pass; a view without
        // margin params counts no margin. Example: 100 + 8 + 12 = 120.
        val measuredHeight = view.measuredHeight
        return measuredHeight + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
            ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    }

    /**
     * Shows or hides the bottom button with a slide animation.
     */
    fun animateButtonVisibility(
        button: ZButton,
        isShowing: Boolean,
    ) {
        // Returns early when the button is already in the requested state, so repeated calls don't
        // restart the slide.
        if (button.visibility == View.GONE && !isShowing) return
        if (button.visibility == View.VISIBLE && isShowing) return
        val offset = AtomicLibInit.getDimenSize(R.dimen.nitro_dummy_bottom_space)
        // Showing slides up from offset to 0; hiding slides down from 0 to offset.
        val fromToDelta = if (isShowing) offset.toFloat() else 0f
        val toYDelta = if (isShowing) 0f else offset.toFloat()

        val animation =
            TranslateAnimation(0f, 0f, fromToDelta, toYDelta).apply {
                // The slide lasts 200 ms and eases in and out.
                duration = 200.toLong()
                interpolator = FastOutSlowInInterpolator()
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            button.visibility = if (isShowing) View.VISIBLE else View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            // Hiding sets GONE only when the slide ends, so the button stays drawn
                            // while it moves out.
                            button.visibility = if (isShowing) View.VISIBLE else View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                            // Do nothing
                        }
                    },
                )
            }
        button.startAnimation(animation)
    }

    fun getLineHeight(
        paint: Paint,
        maxLines: Int,
        lineSpacing: Float?,
    ): Float {
        // Height of maxLines lines plus the line spacing; zero when the lines have no height
        var singleLineHeightCalc = (paint.fontMetrics.descent - paint.fontMetrics.ascent) * maxLines
        if (singleLineHeightCalc != 0F) {
            // One spacing is added once in total, not per line; with no spacing the femto spacing
            // dimension is used. Example: 36 px lines times 3 = 108, plus 4 gives 112.
            singleLineHeightCalc += lineSpacing
                ?: AtomicLibInit.context.resources.getDimension(R.dimen.sushi_spacing_femto)
        }
        return singleLineHeightCalc
    }

    /**
     * Returns the text size for the icon, using its font size when it parses as a number.
     */
    fun getIconFontSize(data: IconData?): Int {
        val builder = TextSizeBuilder()
        try {
            // Text that is not an integer, such as "12.5", throws NumberFormatException, which is
            // logged, and the builder keeps its default size.
            val fontSize = data?.fontSize?.toInt()
            if (fontSize != null) {
                builder.fontSize = fontSize
            }
        } catch (e: NumberFormatException) {
            AtomicLibInit.logException(e)
        }
        return builder.build()
    }

    /**
     * Maps an input type name to its input type flags, or null when the name is unknown.
     */
    fun getInputType(type: String?): Int? {
        if (type == null) return null
        // Matching is exact and case-sensitive; "textEmailAddress" must arrive in camel case while
        // the other names are lowercase.
        return when (type) {
            "numeric" -> 2
            "alphanumeric" -> 4241
            "capitals" -> 4097
            "date" -> 3
            "text" -> 1
            "phone" -> 2
            "sentence_caps" -> 16385
            "word_caps" -> 8192
            "decimal" -> 8194
            "textEmailAddress" -> 33
            "alphabet" -> 1
            else -> null
        }
    }

    /**
     * Adds 0.5 so that a later Int conversion rounds to nearest; the Float itself stays 0.5 above
     * the exact value. Example: 10 dp at density 2.75 gives 28.0.
     */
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
        // Builds a template of "$" placeholders that TextIconSupportUtils replaces with icons, and
        // places the text after the icons in RTL or before them in LTR.
        val sb = StringBuilder()
        val strings = mutableListOf<String>()
        val drawableStartList: MutableList<Int> = mutableListOf()
        val drawableEndList: MutableList<Float> = mutableListOf()
        // Compound drawables are cleared first, so only the inline icons show.
        setTextDrawableStart(null)
        setTextDrawableEnd(null)
        if (alignment != null) {
            setTextViewType(alignment)
        }
        setTextColor(textColor)
        // Each "$" placeholder is later replaced by an icon
        if (rtl) {
            // In RTL the text is part of the template, after the placeholders; in LTR the template
            // holds only placeholders and the text is joined on afterwards.
            repeat(separatorNum) {
                sb.append("$ ")
            }
            sb.append(text)
        } else {
            repeat(separatorNum) {
                sb.append(" $")
            }
        }

        // One separator icon, spacing and size per placeholder; a null spacing or size leaves that
        // array empty.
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
        // The text goes in before the icons in LTR, so a "$" of its own stays text.
        setText(if (rtl) span else TextUtils.concat(text, span))
    }

    /**
     * [text] in [textSize] px and [textColor], with the icon [iconData] ([iconSize] px, in the
     * text's colour) before it when [prefix], else after it, one space apart ([iconTextGap] is not
     * drawn apart from that space).
     */
    @JvmStatic
    fun setTextWithIconsDefaults(
        textView: ZTextView?, prefix: Boolean, iconData: String, text: String, textSize: Number,
        textColor: Int, iconSize: Float, iconTextGap: Number
    ) {
        textView ?: return
        // The size is set in pixels before the text is built, so the view's text size is final
        // when the icons are laid out.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        textView.text = textView.context.buildTextWithIcons(
            text, textColor, iconData.takeUnless { prefix }, iconData.takeIf { prefix }, iconSize, intArrayOf(textColor)
        )
    }

    @JvmStatic
    fun wrapTextToWidth(text: String, maxWidth: Float, paint: Paint): ArrayList<String> {
        // Greedy word wrap measured with the given paint: source lines split on newlines, words on
        // whitespace, and a word wider than maxWidth is cut into chunks that fit. Empty text gives
        // an empty list.
        val lines = ArrayList<String>()
        val words = ArrayList<String>()
        if (TextUtils.isEmpty(text)) {
            return lines
        }
        // Trailing empty lines are dropped; a blank line in the middle adds nothing, because no
        // words are collected for it.
        val textArray = text.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (textArrayLine: String in textArray) {
            val array = textArrayLine.split("\\s".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (word: String in array) {
                // A word stays whole only when it is strictly narrower than maxWidth.
                if (paint.measureText(word) < maxWidth) {
                    addWordWrapped(maxWidth, paint, lines, words, word)
                } else {
                    var letters: List<String>
                    if (TextUtils.isEmpty(word) ||
                        paint.measureText(word) <= maxWidth
                    ) {
                        letters = listOf(word)
                    } else {
                        // Break a word wider than maxWidth into chunks that fit
                        letters = ArrayList<String>()
                        var start = 0
                        var end = 1
                        while (end <= word.length) {
                            // When adding one more character reaches maxWidth, the chunk before
                            // that character is closed and the next chunk starts at it. Example:
                            // "abcdef" where three letters fit gives "abc" and then "def".
                            if (paint.measureText(word.substring(start, end)) >= maxWidth) {
                                letters.add(word.substring(start, end - 1))
                                start = end - 1
                            }
                            // The final chunk is added when the scan reaches the end of the word.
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
            // Each source line ends its own output line, so newlines in the text always break.
            if (!words.isEmpty()) {
                lines.add(TextUtils.join(" ", words))
            }
            words.clear()
        }
        return lines
    }

    @JvmStatic
    fun disableClipChildren(view: View) {
        // Walks upward from the view: each ViewGroup on the way stops clipping its children, until
        // a parent that is not a View (the view root) ends the walk; a detached view is left
        // untouched.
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

        // Same walk as disableClipChildren, also letting children draw into each group's padding.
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
        // Installs a TopCornerOutlineProvider built from the offset and radius, and clips the
        // view's drawing to that outline.
        view.outlineProvider = TopCornerOutlineProvider(offset, radius)
        view.clipToOutline = true
    }

    /** Loads the image into a rounded view, [placeholderColor] showing while it loads; [ratio] when the data has none. */
    @JvmStatic
    fun loadRoundedImage(view: ImageView?, data: ImageData?, ratio: Float?, placeholderColor: ColorData?) =
        com.zomato.ui.atomiclib.utils.loadImage(view, data, ratio, placeholderColor = placeholderColor)

    /** Rounds only the view's bottom corners by [radius] px (its outline starts [radius] above it) and clips to it. */
    @JvmStatic
    fun applyBottomOutlineRadius(view: View?, radius: Float) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            // The outline is recomputed from the view's current size each time Android asks for
            // it, so it follows later resizes.
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, -radius.toInt(), v.width, v.height, radius)
        }
        view.clipToOutline = true
    }

    @JvmStatic
    fun applyOutlineRadiusWithBottom(radius: Int, offset: Int, view: View?) = applyOutlineRadiusWithBottom(radius.toFloat(), offset, view)

    @JvmStatic
    fun applyOutlineRadiusWithBottom(radius: Float, offset: Int, view: View?) {
        if (view == null) {
            return
        }
        // Same as applyOutlineRadius, with an AllCornerOutlineProvider.
        view.outlineProvider = AllCornerOutlineProvider(offset, radius)
        view.clipToOutline = true
    }

    @JvmStatic
    fun adjustColorValue(v: Float, alpha: Float, color: Int): Int {
        // Scales HSV brightness by v and sets alpha from a 0 to 1 fraction, dropping the colour's
        // own alpha. Example: v 0.5 halves brightness; alpha 0.5 gives 127.
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= v
        return Color.HSVToColor((255 * alpha).toInt(), hsv)
    }


    @JvmStatic
    fun createRoundedBackground(cornerRadius: Float, color: Int, view: View): GradientDrawable {
        val bgShape = GradientDrawable()
        bgShape.shape = GradientDrawable.RECTANGLE
        bgShape.setColor(color)
        // The drawable is also set as the view's background before it is returned, so every caller
        // changes the view's background even when it only wanted the drawable.
        view.background = bgShape
        // A radius of 0 or less leaves square corners.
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
        // Like createRoundedBackground but not applied to a view, and with a stroke added.
        val bgShape = GradientDrawable().apply { shape = GradientDrawable.RECTANGLE; setColor(color) }
        if (cornerRadius > 0.0f) {
            bgShape.cornerRadius = cornerRadius
        }
        bgShape.setStroke(strokeWidth, strokeColor)
        return bgShape
    }

    /**
     * The JvmName keeps this extension apart from getSecondaryTextColor(context), which has the
     * same JVM signature.
     */
    @JvmStatic
    @JvmName("secondaryTextColorOf")
    fun Context.getSecondaryTextColor(): Int =
        ThemeUtils.getThemeColor(android.R.attr.textColorSecondary, this)

    @JvmStatic
    fun View.setViewWidth(width: Float) {
        // Without params, plain LayoutParams are created with the current height, which is 0
        // before the first layout; the width is truncated to whole pixels.
        var lp = this.layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(width.toInt(), height)
        } else {
            lp.width = width.toInt()
        }
        this.layoutParams = lp
    }

    @JvmStatic
    fun ImageView.setImageSaturation(saturation: Float) {
        // Replaces any existing colour filter; saturation 0 gives greyscale and 1 the original
        // colours.
        val matrix = ColorMatrix()
        matrix.setSaturation(saturation)
        val filter = ColorMatrixColorFilter(matrix)
        colorFilter = filter
    }

    /**
     * Both screen sizes come from AtomicLibInit's context display metrics.
     */
    @JvmStatic
    fun getScreenHeight(): Int = AtomicLibInit.context.getDisplayHeight()

    @JvmStatic
    fun getScreenWidth(): Int = AtomicLibInit.context.getDisplayWidth()

    @JvmStatic
    fun Context.getDisplayHeight(): Int = resources.displayMetrics.heightPixels

    /**
     * The JvmName keeps this extension apart from getDisplayWidth(context), which has the same JVM
     * signature.
     */
    @JvmStatic
    @JvmName("displayWidthOf")
    fun Context.getDisplayWidth(): Int = resources.displayMetrics.widthPixels

    @JvmStatic
    fun setImeOptionFromType(field: ZTextInputField?, data: ZImeInputTypeData?) {
        if (field == null) return
        // Only done and next are mapped; other values, and null data, leave the current IME
        // options.
        data?.let {
            when (it) {
                ZImeInputTypeData.IME_ACTION_DONE -> field.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                ZImeInputTypeData.IME_ACTION_NEXT -> field.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                else -> {}
            }
        }
    }

    @JvmStatic
    fun BlurView.setupBlur(rootView: ViewGroup): BlurViewFacade {
        // From API 31 (S) the blur uses RenderEffectBlur. Older versions use RenderScriptBlur,
        // built on the application context rather than the view's.
        val algorithm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(rootView.context.applicationContext)
        }
        return setupWith(rootView, algorithm)
    }


    @JvmStatic
    fun setCornerRadiusData(view: View, data: CornerRadiusData2?) {
        val topRadius = data?.topRadius
        val bottomRadius = data?.bottomRadius

        // Both radii present applies an all-corner outline with the top radius; only top rounds
        // the top corners; only bottom uses setRoundedOutline with its default sides; neither
        // clears the outline and its clipping.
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
            view.clipToOutline = false
        }
    }

    @JvmStatic
    fun setImageOrHide(view: ImageView?, data: ImageData?, ratio: Float? = null) {
        if (view == null) return
        val url = data?.url
        var visibility = View.VISIBLE
        // A blank or missing url hides the view without loading, leaving any earlier image in
        // place.
        if (url == null || url.isBlank()) {
            visibility = View.GONE
        } else {
            view.loadImage(data, ratio)
        }
        // Visibility is set after the load is requested.
        view.visibility = visibility
    }

    @JvmStatic
    fun setZImageOrHide(view: ImageView?, data: ZImageData?, ratio: Float?) {
        if (view == null) return
        val url = data?.url
        var visibility = View.VISIBLE
        // Same rule as setImageOrHide, loading through loadZImage.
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
        // An unknown or null type name leaves the field's input type unchanged.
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
            // Unknown or null sizes map to 2, the same as medium.
            TagDataSize.SIZE_TINY -> 0
            else -> 2
        }

    @JvmStatic
    fun setLayoutGravity(view: View, gravity: Int) {
        val lp = view.layoutParams
        // Only LinearLayout and FrameLayout params carry a layout gravity; other params are
        // reassigned unchanged, which still requests a layout.
        if (lp is LinearLayout.LayoutParams) {
            lp.gravity = gravity
        } else if (lp is FrameLayout.LayoutParams) {
            lp.gravity = gravity
        }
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
        // Nothing changes when there is no image url.
        if (url.isNullOrEmpty()) return

        // Height: the data height in dp converted with the system density, else defaultHeightDp
        // read as a dimension resource id (0 gives 0).
        val heightPx = data?.height?.let { dpToPxInt(it) } ?: getPixelOffset(defaultHeightDp, imageView.context)
        val borderWidth = ((data?.border?.width ?: 0f) * 2).toInt()
        // The border width is subtracted twice, once per side, without conversion. Example: 40 dp
        // at density 3 is 120 px, a border of 2 leaves 116, and ratio 1.5 gives a width of 174.
        val finalHeight = heightPx - borderWidth

        val ratio = data?.aspectRatio ?: defaultRatio
        val finalWidth = (ratio * finalHeight).toInt()

        // The view must already have layout params.
        val params = imageView.layoutParams
        // Returns early when the size is already right, avoiding a layout request.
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

        // Same calculation as sizeZRoundedImage, but the params are always reassigned and a layout
        // requested.
        val heightPx = data?.height?.let { dpToPxInt(it) } ?: getPixelOffset(defaultHeightDp, imageView.context)
        val borderWidth = ((data?.border?.width ?: 0f) * 2).toInt()
        val finalHeight = heightPx - borderWidth

        val ratio = data?.aspectRatio ?: defaultRatio
        val finalWidth = (ratio * finalHeight).toInt()

        val params = imageView.layoutParams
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
            // Example: width 100 dp at density 2 is 200 px, and ratio 2 gives a height of 100 px.
            imageData.width?.let { (dpToPxInt(it) / (imageData.aspectRatio ?: 1f)).toInt() } ?: 0
        } else {
            imageData?.height?.let { dpToPxInt(it) } ?: getPixelOffset(defaultHeight, returnImage.context)
        }
        val borderWidth = ((imageData?.border?.width ?: 0f) * 2).toInt()
        val finalHeight = heightPx - borderWidth

        // Width precedence: the data width, then the data height times the ratio (0 without a
        // ratio), then defaultWidth read as a dimension resource id.
        val widthPx = imageData?.width?.let { dpToPxInt(it) }
            ?: imageData?.height?.let { (dpToPxInt(it) * (imageData?.aspectRatio ?: 0f)).toInt() }
            ?: getPixelOffset(defaultWidth, returnImage.context)
        val borderWidth1 = ((imageData?.border?.width ?: 0f) * 2).toInt()
        // The border is taken off the width as well as the height.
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

        // Height in one expression: data height or the default resource, minus twice the border
        // width.
        val height = (data?.height?.let { dpToPxInt(it) } ?: getPixelOffset(defaultHeightDp, imageView.context)) -
            ((data?.border?.width ?: 0f) * 2).toInt()
        val aspectRatio = data?.aspectRatio ?: defaultRatio
        val width = (aspectRatio * height).toInt()

        val params = imageView.layoutParams
        // Params are rewritten only when a side differs.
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
        // TOP uses midRadius, TOP_BOTTOM topBottomRadius and BOTTOM bottomRadius; any other type
        // takes defaultRadius, and null data changes nothing.
        when (data.type) {
            ImageType.TOP -> imageView.setCornerRadius(midRadius)
            ImageType.TOP_BOTTOM -> imageView.setCornerRadius(topBottomRadius)
            ImageType.BOTTOM -> imageView.setCornerRadius(bottomRadius)
            else -> imageView.setCornerRadius(defaultRadius)
        }
    }

    /**
     * These conversions use the system's display density from Resources.getSystem, not a
     * particular context's.
     */
    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /**
     * toInt truncates: 10 dp at density 2.75 gives 27, where dpToPx(context, dp) gives 28.0.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPxInt(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    @JvmName("viewSetMarginsFromConfig")
    fun View?.setMarginsFromConfig(data: MarginConfigData?) {
        // Margins in the config are dp values converted with the system density; a missing side
        // keeps its margin.
        val top = data?.marginTop?.let { dpToPxInt(it) }
        val bottom = data?.marginBottom?.let { dpToPxInt(it) }
        val start = data?.marginStart?.let { dpToPxInt(it) }
        val end = data?.marginEnd?.let { dpToPxInt(it) }
        applyMargins(start, top, end, bottom)
    }

    @JvmStatic
    fun computeTagLayout(width: Int, tags: List<TagData>, config: LayoutConfigData): Pair<Pair<Int, Int>, Pair<Int, Float>> {
        // Simulates placing tags in rows of the given width. Returns ((height of a tag, line
        // count), (number of tags on the first line, width they take)).
        val tagPaint = Paint()
        var height = 0
        var lines = 1
        var specialForView = 0
        var specialWidth = 0.0f
        var curWidth = 0f
        for ((index, tag) in tags.withIndex()) {
            val bounds = Rect()
            tagPaint.run {
                // Each tag's paint uses its own font, with text view type 14 as the fallback.
                textSize = getFontSizePx(tag.tagText?.font, 14)
                typeface = getTypefaceForStyle(tag.tagText?.font, 14)
                style = Paint.Style.FILL
            }
            tag.tagText?.text?.run {
                val trimmed = this.trim()
                // A tag without text keeps empty bounds, so only its padding counts.
                tagPaint.getTextBounds(trimmed, 0, trimmed.length, bounds)
            }
            val hdata = bounds.width()
            val vdata = bounds.height()
            // The height is overwritten for each tag, so the result holds the last tag's height.
            height = vdata + config.paddingTop + config.paddingBottom
            curWidth += if (index == 0) hdata + config.paddingStart + config.paddingEnd else hdata + config.paddingStart + config.paddingEnd + config.marginEnd
            if (curWidth > width - (config.marginEnd)) lines++

            if (lines == 1) {
                // Only tags that keep the count at 1 update the first-line tally, so it holds the
                // last tag that fit.
                specialForView = index + 1
                specialWidth = curWidth
            }
        }

        return Pair(Pair(height, lines), Pair(specialForView, specialWidth))
    }

    /**
     * Uses the screen's physical horizontal dpi over 160 instead of the density bucket, so results
     * can differ from dpToPx. Example: xdpi 320 gives a factor of 2, so 10 dp is 20 px.
     */
    @JvmStatic
    fun dpToPxFromXdpi(context: Context, dp: Float): Int = Math.round(dp * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))

    @JvmStatic
    fun xdpiToPx(dp: Int, context: Context) = Math.round(dp * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))

    @JvmStatic
    @JvmName("textSizeTypeOf")
    fun TextSizeData.buildTextSize() =
        TextSizeBuilder().apply {
            // Feeds the weight and the size into a TextSizeBuilder; size text that is not an
            // integer is logged and skipped, leaving the builder's default size.
            this@buildTextSize.weight?.let { weight = it }
            try {
                this@buildTextSize.size?.toInt()?.let { fontSize = it }
            } catch (e: NumberFormatException) {
                AtomicLibInit.logException(e)
            }

        }.create()

    @JvmStatic
    fun getFontSizePx(data: TextSizeData?, defaultSize: Int): Float {
        // Converts the font's text view type, or defaultSize read as a type, to pixels with the
        // app context's resources.
        val resources = AtomicLibInit.context.resources
        return ZTextView.getTextViewDimension(data?.buildTextSize() ?: defaultSize, resources).toFloat()
    }

    @JvmStatic
    fun measureText(text: String, fontSize: Float, typeface: Typeface?): Rect {
        // Returns the ink bounds of the text relative to its baseline, so top is negative for
        // glyphs above it.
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
        // Each id is converted with getDimensionPixelOffset; a null id keeps that side, and
        // applyMargins skips the write when nothing differs.
        val resourcesStart = start?.let { this?.resources?.getDimensionPixelOffset(it) }
        val resourcesTop = top?.let { this?.resources?.getDimensionPixelOffset(it) }
        val resourcesEnd = end?.let { this?.resources?.getDimensionPixelOffset(it) }
        val resourcesBottom = bottom?.let { this?.resources?.getDimensionPixelOffset(it) }

        applyMargins(resourcesStart, resourcesTop, resourcesEnd, resourcesBottom)
    }

    @JvmStatic
    fun View?.setMarginsFromLayoutConfig(data: LayoutConfigData?) {
        // No config leaves the margins as they are.
        if (data == null) return
        setMarginsFromResources(data.marginStart, data.marginTop, data.marginEnd, data.marginBottom)
    }

    @JvmStatic
    @JvmName("applyMarginsTo")
    fun View?.applyMargins(start: Int?, top: Int?, end: Int?, bottom: Int?) {
        // A view without MarginLayoutParams, or a null view, is left unchanged.
        val layoutParams = this?.layoutParams as? ViewGroup.MarginLayoutParams ?: return

        // Returns early when every given side already matches, so an unchanged rebind does no
        // work.
        if (matchesOrNull(layoutParams.marginStart, start) && matchesOrNull(layoutParams.topMargin, top) &&
            matchesOrNull(layoutParams.bottomMargin, bottom) && matchesOrNull(layoutParams.marginEnd, end)) return

        val finalStart = start ?: layoutParams.marginStart
        val finalTop = top ?: layoutParams.topMargin
        val finalEnd = end ?: layoutParams.marginEnd
        val finalBottom = bottom ?: layoutParams.bottomMargin

        layoutParams.setMargins(finalStart, finalTop, finalEnd, finalBottom)
    }

    @JvmStatic
    fun createTag(context: Context, tag: TagData, data: LayoutConfigData): ZTag {
        // Builds a ZTag with wrap-content ConstraintLayout params, margins and padding from the
        // config's resources, and the tag's data and background.
        return ZTag(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.setMarginsFromResources(data.marginStart, data.marginTop, data.marginEnd, data.marginBottom)
            // A missing tag size is written into the passed TagData itself before binding.
            tag.tagSize = tag.tagSize ?: TagDataSize.DEFAULT_SIZE

            setData(tag)

            this.setBackgroundColorOrGradient(tag)

            setPaddingFromResources(this, data.paddingStart, data.paddingTop, data.paddingEnd, data.paddingBottom)
        }
    }

    @JvmStatic
    fun shouldAutoScroll(galleryData: ZCarouselGalleryRvData?): Boolean {
        // With accessibility services enabled auto-scroll is always off; a service that is not an
        // AccessibilityManager counts as disabled. Otherwise the data's flag decides, true when
        // there is no data.
        return !AtomicLibInit.context.getSystemService(Context.ACCESSIBILITY_SERVICE).let {
            it is AccessibilityManager && it.isEnabled
        } && (galleryData?.shouldAutoScroll ?: true)
    }

    @JvmStatic
    fun shouldUseViewportDimensions(data: ImageDimensionInterface?): Boolean {
        // Int.MIN_VALUE marks an unset side; any other value, even 0 or negative, counts here,
        // unlike hasValidViewport, which needs both sides positive.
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
        // The view must already have layout params; reassigning them requests a layout.
        if (this == null) return

        layoutParams.width = width
        layoutParams.height = height
        this.layoutParams = layoutParams
    }

    @JvmStatic
    fun View?.setWeight(weight: Float?) {
        // Only LinearLayout params carry a weight; other params, and a null weight, leave the view
        // unchanged.
        val linearLayoutParams = this?.layoutParams as? LinearLayout.LayoutParams

        weight?.let { linearLayoutParams?.weight = weight }
    }

    @JvmStatic
    fun ChatWindow.scrollToPosition(position: Int) {
        // SNAP_TO_START aligns the target item's top with the list's top instead of stopping once
        // it is just visible.
        val scroller = object : LinearSmoothScroller(this.context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        scroller.targetPosition = position
        // Without a layout manager nothing scrolls.
        layoutManager?.startSmoothScroll(scroller)
    }

    @JvmStatic
    fun RecyclerView.doWhenReady(callback: (RecyclerView) -> Unit) {
        // The notifier's runnable is posted to the list's message queue, so checking starts after
        // the work queued now; the callback receives this list.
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
        // Strokes a rounded rectangle with a linear gradient of the border colours across the
        // bounds. The gradient is returned so the caller can pass it back on later draws; a passed
        // gradient is reused as is, even after a size change.
        val colorCount = border.colors?.size ?: 0
        // With no colours nothing is drawn and the given gradient comes back unchanged.
        if (colorCount < 1) return gradient
        // Padding a one-colour list changes border.colors itself, and only when that list is a
        // MutableList.
        if (colorCount < 2) {
            // A linear gradient needs at least two colors, so a single color is repeated
            border.colors?.let { (it as? MutableList<ColorData>)?.add(it[0]) }
        }
        // The path is reset so repeated draws do not stack shapes.
        path.reset()
        marginConfig?.let {
            // Margins inset the rectangle and startX/startY shift it. Example: width 200, height
            // 100, marginStart 4, marginEnd 4 and startY 10 give left 4, top 10, right 196, bottom
            // 110.
            bounds.set(
                (it.marginStart ?: 0) + startX,
                (it.marginTop ?: 0) + startY,
                width - (it.marginEnd ?: 0),
                height + startY - (it.marginBottom ?: 0)
            )
        } ?: bounds.set(startX, startY, width, height + startY)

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
        // The border's own width in dp wins over the strokeWidth argument in px.
        paint.strokeWidth = (border.width?.let { dpToPx(it) } ?: strokeWidth).toFloat()
        paint.shader = borderGradient
        // corners holds eight radii in GradientDrawable order: x and y per corner from top-left
        // clockwise.
        path.addRoundRect(RectF(bounds), corners, Path.Direction.CW)
        canvas?.drawPath(path, paint)
        return borderGradient
    }

    /** The gravity of a server alignment; start when unknown. */
    @JvmStatic
    @JvmName("stringToGravity")
    fun String?.toGravity(): Int = when (this?.lowercase()) {
        "center", "centre" -> Gravity.CENTER
        "right", "end" -> Gravity.END
        "left" -> Gravity.START
        "center_vertical" -> Gravity.CENTER_VERTICAL
        "center_horizontal" -> Gravity.CENTER_HORIZONTAL
        else -> Gravity.START
    }

    @JvmStatic
    fun fontResourceForWeight(weight: Int): Int {
        // Maps numeric weights in hundreds to Sushi text appearance styles; any other value, such
        // as 450, gives Regular.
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

    // ── The forms the callers use ──

    @JvmStatic
    fun setTextData(textView: ZTextView?, zTextData: ZTextData?) = applyTextData(textView, zTextData)

    /** Sends the tracked tap of the data [trackingData] gives, then runs [onClick]. */
    @JvmStatic
    @JvmOverloads
    fun setTrackingClickListener(view: View?, currentData: () -> Any?, customClickListener: (() -> Unit)? = null) {
        view ?: return
        view.setOnClickListener {
            // The data is read at tap time, so it reflects what is bound then; tracking runs
            // before the custom handler.
            AtomicLibInit.trackingProvider?.getTracker()?.trackClick(currentData())
            customClickListener?.invoke()
        }
    }

    /**
     * Shows [text], [textSize] px tall, on [zButton] between the icon-font glyphs [prefixCode] and
     * [suffixIconCode] (each left out when null), all in [textColor]; the glyphs are [iconSize] px
     * tall, or as tall as the text.
     */
    @JvmStatic
    fun setButtonTextWithIcons(zButton: ZButton?, text: String?, textColor: Int, suffixIconCode: String?, prefixCode: String?, textSize: Float, iconSize: Float? = null) {
        zButton ?: return
        zButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // The icons take the text size unless iconSize is given.
        zButton.text = buildStyledText(zButton.context, text, textColor, suffixIconCode, prefixCode, iconSize ?: textSize, null)
        zButton.setTextColor(textColor)
    }

    /**
     * [text] between the icon-font glyphs [prefixIconType] and [suffixIconType] (each left out when
     * null), the glyphs in [textColor]: the prefix as tall as the text ([textSizeDim] px), the
     * suffix [suffixFontSize]'s first size (else as tall as the text).
     */
    @JvmStatic
    fun buildStyledText(
        context: Context,
        text: CharSequence?,
        textColor: Int,
        suffixIconType: String?,
        prefixIconType: String?,
        textSizeDim: Float,
        suffixFontSize: FloatArray?
    ): CharSequence {
        // Each icon is built from a single placeholder character; the parts are joined with
        // spaces, so an absent icon leaves no extra space.
        val placeholder = TextIconSupportUtils.PLACEHOLDER.toString()
        val prefix = prefixIconType?.let {
            TextIconSupportUtils.buildTextWithIcons(context, placeholder, arrayOf(it), null, null, false, textSizeDim, textColor)
        }
        val suffix = suffixIconType?.let {
            val size = suffixFontSize?.firstOrNull() ?: textSizeDim
            TextIconSupportUtils.buildTextWithIcons(context, placeholder, arrayOf(it), null, null, false, size, textColor)
        }
        return android.text.TextUtils.concat(
            prefix?.let { android.text.TextUtils.concat(it, " ") } ?: "",
            text ?: "",
            suffix?.let { android.text.TextUtils.concat(" ", it) } ?: ""
        )
    }

    /**
     * [text] with the icon-font glyphs it carries (characters of the private use area, where the
     * icon font draws) set in the icon font.
     */
    @JvmStatic
    fun buildTextWithIcons(context: Context, text: String): CharSequence {
        val builder = SpannableStringBuilder(text)
        // If the icon font cannot be loaded, the text comes back without icon spans.
        val typeface = try {
            androidx.core.content.res.ResourcesCompat.getFont(context, R.font.wasabicons)
        } catch (e: Exception) {
            null
        } ?: return builder
        text.forEachIndexed { i, c ->
            if (c in '\uE000'..'\uF8FF') {
                // Each glyph in the range gets its own one-character span.
                builder.setSpan(TextIconSupportUtils.IconTypefaceSpan(typeface), i, i + 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    /** The same, with the tap handed on to [clickListener]. */
    @JvmStatic
    fun setTrackingClickListener(view: View?, currentData: () -> Any?, clickListener: View.OnClickListener?) =
        setTrackingClickListener(view, currentData) { clickListener?.onClick(view) }

    /**
     * These return 0 for resource id 0 instead of looking it up.
     */
    @JvmStatic
    fun getDimensionPixelOffset(@DimenRes res: Int, context: Context): Int = getPixelOffset(res, context)

    @JvmStatic
    fun getDimenPx(@DimenRes res: Int, context: Context): Int = getPixelOffset(res, context)

    @JvmStatic
    fun getColorFromData(context: Context, colorData: ColorData?): Int? = context.resolveColorWithAlpha(colorData)

    /** A rounded fill with an outline ([cornerRadius] and [strokeWidth] in px). */
    @JvmStatic
    fun setRoundedBackground(view: View?, bgColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Int) =
        setBackgroundWithBorder(view, bgColor, cornerRadius.toFloat(), strokeColor, strokeWidth)

    /**
     * Delegates to the top-level setRoundedBackground, which fills with bgColor and sets the eight
     * radii; a null view does nothing.
     */
    @JvmStatic
    fun setRoundedBackground(bgColor: Int, view: View?, radii: FloatArray) =
        view?.let { com.zomato.ui.atomiclib.utils.setRoundedBackground(bgColor, it, radii) }

    @JvmStatic
    fun setImageData(view: ImageView?, data: ZImageData?, ratio: Float?) = setZImageOrHide(view, data, ratio)

    @JvmStatic
    fun setImageData(view: ImageView?, data: ImageData?) = setImageOrHide(view, data, null)

    /** Loads the image (hidden without one), [ratio] times as wide as its own height or [heightRes]'s. */
    @JvmStatic
    fun setImageData(view: ZRoundedImageView?, data: ImageData?, ratio: Float, @DimenRes heightRes: Int) {
        // setImageOrHide loads the image; resizeZRoundedImage then sizes the view, with heightRes
        // as the fallback height resource. Both skip work for a blank url.
        setImageOrHide(view, data, ratio)
        resizeZRoundedImage(view, data, ratio, heightRes)
    }

    @JvmStatic
    fun applyPaddingData(view: View?, data: LayoutConfigData?) = com.zomato.ui.atomiclib.utils.applyPaddingData(view, data)

    @JvmStatic
    fun toGravity(alignment: String?): Int = alignment.toGravity()

    /**
     * Goes to the top-level loadImage, which never hides the view.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImageWithListener(view: ImageView?, data: ImageData?, ratio: Float? = null) =
        com.zomato.ui.atomiclib.utils.loadImage(view, data, ratio)

    @JvmStatic
    fun bindTextData(view: ZTextView?, data: ZTextData?) = applyTextData(view, data)

    @JvmStatic
    fun setTextConfig(view: ZTextView?, data: ZTextData?) = applyTextData(view, data)

    /** Margins from dimension resources; a side left null keeps its margin. */
    @JvmStatic
    @JvmOverloads
    fun setMarginsFromDimens(view: View?, @DimenRes start: Int? = null, @DimenRes top: Int? = null, @DimenRes end: Int? = null, @DimenRes bottom: Int? = null) =
        view.setMarginsFromResources(start, top, end, bottom)

    @JvmStatic
    fun runWhenLaidOut(view: View?, runnable: () -> Unit) = com.zomato.ui.atomiclib.utils.runWhenLaidOut(view, runnable)

    /**
     * The JvmName keeps this extension apart from getAccentColor(context), which has the same JVM
     * signature.
     */
    @JvmName("accentColorOf")
    fun Context.getAccentColor(): Int = getAccentColor(this)

    @JvmStatic
    fun bindZImageOrHide(imageView: ImageView?, imageData: ImageData?, ratio: Float?) = setImageOrHide(imageView, imageData, ratio)

    @JvmStatic
    fun setTextDataWithOptions(zTextView: ZTextView?, textData: TextData?) = setTextData(zTextView, textData)

    @JvmStatic
    @JvmOverloads
    fun setZTextData(view: ZTextView?, zTextData: ZTextData?, visibilityOnEmpty: Int = View.GONE) =
        applyTextData(view, zTextData, visibilityOnEmpty)

    @JvmStatic
    fun bindZTextData(view: ZTextView?, zTextData: ZTextData?) = applyTextData(view, zTextData)

    @JvmStatic
    fun setTextDataWithOptions(zTextView: ZTextView?, zTextData: ZTextData?) = applyTextData(zTextView, zTextData)

    /** Shows the data, read as markdown when it is marked so (in the given markdown version). */
    @JvmStatic
    @JvmOverloads
    fun applyTextDataWithOptions(view: ZTextView?, data: ZTextData?, markDownVersion: Int? = null) =
        if (data?.isMarkdownText == 1) applyMarkdownText(view, data, markdownVersion = markDownVersion)
        else applyTextData(view, data)

    /** Shows the server text in its own colour and font, else [colorRes] and text view [type]. */
    @JvmStatic
    @JvmOverloads
    fun applyTextDataWithDefaults(view: ZTextView?, textData: TextData?, colorRes: Int? = null, type: Int? = null) =
        applyTextData(view, ZTextData.create(type = type ?: 0, textData = textData, textColor = colorRes ?: 0))

    /**
     * The named argument skips themeType, so only the data's colour or colorRes apply.
     */
    @JvmStatic
    fun setTextDataWithColor(textView: ZTextView?, textData: TextData?, colorRes: Int) =
        setTextData(textView, textData, colorRes = colorRes)

    /** The icon in [defaultColor] when its own colour does not resolve. */
    @JvmStatic
    fun setIconData(zIconFontTextView: ZIconFontTextView?, iconData: IconData?, defaultColor: Int?) =
        setIconData(zIconFontTextView, iconData, View.GONE, defaultColor)

    @JvmStatic
    fun bindZImageOrHide(imageView: ImageView?, imageData: ZImageData?, ratio: Float?) = setZImageOrHide(imageView, imageData, ratio)

    @JvmStatic
    fun bindImageOrHide(imageView: ImageView?, data: ImageData?, ratio: Float?) = setImageOrHide(imageView, data, ratio)

    /**
     * Loads the image (hidden when there is none); the view takes the scale type whose ordinal is
     * [placeHolderScaleType] while it waits.
     */
    @JvmStatic
    fun loadImageWithPlaceholder(imageView: ImageView?, imageData: ImageData?, placeHolderScaleType: Int, errorType: Int?) {
        imageView ?: return
        // An ordinal outside the enum is ignored and the scale type stays.
        ImageView.ScaleType.values().getOrNull(placeHolderScaleType)?.let { imageView.scaleType = it }
        setImageOrHide(imageView, imageData, null)
    }

    /** The view's elevation shadow: [ambientColor] around it, [spotColor] under it. */
    @JvmStatic
    fun setViewLayoutColors(view: View, ambientColor: Int, spotColor: Int) {
        // Same API 28 gate as setShadowColors, written as a number.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            view.outlineAmbientShadowColor = ambientColor
            view.outlineSpotShadowColor = spotColor
        }
    }

    /** A plain colour with a ripple of [rippleColor] over it when pressed. */
    @JvmStatic
    fun setRippleBackground(view: View, color: Int, rippleColor: Int) {
        // With no mask, the ripple is limited to the bounds of the colour drawable beneath it.
        view.background = android.graphics.drawable.RippleDrawable(
            android.content.res.ColorStateList.valueOf(rippleColor),
            android.graphics.drawable.ColorDrawable(color),
            null
        )
    }

    /** A background of [color] whose corners are ellipses of radii [radiusX] and [radiusY]. */
    @JvmStatic
    fun setCornerBackground(radiusX: Number, radiusY: Number, color: Int, view: View) {
        view.background = GradientDrawable().apply {
            setColor(color)
            val x = radiusX.toFloat()
            val y = radiusY.toFloat()
            cornerRadii = floatArrayOf(x, y, x, y, x, y, x, y)
        }
    }

    /**
     * Goes through createRoundedBackground, which also sets the background itself.
     */
    @JvmStatic
    fun setCornerBackground(radius: Number, color: Int, view: View) =
        com.zomato.ui.atomiclib.utils.setCornerBackground(radius.toFloat(), color, view)

    /** A rounded fill with an outline: [cornerRadius] and [borderWidth] in px. */
    @JvmStatic
    fun setBackgroundWithBorder(view: View?, bgColor: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number) {
        view ?: return
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bgColor)
            this.cornerRadius = cornerRadius.toFloat()
            // Width is truncated to whole pixels.
            setStroke(borderWidth.toInt(), borderColor)
        }
    }

    /**
     * Null colours become transparent.
     */
    @JvmStatic
    fun setRoundedBorderBackground(view: View?, bgColor: Int?, cornerRadius: Float, borderColor: Int?, borderWidth: Int) =
        setBackgroundWithBorder(view, bgColor ?: Color.TRANSPARENT, cornerRadius, borderColor ?: Color.TRANSPARENT, borderWidth)

    /** A card's rounded background with a border; its outline casts the elevation's shadow. */
    @JvmStatic
    fun setCardBackground(container: View?, backgroundColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int) =
        setBackgroundWithBorder(container, backgroundColor, cornerRadius, strokeColor, strokeWidth)

    @JvmStatic
    fun setRoundedBackgroundWithStroke(view: View?, backgroundColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int) =
        setBackgroundWithBorder(view, backgroundColor, cornerRadius, strokeColor, strokeWidth)

    /** Margins from dimension resources; a side left null keeps its margin. */
    @JvmStatic
    @JvmOverloads
    fun setViewMargins(
        view: View?,
        @DimenRes start: Int? = null,
        @DimenRes top: Int? = null,
        @DimenRes end: Int? = null,
        @DimenRes bottom: Int? = null,
        @DimenRes marginEndInPx: Int? = null,
        @DimenRes marginStartInPx: Int? = null,
        @DimenRes marginEnd: Int? = null
    ) = view.setMarginsFromResources(start ?: marginStartInPx, top, end ?: marginEndInPx ?: marginEnd, bottom)

    @JvmStatic
    fun getSecondaryTextColor(context: Context): Int = context.getSecondaryTextColor()

    /** Margins from the config's dimension resources; no config leaves them. */
    @JvmStatic
    fun applyLayoutMargins(view: View?, layoutConfigData: LayoutConfigData?) = view.setMarginsFromLayoutConfig(layoutConfigData)

    /** Margins from dimension resources; a side left null keeps its margin. */
    @JvmStatic
    fun setMargins2(view: View?, @DimenRes start: Int? = null, @DimenRes top: Int? = null, @DimenRes end: Int? = null, @DimenRes bottom: Int? = null) =
        view.setMarginsFromResources(start, top, end, bottom)

    @JvmStatic
    fun setMarginsFromConfig(view: View?, data: MarginConfigData?) = view.setMarginsFromConfig(data)

    /** The view's width in px. */
    @JvmStatic
    fun setViewWidth(view: View?, width: Int) {
        view?.setViewWidth(width.toFloat())
    }

    @JvmStatic
    fun getWhiteTransparentGradient(orientation: GradientDrawable.Orientation): GradientDrawable =
        orientation.getWhiteToTransparentGradient()

    /** Sets the view's margins in px; a null side keeps its margin. */
    @JvmStatic
    fun applyMargins(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        view.applyMargins(start, top, end, bottom)

    /**
     * Unlike the two-argument getPixelOffset, this does not special-case id 0.
     */
    fun Context.getPixelOffset(@DimenRes res: Int): Int = resources.getDimensionPixelOffset(res)

    /** The view text alignment of a server alignment ("left", "center", "right"). */
    @JvmStatic
    fun getTextAlignment(alignment: String?): Int = when (alignment?.lowercase()) {
        "center", "centre" -> View.TEXT_ALIGNMENT_CENTER
        "right", "end" -> View.TEXT_ALIGNMENT_VIEW_END
        else -> View.TEXT_ALIGNMENT_VIEW_START
    }

    /** The pixel size of a dimension resource; 0 for none (0, as layout configs leave unset sides). */
    @JvmStatic
    fun getPixelOffset(@DimenRes res: Int, context: Context): Int =
        if (res == 0) 0 else context.resources.getDimensionPixelOffset(res)

    @JvmStatic
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The image [bytes] hold, scaled to [width] x [height]; null when they hold none. */
    fun getBitmapFromByteArray(width: Int, height: Int, bytes: ByteArray): android.graphics.Bitmap? =
        android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?.let { android.graphics.Bitmap.createScaledBitmap(it, width, height, true) }

    /** The colour of the palette colour data, with its alpha or transparency; null when none is given. */
    @JvmStatic
    @ColorInt
    fun resolveColorWithAlpha(context: Context, data: ColorData?): Int? = context.resolveColorWithAlpha(data)

    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, data: ColorData?): Int? = context.resolveColorWithAlpha(data)

    /** The text view type of the font data (weight in the tens, size step in the units). */
    @JvmStatic
    fun buildTextSize(data: TextSizeData): Int = data.buildTextSize()

    /** Shows the data in the view, or hides the view (GONE) when the data has no text. */
    @JvmStatic
    fun applyTextDataHidden(view: ZTextView?, data: ZTextData?) = applyTextData(view, data, View.GONE)

    /** The same for the server's text data as it comes: hidden (GONE) when it has no text. */
    @JvmStatic
    @JvmName("applyTextDataHiddenFrom")
    fun applyTextDataHidden(view: ZTextView?, data: TextData?) =
        if (data?.text.isNullOrEmpty()) view?.visibility = View.GONE else setTextData(view, data)

    /**
     * The JvmName keeps this extension apart from applyTextDataHidden(view, data), which has the
     * same JVM signature.
     */
    @JvmName("applyTextDataHiddenTo")
    fun ZTextView.applyTextDataHidden(data: ZTextData?) = applyTextData(this, data, View.GONE)

    /** Loads the image into this view (hidden when it has no url). */
    fun ImageView.loadImageWithOptions(data: ZImageData?) = setZImageOrHide(this, data, null)

    /**
     * The ImageData argument selects the top-level loadImage, which never hides the view.
     */
    fun ImageView.loadImage(data: ImageData?, ratio: Float?) = loadImage(this, data, ratio)

    /**
     * Goes to the ZImageData loadImage with applyFilter false.
     */
    fun ImageView.loadZImage(data: ZImageData?, ratio: Float? = null) = loadImage(this, data, false, ratio)

    /** A paint in the font and size of the font data (or of the default text view type). */
    @JvmStatic
    fun measureTextPaint(font: TextSizeData?, defaultType: Int, bounds: Rect): TextPaint {
        val context = AtomicLibInit.context
        val type = font?.buildTextSize() ?: defaultType
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = ZTextView.getTextViewDimension(type, context.resources).toFloat()
            FontWrapper.getTypeface(ZTextView.getFontType(type))?.let { typeface = it }
            // Measures "Ag", a tall capital and a descender, into bounds as a side effect.
            getTextBounds("Ag", 0, 2, bounds)
        }
    }

    /**
     * The width of an item: with width type 1 the width is a count of visible cards across the
     * display, with type 2 a fraction of the display width (a percentage when above 1), else px.
     */
    fun Context.calculateItemWidth(zWidthType: Int, width: Float, parentPadding: Int? = null): Int = when (zWidthType) {
        // Type 1 reuses the visible-cards formula with LTR direction, which is neither 1 nor 3, so
        // the division always runs.
        1 -> calculateItemWidth(
            this, View.LAYOUT_DIRECTION_LTR, width,
            parentPadding ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        )
        // Example: 0.5 gives half the display, and 50 also gives half, read as a percent; exactly
        // 1 gives the full width. Any other type reads width as pixels, truncated.
        2 -> (getDisplayWidth(this) * (if (width > 1f) width / 100f else width)).toInt()
        else -> width.toInt()
    }

    @JvmStatic
    fun calculateItemWidth(context: Context, zWidthType: Int, width: Float): Int = context.calculateItemWidth(zWidthType, width)

    /** Gives the item the width of [specifiedVisibleCardCount] cards across the list. */
    fun setViewLayout(
        view: View,
        specifiedVisibleCardCount: Float,
        layoutDirection: Int,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        recyclerViewWidth: Int? = null,
    ) {
        val width = calculateItemWidth(view.context, layoutDirection, specifiedVisibleCardCount, parentWidth = recyclerViewWidth)
        // Missing params become MarginLayoutParams; existing ones keep their class, and
        // reassigning them requests a layout.
        val params = view.layoutParams ?: ViewGroup.MarginLayoutParams(width, height)
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    /** Whether the image size gives both viewport sides. */
    @JvmStatic
    fun hasValidViewport(dims: ImageDimensionInterface?): Boolean =
        dims != null && dims.viewportWidth > 0 && dims.viewportHeight > 0

    /** The image's own aspect ratio, else its viewport's. */
    @JvmStatic
    fun getAspectRatioValue(imageData: ImageData?): Float = getImageAspectRatio(imageData)

    /** The colour that [colorHex] names, else [defaultColor]. */
    @JvmStatic
    fun getColorOrDefault(@ColorInt defaultColor: Int, colorHex: String?): Int = parseColorOrDefault(defaultColor, colorHex)

    @JvmStatic
    fun getDimensionFloat(@DimenRes res: Int, context: Context): Float = context.resources.getDimension(res)

    @JvmStatic
    @JvmName("getDisplayHeightOf")
    fun getDisplayHeight(context: Context): Int = context.getDisplayHeight()

    /** Sets the view's height in pixels. */
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        // The view must already have layout params; the reassignment requests a layout.
        view.layoutParams = view.layoutParams.also { it.height = height }
    }

    /** [setHeight] for a view that may be absent (nothing happens then). */
    @JvmStatic
    fun setViewHeight(view: View?, height: Int) {
        view?.let { setHeight(it, height) }
    }

    /** A placeholder drawable in the given colour (the default placeholder colour when none). */
    @JvmStatic
    fun getImageDrawable(data: ColorData?, view: ImageView?): Drawable? = createPlaceholderDrawable(data, view)

    @JvmStatic
    fun getPrimaryTextColor(context: Context): Int = context.getTextColorPrimary()

    @JvmStatic
    fun getThemeColor(attr: Int, context: Context): Int = ThemeUtils.getThemeColor(attr, context)

    @JvmStatic
    fun parseOrientation(data: GradientColorData?): GradientDrawable.Orientation? = getGradientOrientation(data)

    /** A rounded fill of [bgColor] with a [strokeWidth] px outline of [strokeColor]; [cornerRadii] wins over [radius]. */
    @JvmStatic
    @JvmOverloads
    fun setBorderedBackground(view: View?, bgColor: Int, radius: Number, strokeColor: Int, strokeWidth: Number, cornerRadii: FloatArray? = null) {
        view ?: return
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bgColor)
            // Explicit radii are eight values, x and y per corner from top-left clockwise.
            if (cornerRadii != null) this.cornerRadii = cornerRadii else cornerRadius = radius.toFloat()
            setStroke(strokeWidth.toInt(), strokeColor)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setSolidWithStroke(view: View?, bgColor: Int, radius: Number, strokeColor: Int, strokeWidth: Number, cornerRadii: FloatArray? = null) =
        setBorderedBackground(view, bgColor, radius, strokeColor, strokeWidth, cornerRadii)

    /** The button's text, colour, text size (px) and prefix/suffix icon glyphs. */
    @JvmStatic
    fun setButtonDetails(button: ZButton?, text: String?, @ColorInt color: Int, suffixIconCode: String?, prefixIconCode: String?, textSize: Float?) {
        button ?: return
        button.text = text.orEmpty()
        button.setButtonColor(color)
        // A null size keeps the current text size, which the glyphs then follow.
        textSize?.let { button.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        // Local builder for an icon-font drawable in the button's current text colour and text
        // size; a null or empty code gives no drawable.
        fun glyph(code: String?) = code?.takeIf { it.isNotEmpty() }?.let {
            com.zomato.ui.atomiclib.molecules.IconFontDrawable.Builder(button.context)
                .setText(it).setColor(button.currentTextColor).setSize(button.textSize.toInt()).build()
        }
        // Relative placement puts the prefix on the start side and the suffix on the end side,
        // mirrored in RTL; intrinsic bounds size each glyph by its own measure.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(glyph(prefixIconCode), null, glyph(suffixIconCode), null)
    }

    /** The text when there is some, else the view is hidden. */
    @JvmStatic
    fun setDataHidden(view: ZTextView?, data: ZTextData?) = applyTextDataHidden(view, data)

    /** [view]'s background with [cornerRadius] px corners: the [gradient]'s colours when it has any, else [bgColor]. */
    @JvmStatic
    fun setGradientBackground(view: View?, bgColor: ColorData?, gradient: GradientColorData?, cornerRadius: Float) {
        view ?: return
        val colors = gradient?.colors?.mapNotNull { view.context.resolveColorWithAlpha(it) }
        view.background = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            // A gradient needs more than one resolved colour; with exactly one it is a solid fill,
            // and with none bgColor or transparent.
            if (colors != null && colors.size > 1) this.colors = colors.toIntArray()
            else setColor(colors?.firstOrNull() ?: view.context.resolveColorWithAlpha(bgColor) ?: Color.TRANSPARENT)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setGradientBackground(
        view: View?,
        colorData: GradientColorData?,
        @ColorRes color: Int = R.color.sushi_blue_500,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
        @DimenRes cornerRadiusId: Int = R.dimen.sushi_tag_rounded_corner_radius,
        cornerRadius: Float? = null,
    ) = view?.setGradientBackground(colorData, color, orientation, cornerRadiusId, cornerRadius)

    @JvmStatic
    fun setRoundedOutlineStart(view: View, radius: Number) =
        com.zomato.ui.atomiclib.utils.setRoundedOutlineStart(view, radius.toFloat())

    @JvmStatic
    fun setRoundedOutlineEnd(view: View, radius: Number) =
        com.zomato.ui.atomiclib.utils.setRoundedOutlineEnd(view, radius.toFloat())

    @JvmStatic
    @JvmName("setViewSize")
    fun setSize(view: View?, width: Int, height: Int) = view.setSize(width, height)

    @JvmStatic
    @JvmName("setViewWeight")
    fun setWeight(view: View?, weight: Float?) = view.setWeight(weight)

    @JvmStatic
    fun setViewLayoutGravity(view: View, gravity: Int) = setLayoutGravity(view, gravity)

    /** Sets only the top margin, from a dimension resource. */
    @JvmStatic
    fun setViewTopMargin(view: View?, @DimenRes topDimenRes: Int) {
        view ?: return
        // Only the top margin changes; setMargins keeps the others.
        setMargins(view, null, view.resources.getDimensionPixelOffset(topDimenRes), null, null)
    }

    @JvmStatic
    fun setupImageUI(imageView: ImageView?, data: ImageData?, ratio: Float?) = setImageOrHide(imageView, data, ratio)

    @JvmStatic
    fun setupImageUI(imageView: ImageView?, data: ZImageData?, ratio: Float?) = setZImageOrHide(imageView, data, ratio)

    @JvmStatic
    fun setLayoutConfig(view: View?, data: LayoutConfigData?) = applyLayoutConfig(view, data)

    /** The text (hidden when none), and whether the text view takes taps. */
    @JvmStatic
    @JvmOverloads
    fun setTextSnippetData(view: ZTextView?, data: TextData?, isClickable: Boolean = false) {
        // Null data hides the view through setTextData.
        setTextDataWithOptions(view, data)
        view?.isClickable = isClickable
    }

    @JvmStatic
    fun getDefaultTextColor(context: Context): Int = context.getTextColorPrimary()

    @JvmStatic
    fun setImageDataOrHide(view: ImageView?, data: ZImageData?, ratio: Float?) = setZImageOrHide(view, data, ratio)

    @JvmStatic
    fun setTextDataWithConfig(view: ZTextView?, data: ZTextData?) = applyTextData(view, data)

    /** The text in its own style, or [hiddenVisibility] when there is none. */
    @JvmName("setTextDataWithConfigOn")
    fun ZTextView?.setTextDataWithConfig(data: TextData?, hiddenVisibility: Int = View.GONE) =
        applyTextData(this, ZTextData.create(textData = data), hiddenVisibility)

    @JvmName("setZTextDataWithConfigOn")
    fun ZTextView?.setTextDataWithConfig(data: ZTextData?) = applyTextData(this, data)

    /** The icon, hidden when there is none. */
    @JvmName("setIconDataOn")
    fun ZIconFontTextView?.setIconData(data: IconData?) = setIconData(this, data)

    /** The separator as its config says, in [defaultColor] when it names none. */
    @JvmName("setSeparatorConfigOn")
    fun ZSeparator?.setSeparatorConfig(config: SnippetConfigSeparator?, @ColorRes defaultColor: Int, mask: Int = 0) {
        this ?: return
        setSeparatorConfig(this, config, View.GONE, defaultColor)
    }

    @JvmStatic
    fun setSeparatorData(separator: ZSeparator, config: SnippetConfigSeparator?) = setSeparatorConfig(separator, config)

    @JvmStatic
    fun getActivityFromContext(context: Context?): Activity? = getActivity(context)

    @JvmStatic
    fun resolveWithAlpha(context: Context, data: ColorData?): Int? = context.resolveColorWithAlpha(data)

    @JvmStatic
    fun parseColor(@ColorInt defaultColor: Int, color: String?): Int = parseColorOrDefault(defaultColor, color)

    /** The start margin, from a dimension resource. */
    @JvmStatic
    fun setMarginDimen(view: View?, @DimenRes startRes: Int) = setMargins2(view, startRes, null, null, null)

    /** Rounds the outline on the given sides, [margin] px out from the view. */
    @JvmStatic
    fun setSideRoundedCorners(view: View, radius: Number, side: SideConfig?, margin: Number) =
        com.zomato.ui.atomiclib.utils.setRoundedOutline(view, radius.toFloat(), side, margin.toInt())

    /** A rounded fill with an outline; with [rippleEffectEnabled] a ripple shows on touch. */
    @JvmStatic
    fun setBorderDrawable(view: View, backgroundColor: Int, cornerRadius: Float, borderColor: Int, borderWidth: Int, rippleEffectEnabled: Boolean?) {
        if (rippleEffectEnabled == true) {
            // The ripple path uses the same radius for all eight corner values and a translucent
            // white ripple colour.
            setRippleBackground(view, backgroundColor, FloatArray(8) { cornerRadius }, borderColor,
                ContextCompat.getColor(view.context, R.color.color_white_with_alpha), borderWidth)
        } else {
            setBorderedBackground(view, backgroundColor, cornerRadius, borderColor, borderWidth)
        }
    }

    @JvmStatic
    fun setStrokedCornerBackground(view: View?, color: Int, radius: Number, strokeColor: Int, strokeWidth: Number) =
        setBorderedBackground(view, color, radius, strokeColor, strokeWidth)

    /** Padding from dimension resources; a side left null, or dropped by [mask], keeps its padding. */
    @JvmStatic
    @JvmOverloads
    fun setPaddingFromDimens(view: View?, @DimenRes start: Int?, @DimenRes top: Int?, @DimenRes end: Int?, @DimenRes bottom: Int?, mask: Int = 0) =
        setPaddingOptional(view, start, top, end, bottom, mask)

    /** Binds the button and sends its taps to [listener]. */
    @JvmStatic
    fun setButtonDataClickListener(button: ZButton, data: ButtonData?, listener: View.OnClickListener?) {
        button.setButtonData(data)
        // The data is bound before the listener is attached.
        button.setOnClickListener(listener)
    }

    /** The y of the view's bottom edge on screen. */
    @JvmStatic
    fun getViewBottom(view: View): Int {
        // Unlike getButtonBottom, no margin is added and a GONE view is not special-cased.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1] + view.height
    }

    @JvmStatic
    fun getGravityFromAlignment(alignment: String?): Int = alignment.toGravity()

    /**
     * Uses the system display metrics, so the system's font scale applies.
     */
    @JvmStatic
    fun spToPx(sp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)

    /** Padding from dimension resources; a side left null keeps its padding. */
    @JvmStatic
    @JvmOverloads
    fun setPaddingRes(view: View?, @DimenRes start: Int?, @DimenRes top: Int?, @DimenRes end: Int?, @DimenRes bottom: Int? = null) =
        setPaddingFromResources(view, start, top, end, bottom)

    /** Padding from dimension resources, one for both sides and one for top and bottom; null keeps it. */
    @JvmStatic
    fun setSpacingRes(view: View?, @DimenRes horizontal: Int?, @DimenRes vertical: Int?) =
        setPaddingFromResources(view, horizontal, vertical, horizontal, vertical)

    /** Rounds the view's outline on the [config] sides (both when none is given). */
    @JvmStatic
    @JvmOverloads
    fun setCornerRadius(view: View, radius: Float, config: SideConfig?, margin: Int = 0) =
        com.zomato.ui.atomiclib.utils.setRoundedOutline(view, radius, config ?: SideConfig.BOTH, margin)

    /** Shows the image with rounded corners of [radius] px, or hides the view when there is none. */
    @JvmStatic
    fun loadImageWithRadius(view: ZRoundedImageView?, data: ImageData?, radius: Number) {
        // The radius is set before loading, so the image is drawn rounded from the start.
        view?.cornerRadius = radius.toFloat()
        setImageOrHide(view, data, null)
    }

    /** Rounds the top corners of the view's outline. */
    @JvmStatic
    fun applyTopRadius(radius: Number, offset: Int, view: View?) = applyOutlineRadius(radius.toFloat(), offset, view)

    /** Draws the border's colours as a gradient outline around the view; gives the gradient for the next draw. */
    @JvmStatic
    fun drawBorderGradient(
        view: View,
        canvas: Canvas?,
        gradientData: GradientColorData,
        borderPaint: Paint,
        clipPath: Path,
        borderRect: Rect,
        gradientShader: LinearGradient?,
        strokeWidth: Int,
        cornerRadii: FloatArray,
        insetValues: MarginConfigData? = null
    ): LinearGradient? = drawGradientBorder(
        view, canvas, Border(colors = gradientData.colors?.toMutableList()), borderPaint, clipPath, borderRect,
        gradientShader, strokeWidth, cornerRadii, marginConfig = insetValues
    )

    @JvmStatic
    fun drawBorderGradient(view: View, canvas: Canvas?, border: Border, paint: Paint, path: Path, bounds: Rect, borderGradient: LinearGradient?, strokeWidth: Int, corners: FloatArray): LinearGradient? =
        drawGradientBorder(view, canvas, border, paint, path, bounds, borderGradient, strokeWidth, corners)

    /** Loads the image into the view (greyed when [applyFilter]), or hides it when there is none. */
    @JvmStatic
    @JvmOverloads
    @JvmName("loadImageWithOptionsInto")
    fun loadImageWithOptions(view: ImageView?, data: ZImageData?, applyFilter: Boolean = false) =
        loadImage(view, data, applyFilter)

    @JvmStatic
    @JvmOverloads
    fun setRoundedOutline(view: View, radius: Float, config: SideConfig? = SideConfig.BOTH) =
        com.zomato.ui.atomiclib.utils.setRoundedOutline(view, radius, config)

    @JvmStatic
    @JvmName("setImageSaturationOf")
    fun setImageSaturation(view: ImageView?, saturation: Float) {
        view?.setImageSaturation(saturation)
    }

    @JvmStatic
    fun createPlaceholderDrawable(data: ColorData?, view: ImageView?): GradientDrawable? =
        com.zomato.ui.atomiclib.utils.createPlaceholderDrawable(data, view)

    /**
     * Only direct children change.
     */
    @JvmStatic
    fun setChildrenAlpha(viewGroup: ViewGroup?, alpha: Float) = viewGroup.setChildrenAlpha(alpha)

    @JvmStatic
    fun getGravity(alignment: String?): Int = alignment.toGravity()

    /**
     * Radius 0 is passed, but the radii array wins inside setBorderedBackground.
     */
    @JvmStatic
    fun setRoundedBackgroundWithCornerRadii(view: View?, color: Int, cornerRadii: FloatArray, strokeColor: Int, strokeWidth: Number) =
        setBorderedBackground(view, color, 0, strokeColor, strokeWidth, cornerRadii)

    /** A rounded fill with an outline; a given top or bottom padding (px) is set too. */
    @JvmStatic
    @JvmOverloads
    fun setBackgroundWithStroke(view: View?, color: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, paddingTop: Int? = null, paddingBottom: Int? = null) {
        view ?: return
        setBorderedBackground(view, color, cornerRadius, strokeColor, strokeWidth)
        if (paddingTop != null || paddingBottom != null) {
            // Left and right padding stay; only the vertical sides given change.
            view.setPadding(view.paddingLeft, paddingTop ?: view.paddingTop, view.paddingRight, paddingBottom ?: view.paddingBottom)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setRoundedBorder(view: View?, bgColor: Int, radius: Number, strokeColor: Int, strokeWidth: Number, cornerRadii: FloatArray? = null) =
        setBorderedBackground(view, bgColor, radius, strokeColor, strokeWidth, cornerRadii)

    @JvmStatic
    @JvmOverloads
    fun setRoundedRectBackground(view: View?, bgColor: Int, radius: Number, strokeColor: Int, strokeWidth: Number, cornerRadii: FloatArray? = null) =
        setBorderedBackground(view, bgColor, radius, strokeColor, strokeWidth, cornerRadii)

    /** A plain rounded fill. */
    @JvmStatic
    fun setRoundedRectBackground(radius: Number, color: Int, view: View) = setCornerBackground(radius, color, view)

    @JvmStatic
    @JvmOverloads
    fun setBackgroundAndBorder(view: View?, bgColor: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, cornerRadii: FloatArray? = null) =
        setBorderedBackground(view, bgColor, cornerRadius, borderColor, borderWidth, cornerRadii)

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackgroundWithBorder(view: View?, bgColor: Int, radius: Number, borderColor: Int, borderWidth: Number, cornerRadii: FloatArray? = null) =
        setBorderedBackground(view, bgColor, radius, borderColor, borderWidth, cornerRadii)

    @JvmStatic
    fun setRoundedBackgroundWithBorder(view: View?, bgColor: Int, cornerRadii: FloatArray, borderColor: Int, borderWidth: Number) =
        setBorderedBackground(view, bgColor, 0, borderColor, borderWidth, cornerRadii)

    @JvmStatic
    fun setRoundedStrokedBackground(view: View?, bgColor: Int, radius: Number, strokeColor: Int, strokeWidth: Number) =
        setBorderedBackground(view, bgColor, radius, strokeColor, strokeWidth)

    @JvmStatic
    fun setBackgroundCornerRadiusAndStroke(view: View?, bgColor: Int, radius: Number, strokeColor: Int, strokeWidth: Number) =
        setBorderedBackground(view, bgColor, radius, strokeColor, strokeWidth)

    /** A fill of [color], rounded by [cornerRadius] (or [cornerRadii]) and outlined when a stroke colour is given. */
    @JvmStatic
    @JvmOverloads
    fun setViewBackground(view: View?, color: Int, cornerRadius: Number?, strokeColor: Int?, strokeWidth: Number? = null, cornerRadii: FloatArray? = null) =
        setBorderedBackground(view, color, cornerRadius ?: 0, strokeColor ?: Color.TRANSPARENT, if (strokeColor == null) 0 else strokeWidth ?: 0, cornerRadii)

    /** A fill outlined by [strokeWidth] px of [strokeColor], square-cornered. */
    @JvmStatic
    fun setStrokeBackground(view: View?, fillColor: Int, strokeColor: Int, strokeWidth: Number) =
        setBorderedBackground(view, fillColor, 0, strokeColor, strokeWidth)

    @JvmStatic
    fun setCornerRadiiBackground(color: Int, view: View?, radii: FloatArray) =
        com.zomato.ui.atomiclib.utils.setRoundedBackground(color, view, radii)

    /** Sizes the image from [maxSize] (a dimension) and its aspect ratio, else [ratio]. */
    @JvmStatic
    fun sizeRoundedImage(view: ZRoundedImageView?, imageData: ImageData?, ratio: Float, @DimenRes maxSize: Int) =
        resizeZRoundedImage(view, imageData, ratio, maxSize)

    /** Padding from dimension resources; a side left null keeps its padding. */
    @JvmStatic
    @JvmOverloads
    fun setPaddingsOptional(view: View?, @DimenRes marginStartId: Int? = null, @DimenRes marginTopId: Int? = null, @DimenRes marginEndId: Int? = null, @DimenRes marginBottomId: Int? = null) =
        setPaddingOptional(view, marginStartId, marginTopId, marginEndId, marginBottomId)

    @JvmStatic
    fun getColor(context: Context, colorData: ColorData?): Int? = context.resolveColorWithAlpha(colorData)

    @JvmStatic
    fun floatDpToPx(dp: Float): Int = dpToPx(dp)

    /**
     * These aliases end in setTextData for TextData, which hides on null, or applyTextData for
     * ZTextData, which hides on empty text.
     */
    @JvmStatic
    fun setTextDataOptional(view: ZTextView?, data: TextData?) = setTextDataWithOptions(view, data)

    @JvmStatic
    fun setTextDataHidden(view: ZTextView?, data: TextData?) = setTextDataWithOptions(view, data)

    @JvmStatic
    fun setDataAndBind(view: ZTextView?, data: TextData?) = setTextDataWithOptions(view, data)

    @JvmStatic
    fun setTextWithOptions(view: ZTextView?, data: TextData?) = setTextDataWithOptions(view, data)

    @JvmStatic
    fun setTextWithOptions(view: ZTextView?, data: ZTextData?) = applyTextData(view, data)

    @JvmStatic
    fun applyData(view: ZTextView?, data: ZTextData?) = applyTextData(view, data)

    @JvmStatic
    fun applyOnView(view: ZTextView?, data: ZTextData?) = applyTextData(view, data)

    @JvmStatic
    fun applyZTextData(view: ZTextView?, data: ZTextData?) = applyTextData(view, data)

    @JvmStatic
    fun setTextDataVisible(view: ZTextView?, data: ZTextData?) = applyTextData(view, data)

    @JvmStatic
    fun setTextDataWithDefaults(view: ZTextView?, data: ZTextData?) = applyTextData(view, data)

    /** The text, else the view is hidden ([isGone]) or made invisible. */
    @JvmStatic
    @JvmOverloads
    fun setData(view: ZTextView?, data: ZTextData?, isGone: Boolean = true) =
        applyTextData(view, data, if (isGone) View.GONE else View.INVISIBLE)

    /** Shows the text, or hides the view when there is none. */
    @JvmStatic
    fun setTextOrHide(view: TextView?, text: CharSequence?) {
        view ?: return
        // The text is assigned even when the view is hidden, so stale text is cleared.
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Margins from dimension resources; a side left null keeps its margin. */
    @JvmStatic
    @JvmOverloads
    fun setMarginDimens(view: View?, @DimenRes start: Int? = null, @DimenRes top: Int? = null, @DimenRes end: Int? = null, @DimenRes bottom: Int? = null) =
        setMargins2(view, start, top, end, bottom)

    @JvmStatic
    @JvmOverloads
    fun setMarginsWithDefaults(view: View?, @DimenRes left: Int? = null, @DimenRes top: Int? = null, @DimenRes right: Int? = null, @DimenRes bottom: Int? = null) =
        setMargins2(view, left, top, right, bottom)

    @JvmStatic
    @JvmOverloads
    fun setMarginsRes(view: View?, @DimenRes start: Int?, @DimenRes top: Int?, @DimenRes end: Int? = null, @DimenRes bottom: Int? = null) =
        setMargins2(view, start, top, end, bottom)

    @JvmStatic
    fun setAllMargins(view: View?, @DimenRes start: Int, @DimenRes top: Int, @DimenRes end: Int, @DimenRes bottom: Int) =
        setMargins2(view, start, top, end, bottom)

    /** Pixel margins; a side left null keeps its margin. */
    @JvmStatic
    @JvmOverloads
    fun setMarginsOptionalLayout(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setMargins(view, start, top, end, bottom)

    @JvmStatic
    @JvmOverloads
    fun updateMarginsOptional(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null) =
        setMargins(view, startMargin, topMargin, endMargin, bottomMargin)

    @JvmStatic
    fun applyScaleType(view: ImageView?, scaleType: ScaleType?, defaultMode: ImageView.ScaleType) {
        view ?: return
        // Same mapping as setScaleType, for any ImageView.
        view.scaleType = when (scaleType) {
            ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
            ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
            ScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
            else -> defaultMode
        }
    }

    /**
     * Truncates to pixels and returns 0 for id 0; getDimension and getDimen return unrounded float
     * pixels.
     */
    @JvmStatic
    fun getDimenInPixels(@DimenRes res: Int, context: Context): Int = getPixelOffset(res, context)

    @JvmStatic
    fun getDimension(@DimenRes res: Int, context: Context): Float = context.resources.getDimension(res)

    @JvmStatic
    fun getDimen(@DimenRes res: Int, context: Context): Float = context.resources.getDimension(res)

    /** Rounds all four corners of the view's outline. */
    @JvmStatic
    fun applyCornerRadius(radius: Number, offset: Int, view: View?) = applyOutlineRadiusWithBottom(radius.toFloat(), offset, view)

    /** Rounds the top corners of the view's outline. */
    @JvmStatic
    fun clipTopCorners(radius: Number, offset: Number, view: View?) = applyOutlineRadius(radius.toFloat(), offset.toInt(), view)

    @JvmStatic
    @JvmOverloads
    fun setRoundedCorners(view: View?, radius: Number, offset: Int? = null) = applyOutlineRadiusWithBottom(radius.toFloat(), offset ?: 0, view)

    /** Margins and padding from the config's dimension resources. */
    @JvmStatic
    fun applyLayoutConfig(view: View?, data: LayoutConfigData?) {
        view ?: return
        // Margins first, then padding; null data leaves both.
        applyLayoutMargins(view, data)
        applyPaddingData(view, data)
    }

    @JvmStatic
    fun alignmentToGravity(alignment: String?): Int = alignment.toGravity()

    @JvmStatic
    fun setAlphaForViews(root: ViewGroup?, alpha: Float, vararg keep: View) = root.setAlphaExcept(alpha, *keep)

    /**
     * Null views are filtered out before the exclusion list is used.
     */
    @JvmStatic
    fun setViewsAlpha(root: ViewGroup?, alpha: Float, vararg keep: View?) = root.setAlphaExcept(alpha, *keep.filterNotNull().toTypedArray())

    @JvmStatic
    fun setAlphaExcept(root: ViewGroup?, alpha: Float, vararg keep: View) = root.setAlphaExcept(alpha, *keep)

    fun setViewAlpha(view: View?, alpha: Float) {
        view?.alpha = alpha
    }

    @JvmStatic
    fun loadImageData(view: ImageView?, data: ImageData?, ratio: Float?) = setImageOrHide(view, data, ratio)

    @JvmStatic
    fun setSaturation(view: ImageView?, saturation: Float) {
        view?.setImageSaturation(saturation)
    }

    /**
     * spanCount becomes the width type of setViewLayout, so only 1 and 2 select the card or
     * fraction formulas.
     */
    @JvmStatic
    fun setViewWidthAsPerSpanCount(view: View, @DimenRes dimenResId: Int, spanCount: Int) = setViewWidthFromDimen(view, dimenResId, spanCount)

    /** The subtitles side by side in [container], each with its prefix image ([iconSize] px) before its text. */
    @JvmStatic
    fun addHorizontalSubtitles(context: Context, items: List<TextData>, container: LinearLayout?, iconSize: Int) {
        container ?: return
        container.removeAllViews()
        // Each image is a square of iconSize px and is hidden when its url is blank; text views
        // get default params from addView.
        items.forEach { data ->
            data.prefixImage?.let { image ->
                container.addView(ZRoundedImageView(context).also { setImageOrHide(it, image) }, LinearLayout.LayoutParams(iconSize, iconSize))
            }
            container.addView(ZTextView(context).also { setTextData(it, data) })
        }
    }

    @JvmStatic
    fun getPlaceholderDrawable(data: ColorData?, view: ImageView?): Drawable? = createPlaceholderDrawable(data, view)

    /** Sizes the image view from two dimension resources and shows the image, or hides it. */
    @JvmStatic
    fun setImageDimensions(view: ImageView?, data: ImageData?, @DimenRes widthRes: Int, @DimenRes heightRes: Int) {
        view ?: return
        // The size is set before loading.
        view.setSize(getPixelOffset(widthRes, view.context), getPixelOffset(heightRes, view.context))
        setImageOrHide(view, data, null)
    }

    /**
     * [apiData] with [values] added to its JSON post body (a blank body counts as an empty one):
     * under [key] when one is given, else at the body's top level. A null value goes as JSON null.
     */
    @JvmStatic
    fun updatePostBody(apiData: ApiCallActionData, key: String?, values: Map<String, Any?>): ApiCallActionData {
        // A non-blank body that is not valid JSON throws JSONException to the caller.
        val body = apiData.postBody?.takeIf { it.isNotBlank() }?.let { JSONObject(it) } ?: JSONObject()
        // An existing key that is not a JSON object is replaced by a new object. Example: body
        // {"a":1}, key "form" and values {x: 2} give {"a":1,"form":{"x":2}}.
        val target = if (key != null) body.optJSONObject(key) ?: JSONObject().also { body.put(key, it) } else body
        values.forEach { (name, value) -> target.put(name, value ?: JSONObject.NULL) }
        // The original action keeps its body; a copy is returned.
        return apiData.copy(postBody = body.toString())
    }
}

/**
 * Maps a palette name (trimmed, lowercased) to a colour read through AtomicLibInit; empty or null
 * gives 0, which is transparent, and unknown names give sushi_black. dark-grey and light-grey
 * share one colour, as do dark-blue and the fallback.
 */
@ColorInt
fun colorForName(name: String?): Int =
    when {
        TextUtils.isEmpty(name) -> 0
        else ->
            when (name?.trim()?.lowercase()) {
                "white" -> AtomicLibInit.getColor(R.color.sushi_white)
                "grey" -> AtomicLibInit.getColor(R.color.z_color_grey)
                "dark-grey" -> AtomicLibInit.getColor(R.color.z_color_divider)
                "red" -> AtomicLibInit.getColor(R.color.z_red)
                "dark-red" -> AtomicLibInit.getColor(R.color.sushi_color_dark_red)
                "blue" -> AtomicLibInit.getColor(R.color.sushi_color_blue)
                "green" -> AtomicLibInit.getColor(R.color.sushi_color_green)
                "dark-blue" -> AtomicLibInit.getColor(R.color.sushi_black)
                "gold" -> AtomicLibInit.getColor(R.color.z_gold_text_color)
                "light-blue" -> AtomicLibInit.getColor(R.color.blue_light_gradient)
                "light-red" -> AtomicLibInit.getColor(R.color.color_light_red)
                "pink" -> AtomicLibInit.getColor(R.color.color_pink_separator)
                "orange" -> AtomicLibInit.getColor(R.color.runnr_orange)
                "light-orange" -> AtomicLibInit.getColor(R.color.color_light_orange)
                "light-grey" -> AtomicLibInit.getColor(R.color.z_color_divider)
                "light-gold" -> AtomicLibInit.getColor(R.color.gold_light)
                else -> AtomicLibInit.getColor(R.color.sushi_black)
            }
    }

fun setCornerBackground(radius: Float, backgroundColor: Int, view: View) {
    // createRoundedBackground has already set the same drawable, so the assignment repeats it.
    view.background = createRoundedBackground(radius, backgroundColor, view)
}

fun setRoundedBackground(color: Int, view: View?, cornerRadii: FloatArray) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(color)
    drawable.cornerRadii = cornerRadii
    // A null view only builds the drawable.
    view?.background = drawable
}

fun View.setGradientBackground(
    data: GradientColorData?,
    @ColorRes color: Int = R.color.sushi_blue_500,
    direction: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    @DimenRes cornerRadiusDimen: Int = R.dimen.sushi_tag_rounded_corner_radius,
    cornerRadius: Float? = null,
) {
    // Without data the background stays.
    data ?: return
    // Fewer than two colours draw a solid rounded fill: the first colour if it resolves, else the
    // color resource. Two or more use the data's linear gradient in direction, and the radius
    // arguments apply only to the solid case.
    if ((data.colors?.size ?: 0) < 2) {
        val solidColor =
            data.colors?.let { ListUtils.getSafely(0, it) }?.let {
                context.resolveColorWithAlpha(it) ?: ContextCompat.getColor(context, color)
            } ?: ContextCompat.getColor(context, color)

        val getCornerRadiusData =
            cornerRadius ?: context.resources.getDimensionPixelSize(cornerRadiusDimen).toFloat()

        background = createRoundedBackground(getCornerRadiusData, solidColor, this)
    } else {
        background = data.getLinearGradientColorDrawable(
            context = context,
            angle = direction
        )
    }
}

fun setStrokedBackground(
    view: View,
    fillColor: Int,
    cornerRadius: Float,
    borderColor: Int,
    width: Int
) {
    val strokeDrawable = GradientDrawable()
    strokeDrawable.shape = GradientDrawable.RECTANGLE
    strokeDrawable.setColor(fillColor)
    strokeDrawable.cornerRadius = cornerRadius
    strokeDrawable.setStroke(width, borderColor)
    view.background = strokeDrawable
}

// The stroke is dashed only when both the dash gap and the dash width are given.
fun setDashedStrokeBackground(
    view: View,
    fillColor: Int,
    cornerRadius: Float,
    strokeColor: Int,
    strokeWidth: Int,
    dashGap: Float? = null,
    dashWidth: Float? = null
) {
    val strokeDrawable = GradientDrawable()
    strokeDrawable.shape = GradientDrawable.RECTANGLE
    strokeDrawable.setColor(fillColor)
    // The radius is set only when positive.
    if (cornerRadius > 0f) {
        strokeDrawable.cornerRadius = cornerRadius
    }
    if (dashGap != null && dashWidth != null) {
        strokeDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
    } else {
        strokeDrawable.setStroke(strokeWidth, strokeColor)
    }
    view.background = strokeDrawable
}

fun View.setStrokedGradientBackground(
    data: GradientColorData?,
    @ColorRes color: Int = R.color.sushi_blue_500,
    direction: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    @DimenRes cornerRadiusDimen: Int = R.dimen.sushi_tag_rounded_corner_radius
) {
    data ?: return
    if ((data.colors?.size ?: 0) < 2) {
        val solidColor = data.colors?.let { ListUtils.getSafely(0, it) }?.let {
            context.resolveColorWithAlpha(it) ?: ContextCompat.getColor(context, color)
        } ?: ContextCompat.getColor(context, color)

        val cornerRadius =
            context.resources.getDimensionPixelSize(cornerRadiusDimen).toFloat()

        // The stroke colour comes from the data, falling back to the fill; the width comes from
        // the data, else dimen_0.
        val borderColor =
            data.strokeColor?.getColor(context, solidColor)
                ?: solidColor

        val strokeWidth =
            data.strokeWidth ?: context.resources.getDimensionPixelSize(R.dimen.dimen_0)

        background = createStrokedDrawable(
            solidColor,
            cornerRadius,
            borderColor,
            strokeWidth
        )
    } else {
        // The gradient case carries no stroke.
        background = data.getLinearGradientColorDrawable(
            context = context,
            angle = direction
        )
    }
}

// Sets a solid, stroked background with a ripple effect on the view.
fun setRippleBackground(
    view: View,
    fillColor: Int,
    cornerRadii: FloatArray,
    strokeColor: Int,
    rippleColor: Int,
    strokeWidth: Int
) {
    val gradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(fillColor)
        this.cornerRadii = cornerRadii
        setStroke(strokeWidth, strokeColor)
    }

    // The same radii shape the ripple mask, so the ripple stays inside the corners.
    view.background = createRippleDrawable(
        rippleColor,
        gradientDrawable,
        cornerRadii,
        cornerRadii
    )
}

fun setRoundedBackgroundWithStroke(
    view: View?,
    fillColor: Int,
    cornerRadii: FloatArray,
    borderColor: Int,
    borderWidth: Int
) {
    val rectShape = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(fillColor)
        this.cornerRadii = cornerRadii
        setStroke(borderWidth, borderColor)
    }
    // A null view only builds the drawable.
    view?.background = rectShape
}

fun getCornerRadii(data: CornerRadiusData?, radius: Float): FloatArray {
    // isRounded wins over the per-corner flags. The result is eight values in GradientDrawable
    // order. Example: only the top flags give [r,r,r,r,0,0,0,0]; null data gives all zeros.
    if (data?.isRounded == true) {
        return floatArrayOf(
            radius, radius, radius, radius,
            radius, radius, radius, radius
        )
    }
    val topLeft = if (data?.isTopLeft == true) radius else 0f
    val topRight = if (data?.isTopRight == true) radius else 0f
    val bottomRight = if (data?.isBottomRight == true) radius else 0f
    val bottomLeft = if (data?.isBottomLeft == true) radius else 0f
    return floatArrayOf(
        topLeft, topLeft,
        topRight, topRight,
        bottomRight, bottomRight,
        bottomLeft, bottomLeft
    )
}

@ColorInt
fun Context.resolveColor(data: ColorData?): Int? = resolveColorWithAlpha(data)

/** The plain form some callers use: the colour of [data] in [context]. */
@ColorInt
@JvmName("resolveColorWithAlphaIn")
fun resolveColorWithAlpha(context: Context, data: ColorData?): Int? = context.resolveColorWithAlpha(data)

@ColorInt
fun Context.resolveColorWithAlpha(
    data: ColorData?
): Int? {
    // Null unless the data has a tint or a type.
    if (data == null || (TextUtils.isEmpty(data.tint) && TextUtils.isEmpty(data.type))) {
        return null
    }

    // ColorResolver turns the palette name from the type, via ListUtils.getColorName, and the
    // numeric tint into a colour; a tint that is not an integer is ignored.
    val config = with(ColorResolver(this)) {
        otherlibBaseAccentColor = ListUtils.getColorName(data.type)
        try {
            data.tint?.toInt()?.run { otherlibUserAccentColor = this }
        } catch (e: NumberFormatException) {
            // do nothing
        }
        resolve()
    }

    // A non-zero transparency is turned into an alpha; an explicit alpha other than 1 takes precedence.
    val transparencyAlpha =
        if ((data.transparency ?: 0.0) != 0.0) 1 - (data.transparency ?: 0.0) else 1.0
    val alpha = if ((data.alpha ?: 1.0) != 1.0) data.alpha ?: 1.0 else transparencyAlpha
    // The resolved colour's own alpha is replaced. Example: transparency 0.2 gives 0.8, so 204;
    // alpha 0.5 gives 127 even with a transparency set. Values outside 0 to 1 make
    // setAlphaComponent throw.
    return ColorUtils.setAlphaComponent(config, (alpha * 255f).toInt())
}

@ColorInt
fun Context.getThemeColor(colorResId: Int): Int = ThemeUtils.getThemeColor(colorResId, this)

fun applyPaddingData(view: View?, data: LayoutConfigData?) {
    // Null data leaves the padding unchanged.
    data ?: return
    setPaddingFromResources(
        view = view,
        startPadding = data.paddingStart,
        topPadding = data.paddingTop,
        endPadding = data.paddingEnd,
        bottomPadding = data.paddingBottom
    )
}

fun ViewGroup?.setChildrenAlpha(alpha: Float) {
    this ?: return
    (0 until childCount).forEach { index ->
        val itemView = this.getChildAt(index)
        // Only direct children, and only when the alpha differs.
        if (itemView.alpha != alpha) {
            itemView.alpha = alpha
        }
    }
}

fun setAlphaRecursive(viewGroup: ViewGroup, alpha: Float) {
    (0 until viewGroup.childCount).forEach { index ->
        val itemView = viewGroup.getChildAt(index)
        // Only leaves receive the alpha; groups keep theirs, so nested alphas do not multiply down
        // the tree.
        if (itemView !is ViewGroup) {
            itemView.alpha = alpha
        } else {
            setAlphaRecursive(itemView, alpha)
        }
    }
}

fun ViewGroup?.setAlphaExcept(alpha: Float, vararg alphaNotToBeChangedViews: View) {
    this ?: return
    // With no exclusions the plain leaf walk is used.
    if (alphaNotToBeChangedViews.isEmpty()) {
        setAlphaRecursive(this, alpha)
    } else {
        (0 until childCount).forEach { index ->
            val itemView = this.getChildAt(index)
            if (itemView is ViewGroup) {
                // A ViewPager whose alpha differs is set as a whole; otherwise, including a
                // ViewPager already at that alpha, the group is walked. Excluded groups are not
                // checked themselves, only their leaves.
                if (itemView is ViewPager && itemView.alpha != alpha) {
                    itemView.alpha = alpha
                } else {
                    itemView.setAlphaExcept(alpha, *alphaNotToBeChangedViews)
                }
            } else {
                if (!(alphaNotToBeChangedViews.contains(itemView)) && itemView.alpha != alpha) {
                    itemView?.alpha = alpha
                }
            }
        }
    }
}

fun View?.applyPaddingInPixels(data: LayoutConfigData?) {
    this ?: return
    data ?: return
    val context = context

    // Uses Context.getPixelOffset, which does not special-case 0, so all four ids must name real
    // resources.
    fun getOffSet(@DimenRes res: Int) = context.getPixelOffset(res)

    val start = getOffSet(data.paddingStart)
    val top = getOffSet(data.paddingTop)
    val end = getOffSet(data.paddingEnd)
    val bottom = getOffSet(data.paddingBottom)
    setPaddingRelative(start, top, end, bottom)
}

fun appendIconText(
    context: Context?,
    icon: String?,
    text: CharSequence,
    textSize: Float,
    textFontStyle: Int,
    textColor: Int?,
    iconAlpha: FloatArray?
): CharSequence {
    // Without a context or an icon the text is returned unchanged.
    if (context == null || icon.isNullOrEmpty()) return text
    val colorIntArray = textColor?.run { intArrayOf(this) }
    // Appends a space and one "$" placeholder after the text; TextIconSupportUtils replaces it
    // with the icon.
    val builder = SpannableStringBuilder().apply {
        append(text)
        append(" ")
        append("\$")
    }
    val icons = arrayListOf<String>()
    icons.add(icon)
    return TextIconSupportUtils.buildTextWithIcons(
        context,
        builder,
        icons.toTypedArray(),
        colorIntArray,
        iconAlpha,
        false,
        textSize,
        textFontStyle
    )
}

fun buildIconText(
    context: Context,
    sequence: CharSequence,
    textFontStyle: Int,
    suffixIcon: String?,
    prefixIcon: String?,
    textSize: Float?,
    withSpace: Boolean = true,
    colorIntArray: IntArray? = null,
    alphas: FloatArray? = null,
): CharSequence {

    val builder = SpannableStringBuilder()
    val icons = arrayListOf<String>()
    // Placeholders and icon names are added in the same order, so each "$" gets its own icon.
    // Example: prefix "a", suffix "b" and text "Hi" give "$ Hi $" with icons [a, b].
    if (!prefixIcon.isNullOrEmpty()) {
        builder.append("\$")
        if (withSpace) builder.append(" ")
        icons.add(prefixIcon)
    }

    builder.append(sequence)
    if (!suffixIcon.isNullOrEmpty()) {
        if (withSpace) builder.append(" ")
        builder.append("\$")
        icons.add(suffixIcon)
    }

    return TextIconSupportUtils.buildTextWithIcons(
        context,
        builder,
        icons.toTypedArray(),
        colorIntArray,
        alphas,
        false,
        textSize ?: context.getPixelOffset(R.dimen.sushi_textsize_300).toFloat(),
        textFontStyle
    )
}

fun buildIconString(
    context: Context,
    text: String,
    textFontStyle: Int,
    suffixIcon: String?,
    prefixIcon: String?,
    textSize: Float?,
    withSpace: Boolean = true,
    colorIntArray: IntArray? = null,
    alphas: FloatArray? = null,
): CharSequence {

    // The text is a plain String here, so no spans carry over.
    val builder = StringBuilder()
    val icons = arrayListOf<String>()
    if (!prefixIcon.isNullOrEmpty()) {
        builder.append("\$")
        if (withSpace) builder.append(" ")
        icons.add(prefixIcon)
    }

    builder.append(text)
    if (!suffixIcon.isNullOrEmpty()) {
        if (withSpace) builder.append(" ")
        builder.append("\$")
        icons.add(suffixIcon)
    }

    return TextIconSupportUtils.buildTextWithIcons(
        context,
        builder,
        icons.toTypedArray(),
        colorIntArray,
        alphas,
        false,
        textSize ?: context.getPixelOffset(R.dimen.sushi_textsize_300).toFloat(),
        textFontStyle
    )
}

fun runWhenLaidOut(view: View?, runnable: () -> Unit) {
    view ?: return
    // doOnLayout runs at once when the view is already laid out and no layout is pending, else
    // after its next layout.
    view.doOnLayout { runnable() }
}

fun addWordWrapped(
    lineWidth: Float,
    textPaint: Paint,
    lines: java.util.ArrayList<String>,
    currentWords: java.util.ArrayList<String>,
    word: String
) {
    // Greedy step: the word joins the current line; if the joined line reaches lineWidth, the line
    // without it is flushed and the word starts the next one. The last line stays in currentWords
    // for the caller to flush.
    currentWords.add(word)
    val n = TextUtils.join(" ", currentWords)
    val msr = textPaint.measureText(n)
    // Example: width 100, with "aa bb" at 80 px; adding "cc" reaches 120, so "aa bb" is flushed
    // and "cc" begins the next line.
    if (msr >= lineWidth) {
        currentWords.removeAt(currentWords.size - 1)
        val new_line = TextUtils.join(" ", currentWords)
        lines.add(new_line)

        currentWords.clear()
        currentWords.add(word)
    }
}

fun View.setGradientColors(
    gradientColors: IntArray,
    direction: GradientDrawable.Orientation = GradientDrawable.Orientation.BOTTOM_TOP
) {
    // The array holds colour resource ids; one gives a flat colour, more a linear gradient, and an
    // empty array leaves the background.
    if (gradientColors.isNotEmpty()) {
        if (gradientColors.size == 1) {
            setBackgroundColor(resources.getColor(gradientColors[0]))
        } else {
            // multiple colors, gradient interpolation
            val gradientDrawable = GradientDrawable()
            gradientDrawable.apply {
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = direction
                colors = gradientColors
                    .map { color ->
                        resources.getColor(color)
                    }
                    .toIntArray()
            }
            setBackground(gradientDrawable)
        }
    }
}

/*
 * Utility for binding common data models (TextData, ImageData, etc.)
 * to ZTextView, ZRoundedImageView and other views.
 */

fun loadImage(
    view: ImageView?,
    data: ImageData?,
    fallbackAspectRatio: Float? = null,
    listener: ZImageLoader.ImageLoadCallback? = null,
    placeholderColor: ColorData? = null,
    roundPlaceholder: Boolean? = null
) {
    // Unlike the object's loadImage, this notifies AtomicLibInit.provider instead of the tracking
    // provider, and never hides the view.
    val imageView = view ?: return

    // Use data.aspectRatio, falling back to the given aspect ratio.
    val aspectRatio = data?.aspectRatio ?: fallbackAspectRatio
    if (imageView is ZRoundedImageView && aspectRatio != null && imageView.aspectRatio != aspectRatio) {
        imageView.aspectRatio = aspectRatio
    }

    // Apply image filter before loading
    applyImageFilter(imageView, data?.imageFilter)

    val imageUrl = data?.url
    data?.imageDimensionInterface

    AtomicLibInit.provider?.onLoadImage()

    val dimensions = data?.imageDimensionInterface

    if (hasValidViewport(data?.imageDimensionInterface)) {
        AtomicLibInit.provider?.onLoadImageWithViewport()
        // In the viewport path CENTER_INSIDE becomes CENTER_CROP, and the change stays on the view
        // for later binds.
        imageView.scaleType = when (imageView.scaleType) {
            ImageView.ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_CROP
            else -> imageView.scaleType
        }

        // Placeholder drawable from the image's or the given placeholder color
        val colorToUse = data?.placeHolderColor ?: placeholderColor
        // createPlaceholderDrawable also sets the placeholder as the view's background; the
        // background step below then replaces it.
        val shimmerDrawable = createPlaceholderDrawable(colorToUse, imageView, roundPlaceholder)
        val cacheKey = data?.cacheKey

        val imageSize = ZImageLoader.ImageSize(
            dimensions!!.viewportWidth,
            dimensions.viewportHeight
        )
        ZImageLoader.loadResizedImage(
            imageView,
            null,
            imageUrl,
            listener,
            -2147483647,
            -2147483647,
            shimmerDrawable,
            cacheKey,
            imageSize,
            data?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
        )
    } else {
        // Placeholder drawable from the image's or the given placeholder color
        val colorToUse = data?.placeHolderColor ?: placeholderColor
        val shimmerDrawable = createPlaceholderDrawable(colorToUse, imageView, roundPlaceholder)

        // Resources.ID_NULL names no placeholder resource, so the drawable is used.
        ZImageLoader.loadImageWithOptions(
            imageView,
            null,
            imageUrl,
            Resources.ID_NULL,
            listener,
            -2147483647,
            -2147483647,
            shimmerDrawable,
            data?.cacheKey,
            data?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
        )
    }

    // Set background color if specified, otherwise a transparent background
    val bgColor = data?.backgroundColorHex

    // A colour string that fails to parse falls back to transparent.
    if (bgColor != null) {
        val defaultColor =
            ContextCompat.getColor(imageView.context, R.color.color_transparent)
        imageView.setBackgroundColor(parseColorOrDefault(defaultColor, bgColor))
    } else {
        imageView.setBackgroundColor(
            ContextCompat.getColor(
                imageView.context,
                R.color.color_transparent
            )
        )
    }

    // Set accessibility voice-over content description
    val accessibilityText: String? = data?.contentDescription?.accessibilityTextToRead
    imageView.contentDescription = accessibilityText

}

/**
 * Rounds the view's outline with [radius], inset by [margin]; [config] picks which corners stay rounded.
 */
fun setRoundedOutline(view: View, radius: Float, config: SideConfig? = SideConfig.BOTH, margin: Int = 0) {
    // Every outline starts above the view (top = -radius - margin), so the top curves fall outside
    // and only bottom corners look round. LEFT pushes the right edge out by radius, keeping only
    // bottom-left round; RIGHT pushes the left edge out, keeping bottom-right. BOTH and null keep
    // both bottom corners.
    when (config) {
        SideConfig.LEFT -> {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(outlineView: View, outline: Outline) {
                    outline.setRoundRect(
                        margin,
                        -radius.toInt() - margin,
                        outlineView.width + radius.toInt() - margin,
                        outlineView.height - margin,
                        radius
                    )
                }
            }
        }
        SideConfig.RIGHT -> {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(outlineView: View, outline: Outline) {
                    outline.setRoundRect(
                        -radius.toInt() - margin,
                        -radius.toInt() - margin,
                        outlineView.width - margin,
                        outlineView.height - margin,
                        radius
                    )
                }
            }
        }
        SideConfig.BOTH -> {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(outlineView: View, outline: Outline) {
                    outline.setRoundRect(
                        margin,
                        -radius.toInt() - margin,
                        outlineView.width - margin,
                        outlineView.height - margin,
                        radius
                    )
                }
            }
        }
        else -> {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(outlineView: View, outline: Outline) {
                    outline.setRoundRect(
                        margin,
                        -radius.toInt() - margin,
                        outlineView.width - margin,
                        outlineView.height - margin,
                        radius
                    )
                }
            }
        }
    }
    // Clipping makes the outline cut the view's drawing, not just shape its shadow.
    view.clipToOutline = true
}

fun Context.getTextColorPrimary(): Int {
    return ThemeUtils.getColorFromAttr(android.R.attr.textColorPrimary, this)
}

/** A solid toolbar's colours, as ZToolBar's own solid state takes them: the window background. */
fun Context.getToolbarBackgroundColor(): Int = ThemeUtils.getColorFromAttr(android.R.attr.windowBackground, this)

/** The toolbar's title and icons: the primary text colour. */
fun Context.getToolbarForegroundColor(): Int = getTextColorPrimary()

/** The toolbar's subtitle: the secondary text colour. */
fun Context.getToolbarSubtitleColor(): Int = ThemeUtils.getThemeColor(android.R.attr.textColorSecondary, this)

/**
 * Loads image into ZRoundedImageView using ImageData
 *
 * @param view The ZRoundedImageView to load image into
 * @param data ImageData containing URL, placeholder
 */
fun loadRoundedImage(
    view: ZRoundedImageView?,
    data: ImageData?,
    aspectRatio: Float? = null,
    placeholderColor: ColorData? = null
) {
    // No listener and no rounded placeholder.
    loadImage(view, data, aspectRatio, null, placeholderColor, null)

}

/**
 * Shows the text with the suffix button text as a clickable, dash-underlined part.
 */
fun setClickableSpanText(view: ZTextView?, data: TextData?, span: ClickableSpan?) {
    if (view == null) return
    val context = view.context
    val paint = Paint()
    val themeColor = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)

    val textSize = data?.font?.let { buildTextSize(it) }
    val suffixTextSize = data?.suffixButton?.font?.let { buildTextSize(it) }

    paint.color = themeColor
    // Text view type 13 is used when the data has no font.
    view.setTextViewType(textSize ?: 13)
    val resources = view.resources
    // The underline's paint gets the suffix's size (type 13 when none) and the semibold font.
    paint.textSize = ZTextView.getTextViewDimension(suffixTextSize ?: 13, resources).toFloat()
    paint.typeface = ResourcesCompat.getFont(context, R.font.okra_semibold)

    val suffixButton = data?.suffixButton
    val suffixText = data?.suffixButton?.text
    val text = data?.text
    // The text is cleared first; if the checks below fail, the view stays empty with no movement
    // method.
    view.text = null

    val underlineData = suffixButton?.underlineData
    val underlineColor = ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
    val smallSpacing = context.resources?.getDimension(R.dimen.sushi_spacing_between_small) ?: 0f
    // yOffset and strokeSize hold dimension resource ids
    val yOffset = context.resources?.getDimension(underlineData?.yOffset ?: R.dimen.sushi_spacing_between) ?: 0f
    val strokeWidth = context.resources?.getDimension(underlineData?.strokeSize ?: R.dimen.border_stroke_width) ?: 0f
    val dashSpacing = getDashedUnderlineSpacing(context, underlineData)

    val underlineStyle = TextStyleSpan(underlineColor, smallSpacing, yOffset, strokeWidth, dashSpacing, paint)
    val underlineSpan = UnderlineSpan("", underlineStyle)

    // The link is added only when the suffix occurs in the text and the view is visible; contains
    // is case-sensitive.
    if (!suffixText.isNullOrEmpty() &&
        (text != null && text.contains(suffixText, false)) &&
        view.visibility == View.VISIBLE
    ) {
        // Only the first occurrence is linked.
        val start = if (text != null) text.indexOf(suffixText) else -1
        val builder = SpannableStringBuilder(text)
        builder.setSpan(span, start, suffixText.length + start, 33)

        // Add the underline only if the text does not carry one already
        val spans = builder.getSpans(0, builder.length, Any::class.java)
        val hasUnderlineSpan = spans.any { it is UnderlineSpan }
        if (!hasUnderlineSpan) {
            builder.setSpan(underlineSpan, start, suffixText.length + start, 33)
        }
        builder.append(" ")
        view.setText(builder, TextView.BufferType.SPANNABLE)
        view.textAlignment = getTextAlignment(data?.alignment)
        view.movementMethod = LinkMovementMethod.getInstance()
        // Highlight colour 0 (transparent) hides the selection flash when the link is tapped.
        view.highlightColor = 0
        // Adds nano bottom padding, setting all other padding to 0.
        view.setPaddingRelative(0, 0, 0, getPixelOffset(R.dimen.sushi_spacing_nano, context))
        return
    }
    view.movementMethod = null
}

/**
 * Creates a placeholder drawable filled with the given color, or sushi_grey_100 when none resolves.
 *
 * @param data The placeholder color
 * @param view The ImageView the placeholder is made for
 * @param roundPlaceholder Rounds the placeholder's corners when true
 * @return GradientDrawable for use as a placeholder
 */
fun createPlaceholderDrawable(
    data: ColorData?,
    view: ImageView?,
    roundPlaceholder: Boolean? = false
): GradientDrawable? {
    if (view == null) return null
    val context = view.context

    val colorInt = resolveColorWithAlpha(context, data)

    val resolvedColor = colorInt
        ?: ContextCompat.getColor(view.context, R.color.sushi_grey_100)
    val cornerRadius = if (roundPlaceholder == true) {
        getPixelOffset(R.dimen.size_100, view.context).toFloat()
    } else 0f


    // createRoundedBackground also sets this drawable as the view's background, so making a
    // placeholder changes the view's background.
    return createRoundedBackground(
        cornerRadius,
        resolvedColor,
        view
    )
}

fun loadImageDefaults(
    view: ImageView?,
    data: ImageData?,
    placeholderResId: Int = Resources.ID_NULL,
    imageListener: ZImageLoader.ImageLoadCallback? = null,
    widthOverride: Int = -2147483647,
    heightOverride: Int = -2147483647,
    placeholderDrawable: Drawable? = createPlaceholderDrawable(null, view),
) {

    // The default placeholder argument is built on every call and so also sets the view's
    // background; null data shows it.
    if (data != null) {
        // Only a SimpleImageDimension carries the viewport used here.
        val dims = data.imageDimensionInterface as? SimpleImageDimension

        if (hasValidViewport(dims)) {
            val imageUrl: String? = data.url
            val imageSize = ZImageLoader.ImageSize(
                dims!!.viewportWidth,
                dims.viewportHeight
            )
            ZImageLoader.loadResizedImage(
                view,
                null,
                imageUrl,
                imageListener,
                widthOverride,
                heightOverride,
                placeholderDrawable,
                null,
                imageSize,
                data.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            )
        } else {
            ZImageLoader.loadImageWithOptions(
                view,
                null,
                data.url,
                placeholderResId,
                imageListener,
                widthOverride,
                heightOverride,
                placeholderDrawable,
                null,
                data.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            )
        }
    } else {
        view?.setImageDrawable(placeholderDrawable)
    }
}

/**
 * Shows [text] in the view, hiding the view when the text is null or blank.
 */
fun setTextWithVisibility(view: ZTextView?, text: CharSequence?) {
    // Blank text hides the view but is still assigned.
    view?.visibility = if (text != null && !text.isBlank()) View.VISIBLE else View.GONE
    view?.text = text
}

/**
 * Rounds the view's outline with the right edge pushed out by [radius], so only the start corners stay rounded.
 */
fun setRoundedOutlineStart(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(outlineView: View, outline: Outline) {
            // Example: width 200 and radius 16 give a 216-wide outline, so the right corners fall
            // outside.
            outline.setRoundRect(0, 0, outlineView.width + radius.toInt(), outlineView.height, radius)
        }
    }
    view.clipToOutline = true
}

/**
 * Loads an image with a loading progress indicator (ProgressBar) for ZRoundedImageView.
 *
 * @param view The ZRoundedImageView to load image into
 * @param imageData The image data containing URL and viewport dimensions
 * @param loadingProgressBar The circular ProgressBar to show while loading
 */
fun loadRoundedImageWithBar(
    view: ZRoundedImageView?,
    imageData: ZImageData?,
    loadingProgressBar: ProgressBar? = null,
    placeholderdrawable: GradientDrawable? = createPlaceholderDrawable(null, view),
    widthOverride: Int = -2147483647,
    heightOverride: Int = -2147483647
) {
    // No data shows the placeholder and leaves the progress bar untouched.
    if (imageData == null) {
        (view?.setImageDrawable(placeholderdrawable))
        return
    }

    val dims = imageData.imageDimensionInterface as? SimpleImageDimension
    val isViewPortDimensionGiven = hasValidViewport(dims)

    // The progress bar goes to ZImageLoader in both paths.
    if (isViewPortDimensionGiven) {
        val imageUrl = imageData.url

        val imageSize = ZImageLoader.ImageSize(
            dims!!.viewportWidth,
            dims.viewportHeight
        )
        ZImageLoader.loadResizedImage(
            view,
            loadingProgressBar,
            imageUrl,
            null,
            widthOverride,
            heightOverride,
            placeholderdrawable,
            null,
            imageSize,
            imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
        )
    } else {
        ZImageLoader.loadImageWithOptions(
            view,
            loadingProgressBar,
            imageData.url,
            Resources.ID_NULL, // no placeholder resource; the drawable is used
            null,
            widthOverride,
            heightOverride,
            placeholderdrawable,
            null,
            imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
        )
    }
}

fun ZButton.setIconText(
    text: String?,
    color: Int,
    startIcon: String?,
    endIcon: String?,
    iconSize: Float?,
    addSpace: Boolean = true,
    iconFontColors: IntArray? = null,
    iconSizes: FloatArray? = null
) {
    // A null text is shown as an empty string between the icons.
    setText(buildIconString(context, text.orEmpty(), color, startIcon, endIcon, iconSize, addSpace, iconFontColors, iconSizes))
}

/**
 * Rounds the view's outline with the left edge pushed out by [radius], so only the end corners stay rounded.
 */
fun setRoundedOutlineEnd(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(outlineView: View, outline: Outline) {
            outline.setRoundRect(-radius.toInt(), 0, outlineView.width, outlineView.height, radius)
        }
    }
    view.clipToOutline = true
}

fun createRippleDrawable(
    color: Int,
    content: GradientDrawable?,
    innerRadii: FloatArray?,
    outerRadii: FloatArray?
): RippleDrawable {
    val colorStateList = ColorStateList.valueOf(color)
    // The mask shape limits the ripple to the rounded outline.
    val shape = RoundRectShape(outerRadii, null, innerRadii)
    val mask = ShapeDrawable(shape)
    return RippleDrawable(colorStateList, content, mask)
}

/**
 * Loads image with a pre-built [GradientDrawable] as the placeholder, resized to [size] when given.
 */
fun setImageWithDrawable(
    view: ImageView?,
    imageData: ImageData?,
    placeholderDrawable: GradientDrawable?,
    size: ZImageLoader.ImageSize?
) {

    if (imageData == null) {
        view?.setImageDrawable(placeholderDrawable)
    } else {
        // Without a size, 0 is passed as the placeholder resource id, which names no resource.
        if (size == null) {
            ZImageLoader.loadImageWithOptions(
                view,
                null,
                imageData.url,
                0,
                null,
                -2147483647,
                -2147483647,
                placeholderDrawable,
                null,
                imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            )
        } else {
            ZImageLoader.loadResizedImage(
                view,
                null,
                imageData.url,
                null,
                -2147483647,
                -2147483647,
                placeholderDrawable,
                null,
                size,
                imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
            )
        }
    }
}

/** Shows the server text in its own colour and font, else [colorRes] and text view [type]. */
fun ZTextView?.applyTextDataWithDefaults(textData: TextData?, colorRes: Int? = null, type: Int? = null) =
    AtomicViewUtils.applyTextDataWithDefaults(this, textData, colorRes, type)

/** Binds [data] but shows [customText] in place of its text; no text hides the view with [hiddenVisibility]. */
fun ZTextView?.setTextDataWithCustomText(data: ZTextData?, hiddenVisibility: Int, customText: CharSequence?) =
    AtomicViewUtils.applyTextData(this, data, hiddenVisibility, customText)

/** The subtitle line of a header: its left text, or null when there is none. */
@Suppress("UNUSED_PARAMETER")
fun buildSubtitleText(ctx: Context, leftText: CharSequence?): CharSequence? = leftText?.takeIf { it.isNotEmpty() }

/** A rounded fill of [color] (grey when it does not resolve) outlined by [strokeWidth] px of [strokeColor]. */
fun createRoundedBorder(view: View, color: ColorData?, cornerRadius: Float, strokeWidth: Int, @ColorInt strokeColor: Int): GradientDrawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(view.context.resolveColorWithAlpha(color) ?: ContextCompat.getColor(view.context, R.color.sushi_grey_500))
        this.cornerRadius = cornerRadius
        setStroke(strokeWidth, strokeColor)
    }

fun <T> getItemAt(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)

fun ImageView?.loadImageWithCallback(data: ImageData?, aspectRatio: Float? = null, callback: ZImageLoader.ImageLoadCallback? = null) =
    AtomicViewUtils.loadImageWithCallback(this, data, aspectRatio, callback)

/** A rounded fill with an outline, under a light ripple clipped to the same corners. */
fun View.setBackgroundWithRippleGradientAndBorder(@ColorInt backgroundColor: Int, cornerRadius: Float, @ColorInt borderColor: Int, borderWidth: Int) =
    setRippleBackground(this, backgroundColor, FloatArray(8) { cornerRadius }, borderColor,
        ContextCompat.getColor(context, R.color.color_white_with_alpha), borderWidth)

fun View.setLayoutGravity(gravity: Int) = AtomicViewUtils.setLayoutGravity(this, gravity)

/** Margins and padding from the config's dimension resources. */
fun View.setLayoutParams(data: LayoutConfigData?) {
    AtomicViewUtils.applyLayoutMargins(this, data)
    applyPaddingData(this, data)
}

/** Pixel margins; a side left null keeps its margin (left and right stand for start and end). */
fun View?.setMarginsOptionalLayout(
    start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null,
    left: Int? = null, right: Int? = null, topMargin: Int? = null,
) = AtomicViewUtils.setMargins(this, start ?: left, top ?: topMargin, end ?: right, bottom)

/** Margins from dimension resources, as the spacing around the view; a side left null keeps its margin. */
fun View?.setViewSpacing(@DimenRes start: Int? = null, @DimenRes top: Int? = null, @DimenRes end: Int? = null, @DimenRes bottom: Int? = null) =
    AtomicViewUtils.setMargins2(this, start, top, end, bottom)

fun View.setViewWidthFromDimen(@DimenRes dimenResId: Int, spanCount: Int) =
    AtomicViewUtils.setViewWidthFromDimen(this, dimenResId, spanCount)

/** dp to px. */
fun Float.toPxFloat(): Float = AtomicViewUtils.dpToPxFloat(this)

/**
 * Both read AtomicLibInit's context; the context argument is ignored.
 */
fun getScreenWidth(): Int = AtomicViewUtils.getScreenWidth()

@Suppress("UNUSED_PARAMETER")
fun getScreenWidth(context: Context?): Int = AtomicViewUtils.getScreenWidth()

fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/**
 * The JvmName keeps this extension apart from getDisplayWidth(context), which has the same JVM
 * signature.
 */
@JvmName("displayWidthOfContext")
fun Context.getDisplayWidth(): Int = resources.displayMetrics.widthPixels

fun getResourceFloat(id: Int, context: Context?): Float = AtomicViewUtils.getResourceFloat(id, context)

fun <T> getSafely(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)

fun <T> getItemOrNull(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)

fun <T> getItemSafely(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)

fun <T> getOrNull(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)

fun <T> safeGet(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)

/** Padding from dimension resources; a side left null keeps its padding. */
fun View?.setPaddingDimens(@DimenRes start: Int? = null, @DimenRes top: Int? = null, @DimenRes end: Int? = null, @DimenRes bottom: Int? = null) =
    AtomicViewUtils.setPaddingFromResources(this, start, top, end, bottom)

/**
 * The JvmName keeps this extension apart from the plain setPaddingFromResources below, which has
 * the same JVM signature.
 */
@JvmName("setPaddingFromResourcesOn")
fun View?.setPaddingFromResources(@DimenRes start: Int? = null, @DimenRes top: Int? = null, @DimenRes end: Int? = null, @DimenRes bottom: Int? = null) =
    AtomicViewUtils.setPaddingFromResources(this, start, top, end, bottom)

fun setPaddingFromResources(view: View?, @DimenRes start: Int?, @DimenRes top: Int?, @DimenRes end: Int?, @DimenRes bottom: Int?) =
    AtomicViewUtils.setPaddingFromResources(view, start, top, end, bottom)

/** Margins from dimension resources; a side left null keeps its margin. */
fun View?.setMarginDimens(@DimenRes start: Int? = null, @DimenRes top: Int? = null, @DimenRes end: Int? = null, @DimenRes bottom: Int? = null) =
    AtomicViewUtils.setMargins2(this, start, top, end, bottom)

/** Pixel margins; a side left null keeps its margin. */
fun View?.setViewMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    AtomicViewUtils.setMargins(this, start, top, end, bottom)

fun View?.applyMargins(start: Int?, top: Int?, end: Int?, bottom: Int?) = AtomicViewUtils.applyMargins(this, start, top, end, bottom)

fun applyMargins(view: View?, data: LayoutConfigData?) = AtomicViewUtils.applyLayoutMargins(view, data)

fun setShadowColors(view: View, ambientColor: Int, spotColor: Int) = AtomicViewUtils.setShadowColors(view, ambientColor, spotColor)

/**
 * The JvmName keeps this extension apart from the plain setShadowColors, which has the same JVM
 * signature.
 */
@JvmName("setShadowColorsOn")
fun View.setShadowColors(ambientColor: Int, spotColor: Int) = AtomicViewUtils.setShadowColors(this, ambientColor, spotColor)

/** A rounded fill outlined by [strokeWidth] px of [strokeColor]. */
fun View.setBackgroundWithStroke(bgColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, cornerRadii: FloatArray? = null) =
    AtomicViewUtils.setBorderedBackground(this, bgColor, cornerRadius, strokeColor, strokeWidth, cornerRadii)

/** A square fill outlined by [strokeWidth] px of [strokeColor]. */
fun View.setBackgroundWithStroke(bgColor: Int, strokeColor: Int, strokeWidth: Int) =
    AtomicViewUtils.setBorderedBackground(this, bgColor, 0, strokeColor, strokeWidth)

fun View.setBorder(bgColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, cornerRadii: FloatArray? = null) =
    AtomicViewUtils.setBorderedBackground(this, bgColor, cornerRadius, strokeColor, strokeWidth, cornerRadii)

fun ImageView?.loadImageWithListener(data: ImageData?, ratio: Float? = null) = loadImage(this, data, ratio)

fun ImageView?.loadImageData(data: ImageData?, ratio: Float?) = AtomicViewUtils.setImageOrHide(this, data, ratio)

fun ImageView?.bindZImageOrHide(data: ZImageData?, ratio: Float?) = AtomicViewUtils.setZImageOrHide(this, data, ratio)

fun ImageView?.loadImageWithOptions(data: ZImageData?) = AtomicViewUtils.setZImageOrHide(this, data, null)

/** Sizes the image view from two dimension resources and shows the image, or hides it. */
@JvmName("setImageDimensionsOn")
fun ImageView?.setImageDimensions(data: ImageData?, @DimenRes widthRes: Int, @DimenRes heightRes: Int) =
    AtomicViewUtils.setImageDimensions(this, data, widthRes, heightRes)

fun setImageDimensions(view: ImageView?, data: ImageData?, @DimenRes widthRes: Int, @DimenRes heightRes: Int) =
    AtomicViewUtils.setImageDimensions(view, data, widthRes, heightRes)

@JvmName("sizeRoundedImageOn")
fun ZRoundedImageView?.sizeRoundedImage(imageData: ImageData?, ratio: Float, @DimenRes maxSize: Int) =
    AtomicViewUtils.sizeRoundedImage(this, imageData, ratio, maxSize)

fun sizeRoundedImage(view: ZRoundedImageView?, imageData: ImageData?, ratio: Float, @DimenRes maxSize: Int) =
    AtomicViewUtils.sizeRoundedImage(view, imageData, ratio, maxSize)

fun ImageView?.applyScaleType(scaleType: ScaleType?, defaultScale: ImageView.ScaleType) =
    AtomicViewUtils.applyScaleType(this, scaleType, defaultScale)

fun ImageView?.setImageScaleType(scaleType: ScaleType?, defaultScale: ImageView.ScaleType) =
    AtomicViewUtils.applyScaleType(this, scaleType, defaultScale)

@JvmName("applyImageFilterOn")
fun ImageView?.applyImageFilter(filter: ImageFilter?) = AtomicViewUtils.applyImageFilter(this, filter)

fun applyImageFilter(view: ImageView?, filter: ImageFilter?) = AtomicViewUtils.applyImageFilter(view, filter)

/** Rounds all four corners of the view's outline. */
fun View.applyCornerRadius(radius: Number) = AtomicViewUtils.applyCornerRadius(radius, 0, this)

fun setRoundedCorners(radius: Number, offset: Int, view: View?) = AtomicViewUtils.applyCornerRadius(radius, offset, view)

fun View.setRoundedCorners(radius: Number) = AtomicViewUtils.applyCornerRadius(radius, 0, this)

fun clipToRoundedCorners(radius: Number, offset: Number, view: View?) = AtomicViewUtils.applyCornerRadius(radius, offset.toInt(), view)

/**
 * The JvmName keeps this extension apart from getIconFontSize(data), which has the same JVM
 * signature.
 */
@JvmName("iconFontSizeOf")
fun IconData?.getIconFontSize(): Int = AtomicViewUtils.getIconFontSize(this)

fun getIconFontSize(data: IconData?): Int = AtomicViewUtils.getIconFontSize(data)

fun ZTextView?.applyMarkdownText(data: ZTextData?) = AtomicViewUtils.applyMarkdownText(this, data)

fun ZTextView?.setTextWithOptions(data: TextData?) = AtomicViewUtils.setTextDataWithOptions(this, data)

fun ZTextView?.setTextDataStyled(data: TextData?) = AtomicViewUtils.setTextDataWithOptions(this, data)

fun ZTextView?.setTextDataWithOptions(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data)

fun ZTextView?.applyZTextData(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data)

fun ZTextView?.setTextViewData(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data)

fun ZTextView?.setTextDataWithHideVisibility(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data)

/** Shows the text, or hides the view when there is none. */
fun TextView?.setTextOrHide(text: CharSequence?) = AtomicViewUtils.setTextOrHide(this, text)

fun ZIconFontTextView?.bindIconData(data: IconData?) = setIconData(data)

fun disableClipChildren(view: View) = AtomicViewUtils.disableClipChildren(view)

fun createTag(context: Context, tag: TagData, data: LayoutConfigData): ZTag = AtomicViewUtils.createTag(context, tag, data)

/** Whether the text reads as a number. */
@JvmName("isValidNumberText")
fun String?.isValidNumber(): Boolean = this?.trim()?.toDoubleOrNull() != null

fun isValidNumber(text: String?): Boolean = text.isValidNumber()

fun getGravityFromAlignment(alignment: String?): Int = alignment.toGravity()

fun TextData.getTypeface(context: Context?): Typeface? = AtomicViewUtils.getTypeface(this, context)

fun GradientColorData?.parseOrientation(): GradientDrawable.Orientation? = AtomicViewUtils.getGradientOrientation(this)

fun floatDpToPx(dp: Float): Float = AtomicViewUtils.dpToPxFloat(dp)

fun setImageSaturation(view: ImageView?, saturation: Float) = AtomicViewUtils.setImageSaturation(view, saturation)

fun Context.getDisplayHeight(): Int = resources.displayMetrics.heightPixels

/**
 * Goes to the object's version without parent padding, so type 1 uses the page-side spacing.
 */
fun Context.calculateItemWidth(zWidthType: Int, width: Float): Int = AtomicViewUtils.calculateItemWidth(this, zWidthType, width)

fun getSizeIndex(value: String?): Int = AtomicViewUtils.getSizeIndex(value)

/** Margins from dimension resources; a side left null keeps its margin. */
fun View?.setMarginsRes(@DimenRes start: Int? = null, @DimenRes top: Int? = null, @DimenRes end: Int? = null, @DimenRes bottom: Int? = null) =
    AtomicViewUtils.setMargins2(this, start, top, end, bottom)

/** Whether [index] falls inside the list. */
fun ifValidIndex(index: Int, list: List<*>?): Boolean = list != null && index in list.indices

fun ZTextView?.setData(data: ZTextData?) = AtomicViewUtils.applyTextData(this, data)

fun ZSeparator.setConfig(config: SnippetConfigSeparator?) = AtomicViewUtils.setSeparatorConfig(this, config)

fun setSeparatorConfig(separator: ZSeparator, config: SnippetConfigSeparator?, gone: Int = View.GONE, @ColorRes defaultColor: Int = R.color.sushi_grey_300) =
    AtomicViewUtils.setSeparatorConfig(separator, config, gone, defaultColor)

fun ImageView?.bindImageData(data: ImageData?) = AtomicViewUtils.setImageOrHide(this, data, null)

fun ImageView?.loadZImageData(data: ZImageData?, ratio: Float?) = AtomicViewUtils.setZImageOrHide(this, data, ratio)

fun ImageView?.setScaleTypeOrDefault(scaleType: ScaleType?, defaultScale: ImageView.ScaleType) =
    AtomicViewUtils.applyScaleType(this, scaleType, defaultScale)

fun View.alpha(value: Float) {
    alpha = value
}

fun setTopBottomCornerRadii(top: Float, bottom: Float, color: Int, view: View) = AtomicViewUtils.setTopBottomCornerRadii(top, bottom, color, view)

fun createStrokedDrawable(color: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int): GradientDrawable =
    AtomicViewUtils.createStrokedDrawable(color, cornerRadius, strokeColor, strokeWidth)

/** Gives the view a rounded background of bgColor outlined by a stroke. */
fun View.setBGColor(bgColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int) {
    // createStrokedDrawable does not set the background itself, so this assignment is what applies
    // it.
    background = createStrokedDrawable(bgColor, cornerRadius, strokeColor, strokeWidth)
}
