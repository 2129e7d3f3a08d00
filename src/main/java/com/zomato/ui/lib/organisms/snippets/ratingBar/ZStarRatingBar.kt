/*
 * Draws a row of five tappable, numbered star chips and colours them from an integer rating.
 * setSize inflates the five chips, using spacing, padding and text sizes chosen by a size code,
 * and wires each chip's click to the rating. updateViews then paints the chips up to the rating in
 * the selected style and the rest in the empty style. The rating setter, setData and
 * setFilledColor all go through updateViews, so any change repaints at once. XML attributes are
 * read once in init, which must set clickability before calling setSize because each new chip
 * copies the bar's clickable state.
 */
package com.zomato.ui.lib.organisms.snippets.ratingBar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.MaterialAttrIds
import com.zomato.ui.atomiclib.data.StarRatingData

/**
 * JvmOverloads generates the shorter constructor forms, so XML inflation and code can both create
 * the bar, with the defaults filling the missing arguments.
 */
class ZStarRatingBar @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
    defResStyle: Int = 0
) : LinearLayout(ctx, attr, defStyle, defResStyle) {

    /**
     * Lets a host veto a tap: the bar takes the tapped value only when onRatingChanged returns
     * true.
     */
    interface OnRatingChangeListener {
        fun onRatingChanged(rating: Int): Boolean
    }

    /**
     * Holds the chips in order, so index i-1 is the chip labelled i. setSize refills it and
     * updateViews reads it with getOrNull, so while it is empty a repaint does nothing.
     */
    private val starViews: ArrayList<View> = ArrayList(5)
    internal var onRatingChangeListener: OnRatingChangeListener? = null
    /**
     * Assigning the rating repaints at once through updateViews. Values outside 1..5 are accepted:
     * 0 or any negative leaves all five chips empty, and 7 fills all five.
     */
    var rating: Int = DEFAULT_VALUE
        set(value) {
            field = value
            updateViews()
        }
    /**
     * Colours from the last setData call. The selected style uses them and falls back to
     * getRatingColor or white wherever resolveColorWithAlpha yields null.
     */
    private var starRatingData: StarRatingData? = null
    /**
     * The last size code applied. It is null until the first setSize, which forces that first call
     * to build the chips.
     */
    private var size: Int? = null
    internal var filledColor: Int = ContextCompat.getColor(context, R.color.sushi_yellow_500)
    private var emptyColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_500)

    /**
     * These are dimension resource ids, not pixels; setSize turns them into pixel sizes for the
     * icon and the number text.
     */
    private var iconSizeRes: Int = R.dimen.size_10_point_five
    private var textSizeRes: Int = R.dimen.dimen_17

    /**
     * These pixel values are applied to each chip only as it is inflated, so changing them has no
     * effect until setSize rebuilds the chips.
     */
    private var itemSpacing: Int = 0
    private var minWidth: Int = 0
    private var minHeight: Int = 0
    private var paddingVertical: Int = 0
    private var paddingHorizontal: Int = 0
    private var borderStrokeRes: Int = 0
    private var iconPaddingRes: Int = 0

    init {
        this.itemSpacing = this.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        this.minWidth = this.resources.getDimensionPixelOffset(R.dimen.size_44)
        this.minHeight = this.resources.getDimensionPixelOffset(R.dimen.size_30)
        this.paddingHorizontal = R.dimen.sushi_spacing_page_side
        this.paddingVertical = R.dimen.sushi_spacing_micro
        this.borderStrokeRes = R.dimen.sushi_spacing_macro
        this.iconPaddingRes = R.dimen.sushi_spacing_nano
        // The styled attributes are read before setSize so that the size code from XML decides the
        // chip layout. The array is recycled once the values are copied out.
        val array = context.obtainStyledAttributes(attr, MaterialAttrIds.ZStarRatingBar, defStyle, defResStyle)
        // Indices into the ZStarRatingBar styleable
        filledColor = array.getInt(2, filledColor)
        emptyColor = array.getInt(1, emptyColor)
        // The size code defaults to DEFAULT_VALUE, which means size code 0.
        val itemSize = array.getInt(7, DEFAULT_VALUE)
        // Setting the rating here runs updateViews before any chip exists, so nothing is painted;
        // setSize repaints at its end.
        rating = array.getColor(4, DEFAULT_VALUE)
        // Clickability is set before setSize because each new chip copies it. The setClickable
        // override finds no chips at this point.
        isClickable = array.getBoolean(0, true)
        array.recycle()
        setSize(itemSize)
    }

    /**
     * Maps a rating to the fallback colour for selected chips: 1 and 2 come from theme attributes,
     * 3 to 5 from fixed colours, and anything else, such as 0 or 6, gives grey. Each selected chip
     * uses the colour of the overall rating, not its own index, so at rating 4 chips 1 to 4 all
     * get the green 600 colour.
     */
    fun getRatingColor(rating: Int): Int {
        return when (rating) {
            1 -> ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
            2 -> ThemeUtils.getColorFromAttr(R.attr.themeColor400, context)
            3 -> ContextCompat.getColor(context, R.color.sushi_yellow_600)
            4 -> ContextCompat.getColor(context, R.color.sushi_green_600)
            5 -> ContextCompat.getColor(context, R.color.sushi_green_800)
            else -> ContextCompat.getColor(context, R.color.sushi_grey_500)
        }
    }

    // Stars above the rating use the empty style; the others use the selected colours
    fun updateViews() {
        // Walks positions 1 to 5. Position i is painted empty when i exceeds the rating and
        // selected otherwise. For example, rating 3 gives chips 1–3 selected and chips 4–5 empty.
        for (i in 1..5) {
            if (i > rating) {
                // Empty chips get a white background, with emptyColor for the icon, the number and
                // the stroke.
                val starView = starViews.getOrNull(i - 1)
                starView?.run {
                    val starTextView = findViewById<ZTextView>(R.id.text)
                    starTextView?.text = i.toString()
                    val iconTextView = findViewById<ZIconFontTextView>(R.id.icon)
                    iconTextView?.text = resources.getString(R.string.icon_font_star_fill)
                    val starColor = emptyColor
                    iconTextView?.setTextColor(starColor)
                    starTextView?.setTextColor(starColor)
                    AtomicViewUtils.setBackgroundCornerRadiusAndStroke(this, ContextCompat.getColor(context, R.color.sushi_white), context.resources.getDimension(borderStrokeRes), emptyColor, AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context))
                }
            }
            if (i <= rating) {
                val starView = starViews.getOrNull(i - 1)
                starView?.run {

                    // A colour from the data is preferred; the elvis falls back to the rating
                    // colour only when resolveColorWithAlpha returns null.
                    var resolvedStarColor = context?.run {
                        AtomicViewUtils.resolveColorWithAlpha(this, starRatingData?.selectedBgColorData)
                    }?: run {
                        getRatingColor(rating)
                    }

                    // Every selected star shows its icon and number in the selected text
                    // colour, which falls back to white.
                    if (i <= rating) {
                        resolvedStarColor = context?.run {
                            AtomicViewUtils.resolveColorWithAlpha(this, starRatingData?.selectedTextColor)
                        } ?: run {
                            ContextCompat.getColor(context, R.color.sushi_white)
                        }
                    }

                    val starTextView = findViewById<ZTextView>(R.id.text)
                    starTextView?.text = i.toString()
                    val iconTextView = findViewById<ZIconFontTextView>(R.id.icon)
                    iconTextView?.text = resources.getString(R.string.icon_font_star_fill)
                    iconTextView?.setTextColor(resolvedStarColor)
                    starTextView?.setTextColor(resolvedStarColor)
                    // Background and border each resolve from their own data field, with the same
                    // rating-colour fallback. They are then applied with the border_stroke_width
                    // offset, not the pico offset that empty chips use.
                    val resolvedBgColor = context?.run {
                        AtomicViewUtils.resolveColorWithAlpha(this, starRatingData?.selectedBgColorData)
                    }?: run {
                        getRatingColor(rating)
                    }

                    val resolvedBorderColor = context?.run {
                        AtomicViewUtils.resolveColorWithAlpha(this, starRatingData?.selectedBorderColorData)
                    }?: run {
                        getRatingColor(rating)
                    }
                    AtomicViewUtils.setBackgroundCornerRadiusAndStroke(this, resolvedBgColor, context.resources.getDimension(borderStrokeRes), resolvedBorderColor, AtomicViewUtils.getPixelOffset(R.dimen.border_stroke_width, context))
                }
            }
        }
    }

    /**
     * Keeps the bar and all its current chips in the same clickable state; chips created later
     * copy the bar's state in setSize.
     */
    override fun setClickable(clickable: Boolean) {
        starViews.forEach {
            it.isClickable = clickable
        }
        super.setClickable(clickable)
    }

    /**
     * Null hides the bar with GONE but leaves the last data and rating in place. Non-null data
     * shows the bar, stores the colours and sets the rating; a null value gives 0, so every chip
     * is empty. starRatingData is stored before the rating so that the repaint run by the setter
     * sees the new colours.
     */
    fun setData(data: StarRatingData?) {
        if (data != null) {
            visibility = View.VISIBLE
            starRatingData = data
            rating = data.value?.toInt() ?: 0
        } else {
            visibility = View.GONE
        }
    }

    fun setFilledColor(color: Int) {
        filledColor = color
        updateViews()
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        onRatingChangeListener = listener
    }

    /**
     * Adapts a Kotlin lambda to the interface; its Boolean result keeps the same veto meaning.
     */
    fun setOnRatingChangeListener(listener: (Int) -> Boolean) {
        setOnRatingChangeListener(object : OnRatingChangeListener {
            override fun onRatingChanged(rating: Int): Boolean = listener(rating)
        })
    }

    /**
     * Rebuilds the chips only when the size code changes, so repeated calls with the same code
     * keep the existing chips and their click listeners.
     */
    fun setSize(size: Int) {
        if (this.size == null || this.size != size) {
            starViews.clear()
            removeAllViews()
            this.size = size
            // Codes 0 to 3 pick a layout preset. Any other code keeps the spacing and sizes set
            // before, from init or the previous preset, and still rebuilds the chips.
            when (size) {
                0 -> {
                    this.itemSpacing = this.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    this.minWidth = this.resources.getDimensionPixelOffset(R.dimen.size_44)
                    this.minHeight = this.resources.getDimensionPixelOffset(R.dimen.size_30)
                    this.paddingHorizontal = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    this.paddingVertical = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    this.borderStrokeRes = R.dimen.sushi_spacing_macro
                    this.iconPaddingRes = R.dimen.sushi_spacing_nano
                    iconSizeRes = R.dimen.size_10_point_five
                    textSizeRes = R.dimen.dimen_17
                }
                1 -> {
                    this.itemSpacing = this.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                    this.minWidth = this.resources.getDimensionPixelOffset(R.dimen.size_44)
                    this.minHeight = this.resources.getDimensionPixelOffset(R.dimen.size_30)
                    this.paddingHorizontal = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    this.paddingVertical = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    this.borderStrokeRes = R.dimen.sushi_spacing_macro
                    this.iconPaddingRes = R.dimen.sushi_spacing_nano
                    iconSizeRes = R.dimen.size_9
                    textSizeRes = R.dimen.dimen_13
                }
                2 -> {
                    iconSizeRes = R.dimen.sushi_spacing_macro
                    textSizeRes = R.dimen.dimen_12
                    this.itemSpacing = this.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                    this.minWidth = this.resources.getDimensionPixelOffset(R.dimen.dimen_12)
                    this.minHeight = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    this.paddingHorizontal = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                    this.paddingVertical = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    this.borderStrokeRes = R.dimen.sushi_spacing_micro
                    this.iconPaddingRes = R.dimen.sushi_spacing_nano
                }
                3 -> {
                    iconSizeRes = R.dimen.sushi_spacing_macro
                    textSizeRes = R.dimen.dimen_12
                    this.itemSpacing = this.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                    this.minWidth = this.resources.getDimensionPixelOffset(R.dimen.dimen_12)
                    this.minHeight = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    this.paddingHorizontal = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    this.paddingVertical = this.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    this.borderStrokeRes = R.dimen.sushi_spacing_micro
                    this.iconPaddingRes = R.dimen.sushi_spacing_nano
                }
            }
            (1..5).forEach { index ->
                val starView = LayoutInflater.from(context)?.inflate(R.layout.z_star_rating_item, this, false)
                starView?.run {
                    layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        setMargins(0, 0, itemSpacing, 0)
                    }
                    setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                    minimumWidth = minWidth
                    minimumHeight = minHeight
                    val starTextView = findViewById<ZTextView>(R.id.text)
                    starTextView?.text = index.toString()
                    val iconTextView = findViewById<ZIconFontTextView>(R.id.icon)
                    iconTextView?.text = resources.getString(R.string.icon_font_star_fill)
                    iconTextView?.setPadding(AtomicViewUtils.getPixelOffset(iconPaddingRes, context), 0, 0, 0)
                    iconTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AtomicViewUtils.getPixelOffset(iconSizeRes, context).toFloat())
                    starTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AtomicViewUtils.getPixelOffset(textSizeRes, context).toFloat())
                    starTextView?.setTextColor(emptyColor)
                    // A tap offers the chip's index to the listener and applies it only when the
                    // listener returns true; with no listener the tap sets the rating directly.
                    // Either way, the rating setter repaints every chip.
                    setOnClickListener {
                        onRatingChangeListener?.let {
                            if (it.onRatingChanged(index)) {
                                this@ZStarRatingBar.rating = index
                            }
                        } ?: run {
                            rating = index
                        }
                    }
                    isClickable = this@ZStarRatingBar.isClickable
                }

                starView?.let {
                    starViews.add(it)
                }
            }
            // The chips are attached only after all five are built, then painted for the current
            // rating.
            starViews.forEach {
                addView(it)
            }
            updateViews()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
