/*
 * Draws a row of five partially fillable stars with an optional tag text and subtitle, sized by a
 * named size preset. Construction inflates the layout, reads styled attributes to choose colors, a
 * preset and star spacing, then sizes and colors the five star views. Values are bound as a plain
 * Double, a RatingData or a BarRatingData. The two data setters first pick the fill color, then
 * rerun the preset through setDimensionConfig, which pushes sizes and colors to every star, and
 * only then set fill amounts and text. The fields starSize, textSize, subtitleTextSize and
 * starMarginStart are shared state: setDimensionConfigControllers writes them, and they are read
 * whenever layout params or text sizes are applied.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.StyleableAttrs
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils

/**
 * JvmOverloads generates the one- to four-argument constructors needed for both code and XML
 * inflation. attrs, defStyleAttr and defStyleRes are kept as properties because the CUSTOM preset
 * reads the styled attributes again after construction.
 */
class ZMenuRating @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Upper bound of the exclusive loops written as 1 until starCount, so the fill loops visit i =
     * 1..5, one pass per star view.
     */
    private var starCount = 6
    /**
     * Starting value only. init replaces it with sushi_yellow_600 and, when styled attributes are
     * read, with the attribute at index 6 or the themeColor400 fallback. Each data setter replaces
     * it again before the stars are recolored.
     */
    @ColorInt
    private var filledColor: Int = Color.RED

    /**
     * Stays black unless styled attributes are read, in which case index 5 replaces it, with white
     * as the fallback.
     */
    @ColorInt
    private var defaultColor: Int = Color.BLACK
    /**
     * setDimensionConfigControllers overwrites this with a non-null string on every call, which
     * the data setters rely on for their !! fallback.
     */
    private var tagSize: String? = RATING_DIMEN_TYPES.SIZE_100_DEFAULT
    /**
     * Holds the five star views found in init, in id order one to five; index i - 1 holds star i
     * in the fill loops.
     */
    private val stars: ArrayList<RatingItemV4>
    private val ratingText: ZTextView?
    private val ratingSubtitle: ZTextView?
    private val subtitleContainer: ConstraintLayout?
    private val separator: ZSeparator?
    private val starsContainer: LinearLayout?
    private var starMarginStart: Float = 0F
    /**
     * These are pixel values. starSize is used as both width and height of each star, and the two
     * text sizes are applied with COMPLEX_UNIT_PX.
     */
    private var starSize: Float = 0F
    private var textSize: Int = 0
    private var subtitleTextSize: Int = 0
    /**
     * Looked up on this view directly, so it is non-null; setOuterRatingContainer pads it and
     * gives it a background.
     */
    private val ratingContainer: LinearLayout

    init {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below search the inflated tree.
        val view = LayoutInflater.from(context).inflate(R.layout.menu_rating, this)
        ratingContainer = findViewById(R.id.ratingContainer)
        ratingText = view?.findViewById(R.id.ratingText)
        ratingSubtitle = view?.findViewById(R.id.ratingSubtitle)
        subtitleContainer = view?.findViewById(R.id.subtitleContainer)
        filledColor = ContextCompat.getColor(
            context,
            R.color.sushi_yellow_600
        )
        separator = view?.findViewById(R.id.separator)
        starsContainer = view?.findViewById(R.id.stars_container)
        // These small-size defaults survive only when the theme or its attributes are unavailable,
        // because the styled-attribute block below reruns the preset and overwrites them.
        starMarginStart = AtomicViewUtils.getPixelOffset(
            R.dimen.sushi_spacing_pico,
            context
        ).toFloat()

        starSize = AtomicViewUtils.getPixelOffset(
            R.dimen.star_rating_size_small,
            context
        ).toFloat()

        textSize = AtomicViewUtils.getPixelOffset(
            R.dimen.star_rating_text_size_small,
            context
        )
        subtitleTextSize = AtomicViewUtils.getPixelOffset(
            R.dimen.star_rating_text_size_small,
            context
        )

        // A missing preset string falls back to MEDIUM. Because setDimensionConfigControllers
        // stores whatever it receives, tagSize is non-null after this block.
        context.theme?.let { theme ->
            theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.SearchAttrs,
                defStyleAttr,
                defStyleRes
            )?.let {
                tagSize = it.getString(4)
                // Fills starSize, textSize, subtitleTextSize and, for some presets,
                // starMarginStart from the chosen preset before the colors are read.
                setDimensionConfigControllers(tagSize ?: RATING_DIMEN_TYPES.MEDIUM)
                filledColor = it.getColor(
                    6,
                    ThemeUtils.getColorFromAttr(
                        R.attr.themeColor400,
                        context
                    )
                )
                defaultColor = it.getColor(
                    5,
                    ContextCompat.getColor(
                        context,
                        R.color.sushi_white
                    )
                )
                // This overwrites any margin the preset just set. When attributes are read, the
                // spacing in init therefore comes from index 0, or from sushi_spacing_pico if that
                // index is absent.
                starMarginStart = it.getDimension(
                    0,
                    AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context).toFloat()
                )
                // Releases the TypedArray; no index may be read from it after this.
                it.recycle()
            }
        }
        // The argument is only a capacity. If view were null the list would stay empty and the
        // loop below would do nothing.
        stars = ArrayList(5)
        view?.run {
            stars.add(findViewById(R.id.one))
            stars.add(findViewById(R.id.two))
            stars.add(findViewById(R.id.three))
            stars.add(findViewById(R.id.four))
            stars.add(findViewById(R.id.five))
        }
        // Each star is made square from starSize and given both colors. The margin is set only
        // when the star's params are MarginLayoutParams; otherwise the star keeps its existing
        // margin.
        for (star in stars) {
            val layoutParams = star.layoutParams
            layoutParams.width = starSize.toInt()
            layoutParams.height = layoutParams.width
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.marginStart = starMarginStart.toInt()
            }

            star.layoutParams = layoutParams
            star.setFilledColor(filledColor)
            star.setDefaultColor(defaultColor)
        }
        // Only the tag text size is applied here. subtitleTextSize reaches ratingSubtitle only
        // through setDimensionConfig.
        ratingText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    /**
     * Forces every star to a square of width pixels. The next setDimensionConfig call, which both
     * setRatingData overloads make, resets the size to the preset's starSize.
     */
    fun setCustomStarDimension(width: Int) {
        for (star in stars) {
            val lp = star.layoutParams
            lp.width = width
            lp.height = width
            star.layoutParams = lp
        }
    }

    /**
     * Sets each star's fill without touching colors or text. Stars at or below the value fill
     * fully, the star containing the fraction gets the fractional part, and later stars are empty.
     * For 3.4, stars 1–3 get 1.0; star 4 (3 < 3.4 <= 4) gets 0.4; star 5 fails 4 < 3.4 and gets
     * 0.0.
     */
    fun setRating(rating: Double) {
        for (i in 1 until starCount) {
            if ((i).toDouble() <= rating) {
                // The safe call skips the star whenever getItemAt yields null.
                val fsv = ListUtils.getItemAt(i - 1, stars)
                fsv?.run {
                    this.fillAmount = 1.0
                    fsv.refresh()
                }
            } else if ((i).toDouble() > rating && (i).toDouble() - 1 < rating && rating <= (i).toDouble()) {
                val fsv = ListUtils.getItemAt(i - 1, stars)
                fsv?.run {
                    this.fillAmount = rating - rating.toInt()
                    fsv.refresh()
                }
            } else if ((i).toDouble() > rating) {
                val fsv = ListUtils.getItemAt(i - 1, stars)
                fsv?.run {
                    this.fillAmount = 0.0
                    fsv.refresh()
                }
            }
        }
    }

    /**
     * Applies the same fill rules as setRating(Double) to value, with null treated as 0.0 so all
     * stars are empty, then binds the tag text and subtitle.
     */
    fun setRating(rating: RatingData) {
        val value = rating.value ?: 0.0
        for (i in 1 until starCount) {
            if ((i).toDouble() <= value) {
                val fsv = ListUtils.getItemAt(i - 1, stars)
                fsv?.run {
                    this.fillAmount = 1.0
                    fsv.refresh()
                }
            } else if ((i).toDouble() > value && (i).toDouble() - 1 < value && value <= (i).toDouble()) {
                val fsv = ListUtils.getItemAt(i - 1, stars)
                fsv?.run {
                    this.fillAmount = value - value.toInt()
                    fsv.refresh()
                }
            } else if ((i).toDouble() > value) {
                val fsv = ListUtils.getItemAt(i - 1, stars)
                fsv?.run {
                    this.fillAmount = 0.0
                    fsv.refresh()
                }
            }
        }
        bindTextData(rating)
    }

    /**
     * Null data leaves the view untouched. The fill color is chosen first because
     * setDimensionConfig pushes filledColor into every star. A missing preset falls back to the
     * stored tagSize, which is non-null after init.
     */
    fun setRatingData(data: RatingData?) {
        if (data != null) {
            filledColor = AtomicViewUtils.resolveColor(context, data.tagColorData)
                ?: ThemeUtils.getColorFromAttr(R.attr.themeColor400, context)
            val tagSize = data.tagSize ?: this.tagSize!!
            setDimensionConfig(tagSize)
            setRating(data)
        }
    }

    /**
     * Binds in a fixed order: fill color, preset sizes with recolor, per-star colors and fill,
     * text, then container styling. The fallback fill color here is sushi_yellow_600, not the
     * themeColor400 used by the RatingData overload.
     */
    fun setRatingData(starData: BarRatingData?) {
        if (starData == null) return

        filledColor = AtomicViewUtils.resolveColor(context, starData.tagColorData)
            ?: ContextCompat.getColor(
                context,
                R.color.sushi_yellow_600
            )
        val tagSize = starData.tagSize ?: this.tagSize!!
        setDimensionConfig(tagSize)
        setRatingStars(starData)
        // BarRatingData is passed where a RatingData is expected, so the same tag and subtitle
        // visibility rules apply.
        bindTextData(starData)

        // Outer container styling takes precedence. When either outer color is set, the
        // stars-container styling is skipped even if its own colors are present.
        if (starData.outerContainerBorderColor != null || starData.outerContainerBackgroundColor != null) {
            setOuterRatingContainer(starData)
        } else if (starsContainer != null &&
            (starData.containerBorderColor != null || starData.containerBackgroundColor != null)
        ) {
            // Pads the stars container by size_3 on every side and draws a rounded border. Missing
            // colors fall back to a sushi_yellow_100 background and a sushi_yellow_300 border.
            val padding = AtomicViewUtils.getPixelOffset(R.dimen.size_3, context)
            starsContainer!!.setPadding(padding, padding, padding, padding)
            AtomicViewUtils.setRoundedBorderBackground(
                starsContainer!!,
                AtomicViewUtils.resolveColor(
                    context,
                    starData.containerBackgroundColor
                )
                    ?: ContextCompat.getColor(context, R.color.sushi_yellow_100),
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.sushi_spacing_micro).toFloat(),
                AtomicViewUtils.resolveColor(context, starData.containerBorderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_yellow_300),
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.dimen_point_five)
            )
        } else {
            // With no container colors, this view's own padding is zeroed and its background
            // cleared.
            val padding = AtomicViewUtils.getPixelOffset(R.dimen.dimen_0, context)
            setPadding(padding, padding, padding, padding)
            background = null
        }
    }

    /**
     * The guard repeats the caller's check, so a call with neither outer color set does nothing.
     */
    private fun setOuterRatingContainer(starData: BarRatingData) {
        if (starData.outerContainerBorderColor != null || starData.outerContainerBackgroundColor != null) {
            val padding = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.size_3)
            val paddingBottom = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.size_4)
            val paddingEnd = if (starData.tagText?.text.isNullOrEmpty().not()) {
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.size_6)
            } else {
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.size_3)
            }
            // setPadding takes left, top, right, bottom. The size_4 value named paddingBottom goes
            // on the left, size_3 goes on top and bottom, and the right side widens to size_6 when
            // tag text is present.
            ratingContainer.setPadding(paddingBottom, padding, paddingEnd, padding)
            AtomicViewUtils.setRoundedBorderBackground(
                ratingContainer,
                AtomicViewUtils.resolveColor(
                    context,
                    starData.outerContainerBackgroundColor
                )
                    ?: ContextCompat.getColor(context, R.color.sushi_yellow_100),
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.sushi_spacing_micro).toFloat(),
                AtomicViewUtils.resolveColor(context, starData.outerContainerBorderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_yellow_300),
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.dimen_point_five)
            )
        }
    }

    /**
     * Works like setRating(Double), but first applies any colors given in starData to each star
     * and then sets its fill. The fill comes from value, with null treated as 0.0.
     */
    private fun setRatingStars(starData: BarRatingData) {
        val rating = starData.value ?: 0.0
        for (i in 1 until starCount) {
            val starPosition = i.toDouble()
            val rsv = ListUtils.getItemAt(i - 1, stars)
            // Colors are resolved against the star's own context and keep the star's current value when absent
            rsv?.apply {
                this.defaultColor = AtomicViewUtils.resolveColor(context, starData.defaultColor)
                    ?: this.defaultColor

                this.starColor = AtomicViewUtils.resolveColor(context, starData.starColor)
                    ?: this.starColor

                this.borderColor = AtomicViewUtils.resolveColor(context, starData.borderColor)
                    ?: this.borderColor
            }

            // The fill branches match setRating(Double). For 2.5 the stars get 1.0, 1.0, 0.5, 0.0
            // and 0.0.
            if (starPosition <= rating) {
                rsv?.apply {
                    this.fillAmount = 1.0
                    rsv.refresh()
                }
            } else if (starPosition > rating &&
                starPosition - 1 < rating &&
                rating <= starPosition
            ) {
                rsv?.apply {
                    this.fillAmount = rating - rating.toInt()
                    rsv.refresh()
                }
            } else if (starPosition > rating) {
                rsv?.apply {
                    this.fillAmount = 0.0
                    rsv.refresh()
                }
            }
        }
    }

    fun bindTextData(starData: RatingData) {
        // the tag text view is visible only if the tag text is non-empty, else invisible
        if (starData.tagText?.text.isNullOrEmpty().not()) {
            ratingText?.visibility = View.VISIBLE
            ratingText?.let { AtomicViewUtils.applyTextDataWithDefaults(it, starData.tagText) }
        } else {
            // INVISIBLE, unlike GONE, keeps the tag text's space in the layout.
            ratingText?.visibility = View.INVISIBLE
        }

        // The subtitle and its container collapse with GONE. The separator is shown only when
        // shouldUnderline is exactly true, and its visibility is left unchanged when the subtitle
        // is empty.
        if (starData.subtitle?.text.isNullOrEmpty().not()) {
            subtitleContainer?.visibility = View.VISIBLE
            ratingSubtitle?.visibility = View.VISIBLE
            ratingSubtitle?.let { AtomicViewUtils.applyTextDataWithDefaults(it, starData.subtitle) }
            if (starData.shouldUnderline == true) {
                separator?.visibility = View.VISIBLE
            } else {
                separator?.visibility = View.GONE
            }
        } else {
            subtitleContainer?.visibility = View.GONE
            ratingSubtitle?.visibility = View.GONE
        }
    }

    /**
     * Recomputes the preset values, then reapplies size, margin and both colors to every star and
     * sets both text sizes. The data setters rely on this step to push a changed filledColor into
     * the stars.
     */
    private fun setDimensionConfig(ratingSize: String) {
        setDimensionConfigControllers(ratingSize)
        for (rsv in stars) {
            val layoutParams = rsv.layoutParams

            // Width is assigned inside also, so width and height receive the same truncated pixel
            // value.
            layoutParams.height = starSize.toInt().also { layoutParams.width = it }
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.setMarginStart(starMarginStart.toInt())
            }

            rsv.layoutParams = layoutParams
            rsv.setDefaultColor(defaultColor)
            rsv.setFilledColor(filledColor)
        }
        ratingText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        ratingSubtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize.toFloat())
    }

    /**
     * Maps a preset name to pixel values by comparing it against each constant in turn; an
     * unmatched name falls to the last branch. Only the SIZE_100 through SIZE_700 branches set
     * starMarginStart, so SMALL, MEDIUM, LARGE, CUSTOM and unmatched names keep the previous
     * margin.
     */
    private fun setDimensionConfigControllers(ratingSize: String) {
        // The name is stored before matching, so even an unmatched name becomes the tagSize used
        // as the later fallback.
        this.tagSize = ratingSize
        if (ratingSize == RATING_DIMEN_TYPES.SMALL) {
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_small).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_small)
                    .toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_small)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.MEDIUM) {
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_medium).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.circular_icon_textsize_medium)
                    .toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.circular_icon_textsize_medium)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.LARGE) {
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_large).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_large)
                    .toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_large)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.SIZE_100) {
            starMarginStart =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.sushi_spacing_nano).toFloat()
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_100).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_100).toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_100)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.SIZE_100_DEFAULT) {
            starMarginStart =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.sushi_spacing_nano).toFloat()
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_100).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_100).toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_100)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.SIZE_200) {
            starMarginStart =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.spacing_between_3dp).toFloat()
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_200).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_200).toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_200)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.SIZE_300) {
            starMarginStart =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.sushi_spacing_micro).toFloat()
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_300).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_300).toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_300)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.SIZE_400) {
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_400).toFloat()
            starMarginStart =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.sushi_spacing_mini).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_400).toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_400)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.SIZE_500) {
            // SIZE_500, SIZE_600 and SIZE_700 each have their own star size but reuse the SIZE_400
            // text size.
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_500).toFloat()
            starMarginStart =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.sushi_spacing_mini).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_400).toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_400)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.SIZE_600) {
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_600).toFloat()
            starMarginStart =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.sushi_spacing_mini).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_400).toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_400)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.SIZE_700) {
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_700).toFloat()
            starMarginStart =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.sushi_spacing_macro).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_400).toInt()
            subtitleTextSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_400)
                    .toInt()
        } else if (ratingSize == RATING_DIMEN_TYPES.CUSTOM) {
            // CUSTOM rereads the styled attributes with defStyleRes 0, unlike init. Star size
            // comes from index 1 and both text sizes from index 3, with star_rating_size_small and
            // star_rating_text_size_tiny as fallbacks. If the theme is null, all three keep their
            // previous values.
            context.theme?.let { theme ->
                theme.obtainStyledAttributes(
                    attrs,
                    StyleableAttrs.SearchAttrs,
                    defStyleAttr,
                    0
                )?.let {
                    starSize = it.getDimension(
                        1,
                        DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_small)
                            .toFloat()
                    )
                    textSize = it.getDimension(
                        3,
                        DrawableHelper.resolveRatingAttr(
                            this,
                            "getContext(...)",
                            R.dimen.star_rating_text_size_tiny
                        ).toFloat()
                    ).toInt()
                    subtitleTextSize = it.getDimension(
                        3,
                        DrawableHelper.resolveRatingAttr(
                            this,
                            "getContext(...)",
                            R.dimen.star_rating_text_size_tiny
                        ).toFloat()
                    ).toInt()
                    it.recycle()
                }
            }
        } else { // default case is large.
            // subtitleTextSize is not set in this branch, so it keeps its previous value.
            starSize = DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_size_large).toFloat()
            textSize =
                DrawableHelper.resolveRatingAttr(this, "getContext(...)", R.dimen.star_rating_text_size_large)
                    .toInt()
        }
    }
}
