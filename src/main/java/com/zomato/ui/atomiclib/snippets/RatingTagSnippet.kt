/*
 * Draws a compact rating tag: a rounded, bordered container holding a rating title, an icon glyph
 * and a subtitle with an optional separator. A size key comes from the bound data, or else from
 * the constructor. That key selects one row of text types and dimension resources, which
 * setDimenConfig writes into mutable fields. setRatingData then reads those fields to size and pad
 * every child, so the config step must run before any sizing in that method. It runs at the start
 * of each bind, so a previous size never carries over.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * dimenConfig is the fallback size key used when the bound data has no tagSize. It defaults to
 * RATING_DIMEN_TYPES.DEFAULT and is also applied once at construction.
 */
class RatingTagSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val dimenConfig: String? = RATING_DIMEN_TYPES.DEFAULT,
) : ConstraintLayout(ctx, attrs, defStyleAttr, defStyleRes), RatingSnippetContract {

    /**
     * The two text values are text type numbers for the text views. The seven fields after them
     * hold dimension resource IDs, not pixels, and are turned into pixels with getPixelOffset each
     * time data is bound.
     */
    private var titleTextType = 30
    private var subtitleTextSize = 30
    private var iconSize = R.dimen.sushi_textsize_050
    private var titlePaddingEnd = R.dimen.sushi_spacing_micro
    private var horizontalPadding = R.dimen.sushi_spacing_micro
    private var verticalPadding = R.dimen.sushi_spacing_micro
    private var borderWidth = R.dimen.sushi_spacing_micro
    private var minWidth = R.dimen.rating_100_min_width
    private var minHeight = R.dimen.rating_100_min_height

    private val ratingContainer: LinearLayout
    private val ratingIcon: ZIconFontTextView
    private val ratingSubtitle: ZTextView
    private val ratingText: ZTextView
    private val subtitleSeparator: ZSeparator

    init {
        inflate(context, R.layout.layout_rating_type_tag_subtitle_v2, this)
        ratingContainer = findViewById(R.id.ratingContainer)
        ratingIcon = findViewById(R.id.ratingIcon)
        ratingSubtitle = findViewById(R.id.ratingSubtitle)
        ratingText = findViewById(R.id.ratingText)
        subtitleSeparator = findViewById(R.id.subtitleSeparator)

        // Applies the constructor size so the fields match it even before any data arrives.
        setDimenConfig(dimenConfig)

        // Gives the container a green rounded background from the start, before setRatingData
        // runs.
        val bgColor = ContextCompat.getColor(context, R.color.sushi_green_500)
        AtomicViewUtils.setCornerBackground(
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context),
            bgColor,
            ratingContainer
        )
    }

    // Picks text types and dimension resources for the given tag size; unknown sizes use the smallest set.
    private fun setDimenConfig(size: String?) {
        // Every branch assigns all nine fields, so switching sizes leaves no value behind from the
        // previous size. SIZE_100, DEFAULT and the final else set identical values; for example,
        // an unmatched key yields title type 30, star_icon_100 and the rating_100 minimums.
        if (size == RATING_DIMEN_TYPES.SIZE_100) {
            titleTextType = 30
            subtitleTextSize = 30
            iconSize = R.dimen.star_icon_100
            titlePaddingEnd = R.dimen.sushi_spacing_nano
            borderWidth = R.dimen.sushi_spacing_micro
            minWidth = R.dimen.rating_100_min_width
            minHeight = R.dimen.rating_100_min_height
            horizontalPadding = R.dimen.size_3
            verticalPadding = R.dimen.sushi_spacing_nano
        } else if (size == RATING_DIMEN_TYPES.DEFAULT) {
            titleTextType = 30
            subtitleTextSize = 30
            iconSize = R.dimen.star_icon_100
            titlePaddingEnd = R.dimen.sushi_spacing_nano
            borderWidth = R.dimen.sushi_spacing_micro
            minWidth = R.dimen.rating_100_min_width
            minHeight = R.dimen.rating_100_min_height
            horizontalPadding = R.dimen.size_3
            verticalPadding = R.dimen.sushi_spacing_nano
        } else if (size == RATING_DIMEN_TYPES.SIZE_200) {
            titleTextType = 32
            subtitleTextSize = 32
            iconSize = R.dimen.star_icon_200
            titlePaddingEnd = R.dimen.sushi_spacing_nano
            borderWidth = R.dimen.sushi_spacing_micro
            minWidth = R.dimen.rating_200_min_width
            minHeight = R.dimen.rating_200_min_height
            horizontalPadding = R.dimen.sushi_spacing_micro
            verticalPadding = R.dimen.sushi_spacing_nano
        } else if (size == RATING_DIMEN_TYPES.SIZE_300) {
            titleTextType = 33
            subtitleTextSize = 33
            iconSize = R.dimen.star_icon_300
            titlePaddingEnd = R.dimen.sushi_spacing_nano
            borderWidth = R.dimen.sushi_spacing_mini
            minWidth = R.dimen.rating_300_min_width
            minHeight = R.dimen.rating_300_min_height
            horizontalPadding = R.dimen.size_3
            verticalPadding = R.dimen.size_3
        } else if (size == RATING_DIMEN_TYPES.SIZE_400) {
            titleTextType = 34
            subtitleTextSize = 34
            iconSize = R.dimen.star_icon_400
            titlePaddingEnd = R.dimen.sushi_spacing_micro
            borderWidth = R.dimen.sushi_spacing_mini
            minWidth = R.dimen.rating_400_min_width
            minHeight = R.dimen.rating_400_min_height
            horizontalPadding = R.dimen.sushi_spacing_micro
            verticalPadding = R.dimen.sushi_spacing_micro
        } else if (size == RATING_DIMEN_TYPES.SIZE_500) {
            titleTextType = 34
            subtitleTextSize = 34
            iconSize = R.dimen.star_icon_400
            titlePaddingEnd = R.dimen.sushi_spacing_micro
            borderWidth = R.dimen.sushi_spacing_mini
            minWidth = R.dimen.rating_500_min_width
            minHeight = R.dimen.rating_500_min_height
            horizontalPadding = R.dimen.sushi_spacing_micro
            verticalPadding = R.dimen.sushi_spacing_micro
        } else if (size == RATING_DIMEN_TYPES.SIZE_WIDE) {
            titleTextType = 33
            subtitleTextSize = 33
            iconSize = R.dimen.star_icon_300
            titlePaddingEnd = R.dimen.sushi_spacing_nano
            borderWidth = R.dimen.sushi_spacing_macro
            minWidth = R.dimen.size_44
            minHeight = R.dimen.size_30
            horizontalPadding = R.dimen.sushi_spacing_page_side
            verticalPadding = R.dimen.sushi_spacing_micro
        } else {
            titleTextType = 30
            subtitleTextSize = 30
            iconSize = R.dimen.star_icon_100
            titlePaddingEnd = R.dimen.sushi_spacing_nano
            borderWidth = R.dimen.sushi_spacing_micro
            minWidth = R.dimen.rating_100_min_width
            minHeight = R.dimen.rating_100_min_height
            horizontalPadding = R.dimen.size_3
            verticalPadding = R.dimen.sushi_spacing_nano
        }
    }

    override fun setRatingData(data: V2TagRatingData?) {
        // A tagSize in the data wins; with null data or a null tagSize the constructor key is
        // used. For example, SIZE_300 gives title type 33, icon star_icon_300, border
        // sushi_spacing_mini and size_3 padding on all sides.
        val tagSize = data?.tagSize ?: dimenConfig
        setDimenConfig(tagSize)

        AtomicViewUtils.setTextDataWithColor(
            textView = ratingText,
            textData = data?.titleData,
            colorRes = R.color.sushi_white
        )

        // Without a font in the title data, the size table decides the text type. With a font,
        // buildTextSize derives the type from it and the table value is ignored.
        if (data?.titleData?.font == null) {
            ratingText.setTextViewType(titleTextType)
        } else {
            ratingText.setTextViewType(AtomicViewUtils.buildTextSize(data?.titleData?.font!!))
        }

        val defaultColorBg = ContextCompat.getColor(context, R.color.sushi_green_500)
        // A missing or unresolvable background color falls back to sushi_green_500.
        val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, data?.bgColor)
            ?: defaultColorBg

        // Without its own border color, the border takes the fill color, so it does not show as a
        // separate edge.
        val borderColor = AtomicViewUtils.resolveColorWithAlpha(context, data?.borderColor)
            ?: bgColor

        AtomicViewUtils.setBackgroundWithBorder(
            view = ratingContainer,
            bgColor = bgColor,
            borderWidth = AtomicViewUtils.getPixelOffset(borderWidth, context).toFloat(),
            borderColor = borderColor,
            cornerRadius = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context),
        )

        // The minimums keep the container at least the tier's minimum size even when the title is
        // short.
        ratingContainer.minimumHeight = AtomicViewUtils.getPixelOffset(minHeight, context)
        ratingContainer.minimumWidth = AtomicViewUtils.getPixelOffset(minWidth, context)
        ratingContainer.setPadding(
            AtomicViewUtils.getPixelOffset(horizontalPadding, context),
            AtomicViewUtils.getPixelOffset(verticalPadding, context),
            AtomicViewUtils.getPixelOffset(horizontalPadding, context),
            AtomicViewUtils.getPixelOffset(verticalPadding, context),
        )

        // Only the right side of the title gets padding, taken from titlePaddingEnd.
        ratingText.setPadding(0, 0, AtomicViewUtils.getPixelOffset(titlePaddingEnd, context), 0)

        AtomicViewUtils.setIconData(
            zIconFontTextView = ratingIcon,
            iconData = data?.iconData,
            defaultColor = ContextCompat.getColor(context, R.color.sushi_white)
        )
        // The icon is a font glyph, so its size is set as a pixel text size from the iconSize
        // dimension after setIconData runs.
        ratingIcon.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            AtomicViewUtils.getPixelOffset(iconSize, context).toFloat()
        )

        // The subtitle uses the tier's subtitle text size and sushi_grey_600 as its color.
        AtomicViewUtils.bindZTextData(
            ratingSubtitle,
            ZTextData.create(
                textSize = subtitleTextSize,
                textData = data?.subtitleData,
                textColorRes = R.color.sushi_grey_600
            )
        )

        // A null showUnderline hides the separator, just as false does.
        if (data?.showUnderline == true) {
            subtitleSeparator.visibility = View.VISIBLE
        } else {
            subtitleSeparator.visibility = View.GONE
        }
    }
}
