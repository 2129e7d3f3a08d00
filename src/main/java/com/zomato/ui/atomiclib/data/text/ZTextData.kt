/*
 * Turns a server TextData, a plain string or both into an immutable description for a text view.
 * create decides once which argument wins for each slot, and colours are resolved later against a
 * Context. The companion's create folds many alias parameters into one value per slot and then
 * merges them with the TextData. Every other factory, alias and positional form forwards to it.
 * The colour getters try the server colour through resolveColorWithAlpha, then fall back through
 * the stored resource, attribute and plain colours. resolveResource and resolveAttr turn ids into
 * colour ints, and withText clones everything except the string.
 */
package com.zomato.ui.atomiclib.data.text

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import java.io.Serializable

/**
 * A text ready for a ZTextView: the string (the server TextData's, or one given), the text view type
 * that sets its font and size, and how its colours resolve. The server colour wins over the given
 * colour resource unless the resource is given priority; an attribute or a plain colour can stand
 * in for the resource.
 */
class ZTextData private constructor(
    val type: Int?,
    val textData: TextData?,
    val text: CharSequence,
    val prefixText: String?,
    val suffixText: String?,
    val ellipsize: TextUtils.TruncateAt?,
    val gradientColorData: GradientColorData?,
    private val textColorAttr: Int,
    private val textColorRes: Int,
    val alignment: String?,
    val maxLines: Int?,
    private val iconColorRes: Int,
    val letterSpacing: Float?,
    val lineSpacingExtra: Float?,
    val trimLength: Int?,
    val maxCharLimit: Int?,
    private val customColor: Int,
    val gravity: Int?,
    val prefixIconSize: Int?,
    val isMarkdownText: Int?,
    val markdownVersion: Int?,
    val lineSpacingMultiplier: Float?,
    val bgColor: ColorData?,
    val isClickable: Boolean?,
    private val nightColorRes: Int,
    private val colorResHasPriority: Boolean,
    val minLines: Int?,
    private val bgColorRes: Int,
) : Serializable {

    /** A text with something to show is visible; callers hide views whose text is empty. */
    val visibility: Int = View.VISIBLE

    /**
     * Read from the server TextData on each access, so it is null for a text built without one.
     */
    val font: TextSizeData? get() = textData?.font

    /**
     * Also read live, so changes to the TextData show here.
     */
    val contentDescription: com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData? get() = textData?.contentDescription

    /** Icon-font code points drawn before and after the text. */
    val iconStart: String? get() = textData?.prefixIcon?.code
    /**
     * Null when there is no TextData or no suffix icon.
     */
    val iconEnd: String? get() = textData?.suffixIcon?.code
    val animationData: TextAnimationData? get() = textData?.animationData

    /**
     * Transient, so it is not serialized and starts null on every instance, including copies made
     * by withText. Nothing here sets it.
     */
    @Transient
    var textColorList: android.content.res.ColorStateList? = null

    /**
     * The colour to draw the text in: the server colour (unless the resource has priority), then the
     * night or day colour resource (or theme attribute), then the attribute, then the plain colour,
     * else [defaultColor], else the theme's primary text colour.
     */
    @JvmOverloads
    fun getTextColor(context: Context, defaultColor: Int? = null): Int {
        // Resolved first because it serves twice: as the top choice, and as the fallback when a
        // resource has priority but none is set.
        val serverColor = context.resolveColorWithAlpha(textData?.color)
        // For example, a server red with no priority returns red at once, whatever resources were
        // given.
        if (serverColor != null && !colorResHasPriority) return serverColor
        // Night mode comes from the context's configuration, so the same ZTextData can give
        // different colours in light and dark contexts.
        val isNight = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        // The night resource replaces the day one only when it is non-zero. In day mode, or with
        // no night resource, textColorRes is used.
        val res = if (isNight && nightColorRes != 0) nightColorRes else textColorRes
        return when {
            // With priority on, a server red and textColorRes R, R wins here. Without R, the
            // server red is used on the next branch.
            res != 0 -> resolveResource(context, res)
            serverColor != null -> serverColor
            // Reached only when there is no resource and no server colour.
            textColorAttr != 0 -> resolveAttr(context, textColorAttr)
            customColor != 0 -> customColor
            else -> defaultColor ?: resolveAttr(context, android.R.attr.textColorPrimary)
        }
    }

    /**
     * Both counts come from TextData and are null without it.
     */
    val startIconCount: Int? get() = textData?.startIconCount
    val endIconCount: Int? get() = textData?.endIconCount
    /**
     * The type chosen in create, which is null when neither an argument nor the TextData gives
     * one.
     */
    val textViewType: Int? get() = type

    /** The prefix icon's own server colour, else as [getIconColor]. */
    fun getIconStartColor(context: Context): Int =
        context.resolveColorWithAlpha(textData?.prefixIcon?.color) ?: getIconColor(context)

    /** The suffix icon's own server colour, else as [getIconColor]. */
    fun getIconEndColor(context: Context): Int =
        context.resolveColorWithAlpha(textData?.suffixIcon?.color) ?: getIconColor(context)

    /** The colour of the prefix and suffix icons: their own server colour, else the given one. */
    fun getIconColor(context: Context): Int =
        context.resolveColorWithAlpha(textData?.prefixIcon?.color ?: textData?.suffixIcon?.color)
            ?: if (iconColorRes != 0) resolveResource(context, iconColorRes) else getTextColor(context)

    /** The background behind the text, if any. */
    fun getBgColor(context: Context): Int? =
        context.resolveColorWithAlpha(bgColor)
            ?: textData?.bgColorHex?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?: bgColorRes.takeIf { it != 0 }?.let { resolveResource(context, it) }

    /**
     * Copies every constructor field in order and swaps only the text. A field added to the
     * constructor must be added here in the same position.
     */
    private fun withText(newText: CharSequence) = ZTextData(
        type, textData, newText, prefixText, suffixText, ellipsize, gradientColorData, textColorAttr,
        textColorRes, alignment, maxLines, iconColorRes, letterSpacing, lineSpacingExtra, trimLength,
        maxCharLimit, customColor, gravity, prefixIconSize, isMarkdownText, markdownVersion,
        lineSpacingMultiplier, bgColor, isClickable, nightColorRes, colorResHasPriority, minLines, bgColorRes
    )

    companion object {

        // Accepts either a colour resource or an attribute id. An id whose resource type name is
        // attr goes through the theme, so textColorRes, iconColorRes and bgColorRes may hold
        // either kind.
        private fun resolveResource(context: Context, id: Int): Int =
            if (context.resources.getResourceTypeName(id) == "attr") resolveAttr(context, id)
            else ContextCompat.getColor(context, id)

        private fun resolveAttr(context: Context, attr: Int): Int {
            val value = TypedValue()
            // An attribute the theme does not define gives Color.BLACK.
            if (!context.theme.resolveAttribute(attr, value, true)) return Color.BLACK
            // When the attribute points at a colour resource, that resource is read; otherwise the
            // raw data, such as a literal colour, is returned.
            return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
        }

        /** The same text data with another text, e.g. its parsed markdown. */
        @JvmStatic
        fun withText(text: CharSequence?, data: ZTextData): ZTextData = data.withText(text ?: "")

        // Same as withText; a null text becomes an empty string.
        @JvmStatic
        fun buildWithText(text: CharSequence?, data: ZTextData): ZTextData = withText(text, data)

        /**
         * Builds the text for a view of the given type from the server TextData (or a plain text).
         * The names after isClickable are other names for the same arguments; the first one given
         * counts.
         */
        @JvmStatic
        fun create(
        type: Int = 0, textData: TextData? = null, text: CharSequence? = null, prefixText: String? = null,
        suffixText: String? = null, ellipsize: TextUtils.TruncateAt? = null, gradientColorData: GradientColorData? = null, textColorAttr: Int = 0,
        textColor: Int = 0, alignment: String? = null, maxLines: Int = 0, iconColor: Int = 0,
        letterSpacing: Float? = null, lineSpacingExtra: Float? = null, trimLength: Int = 0, maxCharLimit: Int = 0,
        customColor: Int = 0, gravity: Int = 0, prefixIconSize: Int? = null, isMarkdown: Boolean? = null,
        markdownVersion: Int? = null, lineSpacingMultiplier: Float? = null, bgColor: ColorData? = null, isClickable: Boolean? = null,
        size: Int = 0, textType: Int = 0, snippetType: Int = 0, defaultTextViewType: Int = 0,
        zTextDataType: Int = 0, textViewType: Int = 0, textSizeType: Int = 0, _id: Int = 0,
        sizeType: Int = 0, presetType: Int = 0, styleId: Int = 0, typeSelector: Int = 0,
        bindType: Int = 0, typeObject: Int = 0, rvType: Int = 0, textSnippetType: Int = 0,
        textSize: Int = 0, data: TextData? = null, textDataToEdit: TextData? = null, zTextData: TextData? = null,
        biTextData: TextData? = null, body: TextData? = null, textPresetViewDataForTextData: TextData? = null, titleData: TextData? = null,
        value: CharSequence? = null, fallbackString: CharSequence? = null, defaultText: CharSequence? = null, overrideText: CharSequence? = null,
        spannableString: CharSequence? = null, textDataMedia: CharSequence? = null, color: Int = 0, colorResId: Int = 0,
        textColorRes: Int = 0, colorRes: Int = 0, defaultTextColor: Int = 0, colorId: Int = 0,
        textColorId: Int = 0, textColorResId: Int = 0, colorValue: Int = 0, colorData: Int = 0,
        defaultColor: Int = 0, defaultColorRes: Int = 0, textColorList: Int = 0, colorToken: Int = 0,
        theme1: Int = 0, colorObject: Int = 0, colorResource: Int = 0, presetColor: Int = 0,
        resColor: Int = 0, overrideColorRes: Int = 0, defaultColorResId: Int = 0, colorAttr: Int = 0,
        themeColor: Int = 0, attrColor: Int = 0, lineCount: Int = 0, truncateAt: TextUtils.TruncateAt? = null,
        overflow: TextUtils.TruncateAt? = null, lineHeightMultiplier: Float? = null, colorIdNight: Int = 0, isColorResHasPriority: Boolean = false,
        isMarkdownText: Int? = null, minLines: Int = 0, bg: Int = 0, backgroundColor: Int = 0, defaultMaxLines: Int = 0,        ): ZTextData {
            // Each alias group collapses to its first non-zero value in list order. For example,
            // type 0, textType 23 and rvType 41 give 23, because textType comes earlier.
            val typeV = listOf(type, size, textType, snippetType, defaultTextViewType, zTextDataType, textViewType, textSizeType, _id, sizeType, presetType, styleId, typeSelector, bindType, typeObject, rvType, textSnippetType, textSize).firstOrNull { it != 0 } ?: 0
            // The first non-null TextData wins, and later aliases are ignored even when they carry
            // other data.
            val textDataV = listOf<TextData?>(textData, data, textDataToEdit, zTextData, biTextData, body, textPresetViewDataForTextData, titleData).firstOrNull { it != null }
            // A given text wins over the TextData's text even when it is empty, because only null
            // is skipped.
            val textV = listOf<CharSequence?>(text, value, fallbackString, defaultText, overrideText, spannableString, textDataMedia).firstOrNull { it != null }
            // Colour resources collapse the same way: color R1 and textColorRes R2 give R1,
            // because color comes before textColorRes in this list.
            val textColorV = listOf(textColor, color, colorResId, textColorRes, colorRes, defaultTextColor, colorId, textColorId, textColorResId, colorValue, colorData, defaultColor, defaultColorRes, textColorList, colorToken, theme1, colorObject, colorResource, presetColor, resColor, overrideColorRes, defaultColorResId).firstOrNull { it != 0 } ?: 0
            // Attribute aliases collapse the same way. getTextColor uses this value only after any
            // resource and any server colour.
            val textColorAttrV = listOf(textColorAttr, colorAttr, themeColor, attrColor).firstOrNull { it != 0 } ?: 0
            // 0 here means none of the three names gave a limit.
            val maxLinesV = listOf(maxLines, lineCount, defaultMaxLines).firstOrNull { it != 0 } ?: 0
            val ellipsizeV = listOf<TextUtils.TruncateAt?>(ellipsize, truncateAt, overflow).firstOrNull { it != null }
            // Both names are nullable floats, so the first non-null one counts, even 0f.
            val lineSpacingMultiplierV = listOf<Float?>(lineSpacingMultiplier, lineHeightMultiplier).firstOrNull { it != null }
            val source = textDataV
            // Falls back to the server text, then to an empty string, so text is never null.
            val shown: CharSequence = textV ?: source?.text ?: ""
            // An explicit Boolean wins over the Int form, which wins over the server flag; true
            // maps to 1 and false to 0.
            val markdown = when {
                isMarkdown != null -> if (isMarkdown) 1 else 0
                isMarkdownText != null -> isMarkdownText
                else -> source?.isMarkdown
            }
            // Most slots prefer the argument and fall back to the TextData, but maxLines prefers
            // the TextData: server 2 and given 3 give 2. type falls back to the TextData's
            // textViewType only when every type alias is 0. letterSpacing, bgColor and isClickable
            // come only from the arguments. Zero-valued ints such as gravity, trimLength and
            // minLines become null.
            return ZTextData(
                type = typeV.takeIf { it != 0 } ?: source?.textViewType,
                textData = source,
                text = shown,
                prefixText = prefixText ?: source?.prefixText,
                suffixText = suffixText ?: source?.suffixText,
                ellipsize = ellipsizeV,
                gradientColorData = gradientColorData ?: source?.gradientColorData,
                textColorAttr = textColorAttrV,
                textColorRes = textColorV,
                alignment = alignment ?: source?.alignment,
                maxLines = source?.maxLines ?: maxLinesV.takeIf { it != 0 },
                iconColorRes = iconColor,
                letterSpacing = letterSpacing,
                lineSpacingExtra = lineSpacingExtra ?: source?.lineSpacingExtra,
                trimLength = trimLength.takeIf { it != 0 },
                maxCharLimit = maxCharLimit.takeIf { it != 0 } ?: source?.maxCharLimit,
                customColor = customColor,
                gravity = gravity.takeIf { it != 0 },
                prefixIconSize = prefixIconSize?.takeIf { it != 0 },
                isMarkdownText = markdown,
                markdownVersion = markdownVersion ?: source?.markdownVersion,
                lineSpacingMultiplier = lineSpacingMultiplierV,
                bgColor = bgColor,
                isClickable = isClickable,
                nightColorRes = colorIdNight,
                colorResHasPriority = isColorResHasPriority,
                minLines = minLines.takeIf { it != 0 },
                bgColorRes = listOf(bg, backgroundColor).firstOrNull { it != 0 } ?: 0,
            )
        }

        // Forwards every argument by name to create. It has no defaultMaxLines, so that alias
        // stays 0 on this path.
        @JvmStatic
        fun build(
        type: Int = 0, textData: TextData? = null, text: CharSequence? = null, prefixText: String? = null,
        suffixText: String? = null, ellipsize: TextUtils.TruncateAt? = null, gradientColorData: GradientColorData? = null, textColorAttr: Int = 0,
        textColor: Int = 0, alignment: String? = null, maxLines: Int = 0, iconColor: Int = 0,
        letterSpacing: Float? = null, lineSpacingExtra: Float? = null, trimLength: Int = 0, maxCharLimit: Int = 0,
        customColor: Int = 0, gravity: Int = 0, prefixIconSize: Int? = null, isMarkdown: Boolean? = null,
        markdownVersion: Int? = null, lineSpacingMultiplier: Float? = null, bgColor: ColorData? = null, isClickable: Boolean? = null,
        size: Int = 0, textType: Int = 0, snippetType: Int = 0, defaultTextViewType: Int = 0,
        zTextDataType: Int = 0, textViewType: Int = 0, textSizeType: Int = 0, _id: Int = 0,
        sizeType: Int = 0, presetType: Int = 0, styleId: Int = 0, typeSelector: Int = 0,
        bindType: Int = 0, typeObject: Int = 0, rvType: Int = 0, textSnippetType: Int = 0,
        textSize: Int = 0, data: TextData? = null, textDataToEdit: TextData? = null, zTextData: TextData? = null,
        biTextData: TextData? = null, body: TextData? = null, textPresetViewDataForTextData: TextData? = null, titleData: TextData? = null,
        value: CharSequence? = null, fallbackString: CharSequence? = null, defaultText: CharSequence? = null, overrideText: CharSequence? = null,
        spannableString: CharSequence? = null, textDataMedia: CharSequence? = null, color: Int = 0, colorResId: Int = 0,
        textColorRes: Int = 0, colorRes: Int = 0, defaultTextColor: Int = 0, colorId: Int = 0,
        textColorId: Int = 0, textColorResId: Int = 0, colorValue: Int = 0, colorData: Int = 0,
        defaultColor: Int = 0, defaultColorRes: Int = 0, textColorList: Int = 0, colorToken: Int = 0,
        theme1: Int = 0, colorObject: Int = 0, colorResource: Int = 0, presetColor: Int = 0,
        resColor: Int = 0, overrideColorRes: Int = 0, defaultColorResId: Int = 0, colorAttr: Int = 0,
        themeColor: Int = 0, attrColor: Int = 0, lineCount: Int = 0, truncateAt: TextUtils.TruncateAt? = null,
        overflow: TextUtils.TruncateAt? = null, lineHeightMultiplier: Float? = null, colorIdNight: Int = 0, isColorResHasPriority: Boolean = false,
        isMarkdownText: Int? = null, minLines: Int = 0, bg: Int = 0, backgroundColor: Int = 0,
        ): ZTextData = create(
            type = type, textData = textData, text = text, prefixText = prefixText, suffixText = suffixText,
            ellipsize = ellipsize, gradientColorData = gradientColorData, textColorAttr = textColorAttr, textColor = textColor, alignment = alignment,
            maxLines = maxLines, iconColor = iconColor, letterSpacing = letterSpacing, lineSpacingExtra = lineSpacingExtra, trimLength = trimLength,
            maxCharLimit = maxCharLimit, customColor = customColor, gravity = gravity, prefixIconSize = prefixIconSize, isMarkdown = isMarkdown,
            markdownVersion = markdownVersion, lineSpacingMultiplier = lineSpacingMultiplier, bgColor = bgColor, isClickable = isClickable, size = size,
            textType = textType, snippetType = snippetType, defaultTextViewType = defaultTextViewType, zTextDataType = zTextDataType, textViewType = textViewType,
            textSizeType = textSizeType, _id = _id, sizeType = sizeType, presetType = presetType, styleId = styleId,
            typeSelector = typeSelector, bindType = bindType, typeObject = typeObject, rvType = rvType, textSnippetType = textSnippetType,
            textSize = textSize, data = data, textDataToEdit = textDataToEdit, zTextData = zTextData, biTextData = biTextData,
            body = body, textPresetViewDataForTextData = textPresetViewDataForTextData, titleData = titleData, value = value, fallbackString = fallbackString,
            defaultText = defaultText, overrideText = overrideText, spannableString = spannableString, textDataMedia = textDataMedia, color = color,
            colorResId = colorResId, textColorRes = textColorRes, colorRes = colorRes, defaultTextColor = defaultTextColor, colorId = colorId,
            textColorId = textColorId, textColorResId = textColorResId, colorValue = colorValue, colorData = colorData, defaultColor = defaultColor,
            defaultColorRes = defaultColorRes, textColorList = textColorList, colorToken = colorToken, theme1 = theme1, colorObject = colorObject,
            colorResource = colorResource, presetColor = presetColor, resColor = resColor, overrideColorRes = overrideColorRes, defaultColorResId = defaultColorResId,
            colorAttr = colorAttr, themeColor = themeColor, attrColor = attrColor, lineCount = lineCount, truncateAt = truncateAt,
            overflow = overflow, lineHeightMultiplier = lineHeightMultiplier, colorIdNight = colorIdNight, isColorResHasPriority = isColorResHasPriority, isMarkdownText = isMarkdownText,
            minLines = minLines, bg = bg, backgroundColor = backgroundColor,
        )

        /**
         * The positional form with every argument given, as compiled callers pass it; the trailing
         * mask names the arguments left at their defaults, which are the values passed.
         */
        @JvmStatic
        fun create(companion: Companion, type: Int, textData: TextData?, text: CharSequence?, prefixText: String?, suffixText: String?, ellipsize: TextUtils.TruncateAt?, gradientColorData: GradientColorData?, textColorAttr: Int, textColor: Int, alignment: String?, maxLines: Int, iconColor: Int, letterSpacing: Float?, lineSpacingExtra: Float?, trimLength: Int, maxCharLimit: Int, customColor: Int, gravity: Int, prefixIconSize: Int, isMarkdown: Boolean?, markdownVersion: Int?, lineSpacingMultiplier: Float?, bgColor: ColorData?, isClickable: Boolean?, mask: Int): ZTextData =
            create(type, textData, text, prefixText, suffixText, ellipsize, gradientColorData, textColorAttr, textColor, alignment, maxLines, iconColor, letterSpacing, lineSpacingExtra, trimLength, maxCharLimit, customColor, gravity, prefixIconSize, isMarkdown, markdownVersion, lineSpacingMultiplier, bgColor, isClickable)

        // colorRes reaches the textColorRes slot through the colour alias list.
        @JvmStatic
        fun from(type: Int = 0, textData: TextData? = null, colorRes: Int = 0): ZTextData =
            create(type = type, textData = textData, colorRes = colorRes)

        // overrideColorRes sits late in the colour alias list, but it is the only colour given
        // here, so when non-zero it becomes the text colour resource.
        @JvmStatic
        fun from23TextData(type: Int = 0, textData: TextData? = null, maxLines: Int = 0, overrideColorRes: Int = 0): ZTextData =
            create(type = type, textData = textData, maxLines = maxLines, overrideColorRes = overrideColorRes)

        // color is stored as a colour resource id, like every colour alias, and getTextColor
        // resolves it through resolveResource.
        @JvmStatic
        fun fromNullable(type: Int = 0, textData: TextData? = null, color: Int = 0, text: CharSequence? = null): ZTextData =
            create(type = type, textData = textData, color = color, text = text)

        // When several are non-zero, colorResId beats defaultColorRes, which beats resColor,
        // following the alias list order. bgColor is kept for getBgColor.
        @JvmStatic
        fun fromTextData(type: Int = 0, textData: TextData? = null, bgColor: ColorData? = null, colorResId: Int = 0, defaultColorRes: Int = 0, resColor: Int = 0): ZTextData =
            create(type = type, textData = textData, bgColor = bgColor, colorResId = colorResId, defaultColorRes = defaultColorRes, resColor = resColor)

        // defaultColorResId is the last colour alias, and here it is the only one, so when
        // non-zero it sets the text colour resource.
        @JvmStatic
        fun fromZTextDataModel(type: Int = 0, textData: TextData? = null, defaultColorResId: Int = 0): ZTextData =
            create(type = type, textData = textData, defaultColorResId = defaultColorResId)

        // The font comes only from the given type, and textColor is the first colour alias.
        @JvmStatic
        fun getSemiBoldTextData(type: Int = 0, textData: TextData? = null, textColor: Int = 0): ZTextData =
            create(type = type, textData = textData, textColor = textColor)

        // sizeType counts only when type is 0, because type comes first in the type alias list.
        @JvmStatic
        fun plain(type: Int = 0, textData: TextData? = null, sizeType: Int = 0, text: CharSequence? = null): ZTextData =
            create(type = type, textData = textData, sizeType = sizeType, text = text)

        // Works like from, but through the colorResId alias.
        @JvmStatic
        fun setValues(type: Int = 0, textData: TextData? = null, colorResId: Int = 0): ZTextData =
            create(type = type, textData = textData, colorResId = colorResId)

        // A minLines of 0 is stored as null. A non-null prefixText or suffixText replaces the
        // TextData's one.
        @JvmStatic
        fun copy(type: Int = 0, textData: TextData? = null, minLines: Int = 0, prefixText: String? = null, suffixText: String? = null, textColor: Int = 0): ZTextData =
            create(type = type, textData = textData, minLines = minLines, prefixText = prefixText, suffixText = suffixText, textColor = textColor)

        // A non-null text replaces the TextData's text.
        @JvmStatic
        fun fromZTextData(type: Int = 0, textData: TextData? = null, text: CharSequence? = null): ZTextData =
            create(type = type, textData = textData, text = text)
    }

    /** The factory under the names some callers give it. */
    object ZTextDataBuilder {
        /**
         * Forwards the 24 positional arguments to create in declaration order and ignores
         * companion and mask, so the remaining aliases keep their defaults.
         */
        @JvmStatic
        fun create(companion: Companion, type: Int, textData: TextData?, text: CharSequence?, prefixText: String?, suffixText: String?, ellipsize: TextUtils.TruncateAt?, gradientColorData: GradientColorData?, textColorAttr: Int, textColor: Int, alignment: String?, maxLines: Int, iconColor: Int, letterSpacing: Float?, lineSpacingExtra: Float?, trimLength: Int, maxCharLimit: Int, customColor: Int, gravity: Int, prefixIconSize: Int, isMarkdown: Boolean?, markdownVersion: Int?, lineSpacingMultiplier: Float?, bgColor: ColorData?, isClickable: Boolean?, mask: Int): ZTextData =
            ZTextData.create(type, textData, text, prefixText, suffixText, ellipsize, gradientColorData, textColorAttr, textColor, alignment, maxLines, iconColor, letterSpacing, lineSpacingExtra, trimLength, maxCharLimit, customColor, gravity, prefixIconSize, isMarkdown, markdownVersion, lineSpacingMultiplier, bgColor, isClickable)

        /**
         * textSnippetType becomes the type, and the other aliases keep their defaults.
         */
        @JvmStatic
        fun build(textSnippetType: Int = 0, textData: TextData? = null, textColor: Int = 0, maxLines: Int = 0): ZTextData =
            ZTextData.create(type = textSnippetType, textData = textData, textColor = textColor, maxLines = maxLines)
    }
}
