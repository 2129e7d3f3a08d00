package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.ButtonClickListener
import com.zomato.android.zcommons.aerobar.AeroBarSnippetClickListener
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticFontProvider
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.UnderlineButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.TrackableItem
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.markdown.DashedUnderLineProcessor
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.markdown.MarkdownProcessor
import com.zomato.ui.atomiclib.markdown.TypedSpanProcessor
import com.zomato.ui.atomiclib.markdown.TypedStyleProcessor
import com.zomato.ui.atomiclib.markdown.TypedTagProcessor
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import java.util.ArrayDeque
import java.util.HashMap
import kotlin.math.floor
import org.json.JSONObject

object AtomicViewUtils {

    fun getAccentColor(context: Context): Int =
        ThemeUtils.getColorFromAttr(
            android.R.attr.colorAccent,
            context
        )

    fun getWindowBackgroundColor(context: Context): Int =
        ThemeUtils.getColorFromAttr(
            android.R.attr.windowBackground,
            context
        )

    fun getLineCount(text: String, maxWidth: Float, textPaint: Paint): Int {
        return wrapTextToWidth(text, maxWidth, textPaint).size
    }

    fun applyMarginsOptional(
        view: View?,
        startMargin: Int? = null,
        topMargin: Int? = null,
        endMargin: Int? = null,
        bottomMargin: Int? = null,
        mask: Int = 0
    ) {
        // Mask bit 0 = start, 1 = top, 2 = end, 3 = bottom. A set bit passes null for that side,
        // whatever value was supplied. Example: mask 5 drops the start and end values.
        applyMargins(
            view,
            if (mask and (1 shl 0) != 0) null else startMargin,
            if (mask and (1 shl 1) != 0) null else topMargin,
            if (mask and (1 shl 2) != 0) null else endMargin,
            if (mask and (1 shl 3) != 0) null else bottomMargin
        )
    }

    fun setMarginsOptional(
        view: View?,
        startMarginDimen: Int? = null,
        topMarginDimen: Int? = null,
        endMarginDimen: Int? = null,
        bottomMarginDimen: Int? = null,
        mask: Int = 0
    ) {
        // Same mask layout as applyMarginsOptional. A dropped side keeps its current margin in
        // setMargins. The values are passed to setMargins unchanged and used there as pixels.
        setMargins(
            view = view,
            startMargin = if (mask and (1 shl 0) != 0) null else startMarginDimen,
            topMargin = if (mask and (1 shl 1) != 0) null else topMarginDimen,
            endMargin = if (mask and (1 shl 2) != 0) null else endMarginDimen,
            bottomMargin = if (mask and (1 shl 3) != 0) null else bottomMarginDimen
        )
    }

    fun matchesOrNull(target: Int, rule: Int?): Boolean {
        // A null rule matches any target.
        return rule == null || rule == target
    }

    fun mergePostBody(
        apiCallActionData: ApiCallActionData,
        postBodyOverrides: String?,
        postBodyInputValues: HashMap<String, Any?>
    ): ApiCallActionData? {
        // A malformed postBody or overrides string makes JSONObject throw. The exception is logged
        // and null is returned instead of partial data.
        return try {
            val postBody = apiCallActionData.postBody
            // The copy leaves the caller's ApiCallActionData untouched; only the copy receives the
            // merged body.
            val apiCallActionData1 = apiCallActionData.copy(postBody = null)
            val jSONObjectOverrides: JSONObject? =
                postBodyOverrides?.let { JSONObject(it) }
            // Without an original post body, the overrides string itself is used.
            var postBodyObject: Any? = postBodyOverrides
            if (postBody != null) {
                val postBodyJson = JSONObject(postBody)
                /*
                Write overrides on top of the original.
                 */
                jSONObjectOverrides?.let {
                    it.keys().forEach { key ->
                        val value = it.get(key)
                        postBodyJson.put(key, value)
                    }
                }
                /*
                write inputs on top of original and overrides.
                 */
                postBodyInputValues.keys.forEach { key ->
                    postBodyInputValues[key]?.let {
                        postBodyJson.put(key, it)
                    }
                }
                postBodyObject = postBodyJson
            }
            // If postBody is null, this stores the overrides string unchanged, and inputs are not
            // applied. If overrides are also null, the stored text is the string "null", because
            // Kotlin's toString on null gives "null".
            apiCallActionData1.postBody = postBodyObject.toString()
            apiCallActionData1
        } catch (e: Exception) {
            AtomicLibInit.logException(e)
            null
        }
    }

    fun getTruncatedText(
        context: Context?,
        text: String,
        maxWidth: Float,
        maxLines: Int,
        textSize: Int,
        maxCharLengthAfterTruncation: Int
    ): String {
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = ResourcesCompat.b(R.font.okra_medium, context)
            setTextSize(textSize.toFloat())
        }
        val lines = wrapTextToWidth(text, maxWidth, textPaint)
        // Keeps at most maxLines wrapped lines, joined with single spaces. A maxLines of 0 yields
        // an empty string.
        val first = lines.subList(0, minOf(maxLines, lines.size)).joinToString(" ")
        // Truncation applies only when there is more than one line and the first line is shorter
        // than the second line plus maxCharLengthAfterTruncation. Otherwise the joined lines are
        // returned as they are.
        return if (lines.size > 1 && lines[0].length < lines[1].length + maxCharLengthAfterTruncation) {
            kotlin.text.h_2.o(maxCharLengthAfterTruncation, first)
        } else {
            first
        }
    }

    fun getImageAspectRatio(imageData: ImageData?): Float {
        return if (imageData?.aspectRatio != null) {
            imageData.aspectRatio!!
        } else if (imageData?.width != null && imageData.height != null) {
            // Example: width 300, height 200 gives 1.5. A height of 0 gives Infinity, or NaN if
            // the width is also 0. An explicit aspectRatio takes priority, and missing data gives
            // 1.0.
            imageData.width!! * 1.0f / imageData.height!!
        } else {
            1.0f
        }
    }

    fun getTypeface(textData: TextData, context: Context?): Typeface? =
        getTypefaceForWeight(textData.font, context)

    fun getTypefaceForWeight(fontData: TextSizeData?, context: Context?): Typeface? =
        when {
            "light".equals(fontData?.weight, ignoreCase = true) -> ResourcesCompat.b(
                R.font.okra_light,
                context
            )
            "medium".equals(fontData?.weight, ignoreCase = true) -> ResourcesCompat.b(
                R.font.okra_regular,
                context
            )
            "regular".equals(fontData?.weight, ignoreCase = true) -> ResourcesCompat.b(
                R.font.okra_regular,
                context
            )
            "bold".equals(fontData?.weight, ignoreCase = true) -> ResourcesCompat.b(
                R.font.okra_semibold,
                context
            )
            "extrabold".equals(fontData?.weight, ignoreCase = true) -> ResourcesCompat.b(
                R.font.okra_bold,
                context
            )
            "semibold".equals(fontData?.weight, ignoreCase = true) -> ResourcesCompat.b(
                R.font.okra_medium,
                context
            )
            else -> ResourcesCompat.b(R.font.okra_regular, context)
        }

    fun setMargins(
        view: View?,
        startMargin: Int? = null,
        topMargin: Int? = null,
        endMargin: Int? = null,
        bottomMargin: Int? = null
    ) {
        val marginLayoutParams = view?.layoutParams as? ViewGroup.MarginLayoutParams
        // A null view, or layout params without margins, leaves the view unchanged. A null side
        // keeps its current margin.
        marginLayoutParams?.let {
            it.setMargins(
                startMargin ?: it.getMarginStart(),
                topMargin ?: it.topMargin,
                endMargin ?: it.getMarginEnd(),
                bottomMargin ?: it.bottomMargin
            )
        }
    }

    fun getButtonBottom(button: ZButton?): Int {
        // An INVISIBLE button is still measured; only GONE or a null button returns 0.
        return if (button == null || button.getVisibility() == View.GONE) {
            0
        } else {
            val arr = IntArray(2)
            button.getLocationOnScreen(arr)
            val buttonTop = arr[1]
            val bottom = buttonTop + button.getHeight()
            val bottomMargin = (button.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            // This is the screen Y just below the button's bottom margin.
            bottom + bottomMargin
        }
    }

    fun getTypefaceForStyle(font: TextSizeData?, defaultStyle: Int): Typeface? {
        // The typeface is resolved with the library-wide context, not a caller's context.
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

    fun setMaxLinesAndEllipsize(
        view: ZTextView,
        forceMaxLines: Int?,
        forceEllipsize: TextUtils.TruncateAt?
    ) {
        // Zero or negative forced values are ignored, so styled attributes, then unlimited lines,
        // apply instead.
        val forceMaxLinesPositive = forceMaxLines?.takeIf { it > 0 }
        val calculatedMaxLines =
            forceMaxLinesPositive
                ?: view.maxLinesFromStyledAttrs?.toInt()
                ?: Int.MAX_VALUE
        view.setMaxLines(calculatedMaxLines)
        val calculatedEllipsize =
            when {
                // Unlimited lines clear ellipsizing. A positive forced limit defaults to END when
                // no ellipsize is given. A limit from styled attributes keeps whatever ellipsize
                // the attributes or caller give, possibly none.
                view.getMaxLines() == Int.MAX_VALUE ->
                    null
                forceMaxLinesPositive != null ->
                    forceEllipsize ?: view.ellipsizeFromStyledAttrs ?: TextUtils.TruncateAt.END
                else ->
                    forceEllipsize ?: view.ellipsizeFromStyledAttrs
            }
        view.setEllipsize(calculatedEllipsize)
    }

    fun getTextSizeDimension(context: Context, size: Int, weight: Int): Float {
        // Size 1 and any other value take the else branch, the middle dimension.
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

    fun getDashedUnderlineSpacing(context: Context, buttonData: UnderlineButtonData?): Float {
        // Only the exact, case-sensitive type "dashed" gets spacing; everything else gets 0.
        return if (buttonData?.type == "dashed") {
            context.resources?.getDimension(
                R.dimen.sushi_spacing_between_small
            ) ?: 0f
        } else 0f
    }

    /**
     * The indexes match the size argument of getTextSizeDimension: 0 large, 1 medium, 2 small. An
     * unknown or null value falls back to small.
     */
    fun getSizeIndex(value: String?): Int = when (value) {
        "large" -> 0
        "medium" -> 1
        "small" -> 2
        else -> 2
    }

    fun getButtonTypeIndex(value: String?): Int {
        return when {
            // Lists are checked small, then large, then medium, so a type listed in several lists
            // gets the earliest match. An unknown or null type maps to 2, the same index as small.
            kotlin.collections.h_2.d(value, ZButton.smallButtonTypes) -> 2
            kotlin.collections.h_2.d(value, ZButton.largeButtonTypes) -> 0
            kotlin.collections.h_2.d(value, ZButton.mediumButtonTypes) -> 1
            else -> 2
        }
    }

    fun getLineHeight(font: TextData?, padding: Int): Float {
        val fontMetrics = AtomicViewUtils.measureTextPaint(
            font?.font, 22, Rect()
        ).fontMetrics
        // Ascent is negative, so this is the full glyph height plus padding on both sides.
        // Example: ascent -20, descent 5, padding 4 gives 33. The paint is always measured at size
        // 22, whatever the font data.
        val textHeight = fontMetrics.descent - fontMetrics.ascent + (2 * padding)
        return textHeight
    }

    fun setClickListenerWithTracking(
        view: View,
        uiTrackingData: BaseTrackingData?,
        onClickListener: View.OnClickListener?
    ) {
        view.setOnClickListener(
            ButtonClickListener(
                uiTrackingData,
                5,
                onClickListener,
                view)
        )
    }

    fun setClickListenerWithTrackingProvider(
        view: View,
        trackingDataProvider: (() -> TrackingData?)?,
        onClickListener: View.OnClickListener?
    ) {
        view.setOnClickListener(
            AeroBarSnippetClickListener(
                trackingDataProvider,
                3,
                onClickListener,
                view)
        )
    }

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
                // There is one gutter before each whole visible card and one after the last.
                // Example: 2.5 cards, 16px padding, 1080px width gives 3 gutters = 48px, and (1080
                // - 48) / 2.5 = 412.8, truncated to 412.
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

    fun updateVisibleCardsWidth(
    trackable: TrackableItem,
    viewHolder: RecyclerView.ViewHolder?,
    layoutDirection: Int,
    height: Int
    ) {
        val visibleCards = trackable.visibleCards ?: return

        // A fixed layout width is compared directly. A MATCH_PARENT or WRAP_CONTENT sentinel is
        // replaced by the measured width so the comparison is in pixels.
        val currentWidth = viewHolder?.itemView?.layoutParams?.width
            ?.takeIf { it != ViewGroup.LayoutParams.WRAP_CONTENT && it != ViewGroup.LayoutParams.MATCH_PARENT }
            ?: viewHolder?.itemView?.width

        val context = viewHolder?.itemView?.context

        val calculatedWidth = if (context != null) {
            calculateItemWidth(
                context = context,
                layoutDirection = layoutDirection,
                visibleCards = visibleCards.toFloat(),
                parentWidth = (viewHolder as? DelegatingViewHolder)?.recyclerViewWidth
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
                    recyclerViewWidth = (viewHolder as? DelegatingViewHolder)?.recyclerViewWidth
                )
            }
        }
    }

    fun createRoundedBorder(
        view: View,
        backgroundColor: ZColorData,
        cornerRadius: Float,
        strokeWidth: Int,
        strokeColor: Int
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            val context: Context = view.getContext()
            setColor(backgroundColor.getColor(context))
            this@apply.cornerRadius = cornerRadius
            setStroke(strokeWidth, strokeColor)
        }
    }

    // Converts a hexadecimal code point string into its character.
    fun decodeHtmlEntity(sequence: String?): String {
        return sequence?.takeIf {
            it.isNotEmpty() && !kotlin.text.h_2.J(it, "&#x", false)
        }?.let {
            try {
                // Example: "41" parses as hex 0x41 = 65 and becomes "A". A string that is not
                // valid hex gives an empty string.
                Integer.parseInt(it, 16).toChar().toString()
            } catch (e: NumberFormatException) {
                ""
            }
        } ?: ""
    }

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

        // With a null view the safe call skips evaluating these arguments, so nothing happens.
        // Otherwise each side is either a resolved dimension resource or the current padding.
        view?.setPadding(left!!, top!!, right!!, bottom!!)
    }

    fun createSolidRoundedDrawable(
        color: Int,
        borderWidth: Int,
        borderColor: Int,
        cornerRadius: Float
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setCornerRadius(cornerRadius)
            setStroke(borderWidth, borderColor)
            setColor(color)
        }
    }

    fun parseMarkdownText(
        context: Context?,
        text: String?,
        isAlignmentCentre: Boolean?,
        textExpirationType: Int?,
        underlineStyle: UnderlineStyle?
    ): CharSequence {

        // Null or empty text returns an empty string without parsing.
        return text
            ?.takeIf { it.isNotEmpty() }
            ?.let { nonNullText ->
                when {
                    // Without a context only the plain parse is possible
                    context == null -> {
                        // Alignment, expiration type and underline style are all ignored on this
                        // path.
                        MarkdownParser.parse(nonNullText)
                    }

                    // Parsing with processors built for the given type
                    textExpirationType != null && textExpirationType != 1 -> {
                        val isCenter = isAlignmentCentre ?: false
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
                                val processors = arrayOf<MarkdownProcessor>(
                                    TypedTagProcessor(highlightColor),
                                    TypedSpanProcessor(highlightColor),
                                    TypedStyleProcessor(highlightColor),
                                    DashedUnderLineProcessor()
                                )
                                // Processors are keyed by their own tag; a later processor with
                                // the same tag replaces an earlier one.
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

    fun setPaddingOptional(
        view: View?,
        startPaddingDimen: Int? = null,
        topPaddingDimen: Int? = null,
        endPaddingDimen: Int? = null,
        bottomPaddingDimen: Int? = null,
        mask: Int = 0
    ) {
        // Same mask layout as the margin variants. Here the values are dimension resource ids,
        // resolved in setPaddingFromResources.
        setPaddingFromResources(
            view = view,
            startPadding = if (mask and (1 shl 0) != 0) null else startPaddingDimen,
            topPadding = if (mask and (1 shl 1) != 0) null else topPaddingDimen,
            endPadding = if (mask and (1 shl 2) != 0) null else endPaddingDimen,
            bottomPadding = if (mask and (1 shl 3) != 0) null else bottomPaddingDimen
        )
    }
}
