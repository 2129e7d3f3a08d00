/*
 * Renders one filter pill: a FrameLayout that inflates a layout with a button, its container, a
 * static image and a Lottie view, then styles them from a PillData. setData stores the data first
 * and branches on its payload. A FilterItem gets its text, its prefix image or animation, the
 * style from setupButtonStyle and a FilterClickListener. A FilterButtonState is styled and wired
 * by setupFilterStateButton, and any other payload throws. Both paths then share the elevation,
 * outer background, enabled state and the corner radii that onDrawForeground reads, along with the
 * shared path, paint, bounds and cached borderGradient, to stroke an optional gradient border.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer.PillData
import com.zomato.android.zcommons.filters.utils.FilterClickListener
import com.zomato.sushilib.atoms.drawables.IconDrawable
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.CountBadgeDrawable
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * pillListener is a var, so it can be set after construction. The FilterButtonState click lambda
 * reads it when the tap happens. FilterClickListener is handed the value it had when setData ran,
 * so setData must be called again after changing it.
 */
class PillView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var pillListener: PillListener? = null) : FrameLayout(context, attrs, defStyleAttr), ViewRenderer, DataBindable<PillData> {
    
    

    /**
     * Holds the gradient returned by drawBorderGradient and is passed back to it on the next draw.
     * setData does not clear it.
     */
    var borderGradient: LinearGradient? = null
    /**
     * Assigned at the start of setData, before any styling. The setup methods read its
     * textExtraLayoutConfig for padding, and onDrawForeground reads its payload to choose a
     * border.
     */
    var pillData: PillData? = null
    
    /**
     * The lambda uses pillButton, which is only assigned in the init block below. Because it is
     * lazy, the body runs on first use after construction and applies the default corner radius
     * once. zPillButton and pillButton are the same view.
     */
    private val zPillButtonLazy = lazy {
        pillButton.apply {
            cornerRadius = getDefaultCornerRadius().toFloat()
        }
    }

    private val zPillButton by zPillButtonLazy

    companion object {
        /**
         * Used as the count threshold in setupFilterStateButton and as the compound drawable
         * padding when a pill has no text.
         */
        const val zeroValue = 0
    }

    /**
     * These views come from the inflated layout and are non-null only because the init block
     * assigns them before any method runs.
     */
    val pillButton: ZButton
    val pillButtonContainer: LinearLayout
    val pillImage: ZRoundedImageView
    val pillLottie: ZLottieAnimationView

    /**
     * Inflating with this as the root attaches the layout to the pill, so findViewById can locate
     * its children right away.
     */
    init {
        View.inflate(context, R.layout.layout_filter_pill, this)
        pillButton = findViewById(R.id.pillButton)
        pillButtonContainer = findViewById(R.id.pillButtonContainer)
        pillImage = findViewById(R.id.pillImage)
        pillLottie = findViewById(R.id.pillLottie)
    }

    /**
     * Read once at construction. They are the building blocks of every padding computed below,
     * always with textExtraLayoutConfig offsets added on top.
     */
    val miniSpacing =
        AtomicLibInit.getDimenPixel(R.dimen.sushi_spacing_mini)
    val macroSpacing =
        AtomicLibInit.getDimenPixel(R.dimen.sushi_spacing_macro)
    val picoSpacing =
        AtomicLibInit.getDimenPixel(R.dimen.sushi_spacing_pico)
    val defaultPadding =
        AtomicLibInit.getDimenPixel(R.dimen.dimen_10)

    /**
     * The font is resolved through AppTheme. getFont can return null, in which case the count
     * badge keeps its default typeface.
     */
    val contextThemeWrapper = ContextThemeWrapper(context, R.style.AppTheme)
    val paintTypeface = ResourcesCompat.getFont(contextThemeWrapper, R.font.okra_regular)
    /**
     * Passed as the scale to the image sizing and binding helpers.
     */
    private val scale = 1f

    /**
     * Creates an icon drawable for the given icon code
     * @param iconData The IconData containing the icon code
     * @return IconDrawable with the icon, or null when the icon has no code
     */
    fun createIcon(iconData: IconData): IconDrawable? {
        val iconCode = iconData.code

        if (iconCode == null) {
            return null
        }



        // Icons start in their configured colour, or red when none is set. setupButtonStyle later
        // recolours them with a colour filter.
        val colorInt = AtomicViewUtils.resolveColorWithAlpha(context!!, iconData.color)
            ?: AtomicLibInit.getColor(R.color.sushi_red_500)


        val iconBuilder = IconDrawable.IconBuilder(context)
        iconBuilder.setIconChar(iconCode)
        
        val iconDrawable = iconBuilder.drawable
        iconDrawable.setColor(colorInt)

        iconBuilder.setSize(AtomicLibInit.getDimenPixel(R.dimen.sushi_textsize_200))
        return iconDrawable
    }

    /**
     * Used as the end drawable for pills that open a sheet or belong to a parent filter.
     * setupButtonStyle puts no colour filter on it, so it keeps this grey.
     */
    fun createDownTriangleIcon(): IconDrawable {
        val iconBuilder = IconDrawable.IconBuilder(context)
        iconBuilder.setIconChar(AtomicLibInit.getString(R.string.icon_font_down_triangle_small))
        val iconDrawable = iconBuilder.drawable
        iconDrawable.setColor(AtomicLibInit.getColor(R.color.sushi_grey_050))
        iconBuilder.setSize(AtomicLibInit.getDimenPixel(R.dimen.sushi_textsize_200))
        return iconDrawable
    }

    /**
     * Styles a FilterButtonState pill. Toggle buttons take priority and are drawn red when
     * applied. Otherwise a non-zero count draws the pill red, and anything else uses the state's
     * own border colour. A tap always reports the state with a null action item.
     */
    private fun setupFilterStateButton(filterButtonState: FilterObject.FilterButtonState) {
        val prefixDrawable = filterButtonState.textData?.prefixIcon?.let { iconData ->
            createIcon(iconData)
        }
        val suffixDrawable = filterButtonState.textData?.suffixIcon?.let { iconData ->
            createIcon(iconData)
        }
        zPillButton.apply {
            setButtonType(0)
            text = filterButtonState.textData?.text ?: ""
            setButtonDimension(2)
            setButtonColor(
                AtomicViewUtils.resolveColorWithAlpha(
                    context!!,
                    filterButtonState.bgColor
                ) ?: AtomicLibInit.getColor(R.color.color_transparent)
            )
            compoundDrawablePadding = AtomicLibInit.getDimenPixel(R.dimen.sushi_spacing_mini)
        }
        // Weight is (buildTextSize / 10 + 3) * 100 with integer division. For example 20 gives 2 +
        // 3 = 5, so 500, and 25 also gives 500. Without a font the weight is 500 and the text size
        // is left unchanged.
        filterButtonState.textData?.font?.let { textData ->
            zPillButton.setTextFontWeight((AtomicViewUtils.buildTextSize(textData) / 10).plus(3).times(100))
            zPillButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AtomicViewUtils.getPixelOffset(
                    ZTextView.getTextSizeDimenRes(AtomicViewUtils.buildTextSize(textData)),
                    context!!
                ).toFloat()
            )
        } ?: zPillButton.setTextFontWeight(500)
        zPillButton.setHeight(AtomicLibInit.getDimenPixel(R.dimen.size_33))
        zPillButton.setStrokeWidthResource(R.dimen.dimen_point_four)

        // count is compared directly against zeroValue, so zero, positive and negative values take
        // different paths both here and in the prefix choice below.
        val icon =
            filterButtonState.count
        // In toggle mode the button and its container both get the stroke. The container's radii
        // round the first and last pairs and leave the middle two pairs square.
        if (filterButtonState.isToggleButton == true) {
            val corner =
                getDefaultCornerRadius().toFloat()
            val corners =
                floatArrayOf(corner, corner, 0f, 0f, 0f, 0f, corner, corner)
            if (filterButtonState.isApplied == true) {
                zPillButton.setButtonColor(AtomicLibInit.getColor(R.color.sushi_red_050))
                zPillButton.strokeColor = ColorStateList.valueOf(AtomicLibInit.getColor(R.color.sushi_red_500))
                AtomicViewUtils.setRoundedBackgroundWithCornerRadii(
                    pillButtonContainer,
                    AtomicLibInit.getColor(R.color.sushi_red_050),
                    corners,
                    AtomicLibInit.getColor(R.color.sushi_red_500),
                    AtomicLibInit.getDimenFloat(R.dimen.dimen_point_seven)
                )


            } else {
                zPillButton.setButtonColor(AtomicLibInit.getColor(R.color.color_transparent))
                zPillButton.strokeColor = ColorStateList.valueOf(AtomicLibInit.getColor(R.color.sushi_grey_200))
                AtomicViewUtils.setRoundedBackgroundWithCornerRadii(
                    pillButtonContainer,
                    AtomicLibInit.getColor(R.color.color_transparent),
                    corners,
                    AtomicLibInit.getColor(R.color.color_transparent),
                    AtomicLibInit.getDimenFloat(R.dimen.dimen_point_seven)
                )
            }
            zPillButton.setTextColor(AtomicLibInit.getColor(R.color.sushi_grey_900))

            // With no textExtraLayoutConfig this resolves to (defaultPadding, 0, defaultPadding,
            // picoSpacing).
            zPillButton.setPadding(
                (pillData?.textExtraLayoutConfig?.paddingStart ?: 0) + defaultPadding,
                pillData?.textExtraLayoutConfig?.paddingTop ?: 0,
                (pillData?.textExtraLayoutConfig?.paddingEnd ?: 0) + defaultPadding,
                (pillData?.textExtraLayoutConfig?.paddingBottom ?: 0) + picoSpacing
            )



        } else if (icon != zeroValue) {
            zPillButton.setButtonColor(AtomicLibInit.getColor(R.color.sushi_red_050))
            zPillButton.setTextColor(AtomicLibInit.getColor(R.color.sushi_grey_900))
            zPillButton.strokeColor = ColorStateList.valueOf(AtomicLibInit.getColor(R.color.sushi_red_500))
            zPillButton.setPadding(
                (pillData?.textExtraLayoutConfig?.paddingStart ?: 0) + defaultPadding,
                pillData?.textExtraLayoutConfig?.paddingTop ?: 0,
                (pillData?.textExtraLayoutConfig?.paddingEnd ?: 0) + macroSpacing,
                (pillData?.textExtraLayoutConfig?.paddingBottom ?: 0) + picoSpacing
            )



        } else {
            // Untoggled pills with count 0 use the state's borderColor, falling back to grey_200.
            zPillButton.setButtonColor(AtomicLibInit.getColor(R.color.color_transparent))
            zPillButton.setTextColor(AtomicLibInit.getColor(R.color.sushi_grey_900))
            zPillButton.strokeColor = 
                ColorStateList.valueOf(
                    AtomicViewUtils.resolveColorWithAlpha(
                        context!!,
                        filterButtonState.borderColor
                    ) ?: AtomicLibInit.getColor(R.color.sushi_grey_200)
                )
            
            zPillButton.setPadding(
                (pillData?.textExtraLayoutConfig?.paddingStart ?: 0) + defaultPadding,
                pillData?.textExtraLayoutConfig?.paddingTop ?: 0,
                (pillData?.textExtraLayoutConfig?.paddingEnd ?: 0) + defaultPadding,
                (pillData?.textExtraLayoutConfig?.paddingBottom ?: 0) + picoSpacing
            )
        }
        // Prefix priority is the configured prefix icon first. Without one, a count of 0 shows the
        // filter icon, a count of 3 shows a badge reading "3", and a negative count shows no
        // prefix.
        val icon1 = if (prefixDrawable != null) {
            prefixDrawable
        } else {
            if (icon == 0) {
                val iconColor = AtomicViewUtils.resolveColorWithAlpha(
                    context!!,
                    filterButtonState.prefixIconColor
                ) ?: AtomicLibInit.getColor(R.color.sushi_grey_900)
                val iconBuilder = IconDrawable.IconBuilder(context)
                iconBuilder.setIconChar(AtomicLibInit.getString(R.string.icon_font_filter))
                val iconDrawable = iconBuilder.drawable
                iconDrawable.setColor(iconColor)
                iconBuilder.setSize(AtomicLibInit.getDimenPixel(R.dimen.sushi_textsize_400))
                // The filter icon is coloured twice with the same colour, through setColor and an
                // SRC_IN filter.
                iconDrawable.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                iconDrawable
            } else {
                // here show count number with a dot in prefix
                val textColor = AtomicViewUtils.resolveColorWithAlpha(
                    context!!,
                    filterButtonState.countTag?.title?.color
                ) ?: AtomicLibInit.getColor(R.color.sushi_white)
                val dotColor = AtomicViewUtils.resolveColorWithAlpha(
                    context!!,
                    filterButtonState.countTag?.bgColorData
                ) ?: AtomicLibInit.getColor(R.color.sushi_red_500)
                if (icon > zeroValue) {
                    // The badge is a square of sushi_textsize_100 pixels. Its text uses the
                    // countTag title colour or white, its dot uses the countTag background or
                    // red_500, and it uses the theme font when that resolved.
                    val iconBuilder = CountBadgeDrawable.Builder(context)
                    val drawable = iconBuilder.drawable
                    drawable.text = icon.toString()
                    drawable.invalidateSelf()

                    val i = iconBuilder.context.resources.getDimensionPixelSize(R.dimen.sushi_textsize_100)
                    drawable.size = i
                    drawable.setBounds(0, 0, i, i)
                    drawable.invalidateSelf()

                    drawable.textPaint.color = textColor
                    drawable.invalidateSelf()

                    drawable.bgPaint.color = dotColor
                    drawable.invalidateSelf()

                    paintTypeface?.let {
                        drawable.textPaint.typeface = it
                    }
                    drawable.invalidateSelf()
                    drawable
                } else {
                    null
                }
            }
        }
        // This call sets each drawable's bounds to its intrinsic size, which replaces the bounds
        // set on the badge above.
        zPillButton.setCompoundDrawablesWithIntrinsicBounds(icon1, null, suffixDrawable, null)
        
        // Handle click listener for filter state button
        zPillButton.setOnClickListener {
            pillListener?.onFilterButtonClicked(filterButtonState, null)
        }
    }

    /**
     * Styles a FilterItem pill in two states, applied and default. Whether prefixImage is set
     * decides whether the stroke is drawn on the button or on its container, the margins, and the
     * padding. Prefix and suffix icons are tinted with their own colours, falling back to the text
     * colour.
     */
    private fun setupButtonStyle(filterItem: FilterItem) {
        val prefixDrawable = filterItem.textData?.prefixIcon?.let { iconData ->
            createIcon(iconData)
        }
        var suffixDrawable = filterItem.textData?.suffixIcon?.let { iconData ->
            createIcon(iconData)
        }

        filterItem.textData?.font?.let { textData ->
            zPillButton.setTextFontWeight((AtomicViewUtils.buildTextSize(textData) / 10).plus(3).times(100))
            zPillButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AtomicViewUtils.getPixelOffset(
                    ZTextView.getTextSizeDimenRes(AtomicViewUtils.buildTextSize(textData)),
                    context!!
                ).toFloat()
            )
        } ?: zPillButton.setTextFontWeight(500)
        zPillButton.setHeight(AtomicLibInit.getDimenPixel(R.dimen.size_33))
        // A prefix image gives the button dimen_point_five margins on top, end and bottom, and
        // femto otherwise. The start margin is passed as null.
        val spacing =
            if (filterItem.prefixImage != null) R.dimen.dimen_point_five else R.dimen.sushi_spacing_femto

        AtomicViewUtils.setMargins2(
            zPillButton,
            start = null,
            top = spacing,
            end = spacing,
            bottom = spacing
        )
        zPillButton.setStrokeWidthResource(R.dimen.dimen_point_four)

        // Applied pills without a prefix image use selectedBgGradient on the container when it is
        // set. In that case the button turns transparent so only the gradient shows.
        if (filterItem.isApplied) {
            if (filterItem.prefixImage == null) {
                filterItem.colorConfig?.selectedBgGradient?.let { gradient ->
                    filterItem.colorConfig?.let {
                        zPillButton.setButtonColor(AtomicLibInit.getColor(R.color.color_transparent))
                        zPillButton.strokeColor = 
                            ColorStateList.valueOf(
                                AtomicLibInit.getColor(
                                    R.color.color_transparent
                                )
                            )
                        
                        gradient.cornerRadius = getDefaultCornerRadius().toFloat()
                        gradient.strokeWidth =
                            AtomicLibInit.getDimenPixel(R.dimen.dimen_point_seven)
                        pillButtonContainer.background =
                            gradient.getLinearGradientColorDrawable(context)
                    }
                } ?: run {
                    // This runs when no selected gradient is set. The button gets selectedBgColor
                    // with a selectedBorderColor stroke, falling back to red_050 and red_500, and
                    // the container repeats the fill with a transparent stroke.
                    zPillButton.setButtonColor(
                        AtomicViewUtils.resolveColorWithAlpha(
                            context!!,
                            filterItem.colorConfig?.selectedBgColor
                        ) ?: AtomicLibInit.getColor(R.color.sushi_red_050)
                    )
                    zPillButton.strokeColor = 
                        ColorStateList.valueOf(
                            AtomicViewUtils.resolveColorWithAlpha(
                                context!!,
                                filterItem.colorConfig?.selectedBorderColor
                            ) ?: AtomicLibInit.getColor(R.color.sushi_red_500)
                        )
                    
                    AtomicViewUtils.setRoundedBackgroundWithStroke(
                        pillButtonContainer,
                        AtomicViewUtils.resolveColorWithAlpha(
                            context!!,
                            filterItem.colorConfig?.selectedBgColor
                        ) ?: AtomicLibInit.getColor(R.color.sushi_red_050),
                        cornerRadius = getDefaultCornerRadius().toFloat(),
                        strokeColor = AtomicLibInit.getColor(R.color.color_transparent),
                        strokeWidth = AtomicLibInit.getDimenPixel(R.dimen.dimen_point_seven)

                    )
                }
            } else {
                // With a prefix image the button stays fully transparent, and the container alone
                // carries the fill and the stroke, so the stroke surrounds the image as well.
                zPillButton.setButtonColor(AtomicLibInit.getColor(R.color.color_transparent))
                zPillButton.strokeColor = 
                    ColorStateList.valueOf(
                        AtomicLibInit.getColor(
                            R.color.color_transparent
                        )
                    )
                
                filterItem.colorConfig?.selectedBgGradient?.let { gradient ->
                    gradient.strokeWidth = AtomicLibInit.getDimenPixel(R.dimen.dimen_point_seven)
                    gradient.cornerRadius = getDefaultCornerRadius().toFloat()
                    pillButtonContainer.background =
                        gradient.getLinearGradientColorDrawable(context)
                } ?: run { // set background
                    AtomicViewUtils.setRoundedBackgroundWithStroke(
                        pillButtonContainer,
                        AtomicViewUtils.resolveColorWithAlpha(
                            context!!,
                            filterItem.colorConfig?.selectedBgColor
                        ) ?: AtomicLibInit.getColor(R.color.sushi_red_050),
                        cornerRadius = getDefaultCornerRadius().toFloat(),
                        strokeColor = AtomicViewUtils.resolveColorWithAlpha(
                            context!!,
                            filterItem.colorConfig?.selectedBorderColor
                        ) ?: AtomicLibInit.getColor(R.color.sushi_red_500),
                        strokeWidth = AtomicLibInit.getDimenPixel(R.dimen.dimen_point_seven),
                    )
                }
            }
            // This colour is also the fallback tint for the prefix and suffix icons below.
            val textColor = AtomicViewUtils.resolveColorWithAlpha(
                context!!,
                filterItem.colorConfig?.selectedTextColor
            ) ?: AtomicLibInit.getColor(R.color.sushi_grey_900)
            zPillButton.setTextColor(textColor)
            // This is true only for non-null, non-blank text. Null text compares null with false
            // and takes the zero padding path.
            if (filterItem.textData?.text?.isNullOrBlank() == false) {
                zPillButton.compoundDrawablePadding =
                    AtomicLibInit.getDimenPixel(R.dimen.sushi_spacing_micro)
            } else {
                zPillButton.compoundDrawablePadding = zeroValue
            }
            // End drawable priority is the suffix icon first, then a down triangle when the item
            // has a bottom sheet or modal content, then a grey cross unless shouldHideCross is
            // true.
            val crossDrawable = if (suffixDrawable != null) {
                suffixDrawable
            } else {
                if (filterItem.bottomSheet != null || filterItem.hasModalContent == true) {
                    createDownTriangleIcon()
                } else {
                    if (filterItem.shouldHideCross == true) null else {
                        val iconColor = AtomicLibInit.getColor(R.color.sushi_grey_900)
                        val iconBuilder = IconDrawable.IconBuilder(context)
                        iconBuilder.setIconChar(AtomicLibInit.getString(R.string.icon_font_cross))
                        iconBuilder.drawable.apply {
                            setColor(iconColor)
                            iconBuilder.setSize(AtomicLibInit.getDimenPixel(R.dimen.sushi_textsize_400))
                        }

                    }
                }
            }
            // With an end drawable and no prefix image, the end padding grows to macroSpacing.
            // With a prefix image the padding is fixed and ignores textExtraLayoutConfig. Without
            // an end drawable both sides use defaultPadding.
            if (crossDrawable != null) {
                if (filterItem.prefixImage == null) {
                    zPillButton.setPadding(
                        (pillData?.textExtraLayoutConfig?.paddingStart
                            ?: 0) + defaultPadding,
                        pillData?.textExtraLayoutConfig?.paddingTop ?: 0,
                        (pillData?.textExtraLayoutConfig?.paddingEnd ?: 0) + macroSpacing,
                        (pillData?.textExtraLayoutConfig?.paddingBottom ?: 0) + picoSpacing
                    )
                } else {
                    zPillButton.setPadding(miniSpacing, 0, macroSpacing, picoSpacing)
                }
            } else {
                zPillButton.setPadding(
                    (pillData?.textExtraLayoutConfig?.paddingStart
                        ?: 0) + defaultPadding,
                    pillData?.textExtraLayoutConfig?.paddingTop ?: 0,
                    (pillData?.textExtraLayoutConfig?.paddingEnd ?: 0) + defaultPadding,
                    (pillData?.textExtraLayoutConfig?.paddingBottom ?: 0) + picoSpacing
                )
            }
            // The SRC_IN filter replaces the colour createIcon gave the prefix icon. The icon's
            // own colour is re-resolved here, but the fallback is now the text colour instead of
            // red.
            val iconColorInt = AtomicViewUtils.resolveColorWithAlpha(
                zPillButton.context!!,
                filterItem.textData?.prefixIcon?.color
            ) ?: textColor
            prefixDrawable?.let {
                it.colorFilter = PorterDuffColorFilter(
                    iconColorInt,
                    PorterDuff.Mode.SRC_IN
                )
            }
            val suffixColor = AtomicViewUtils.resolveColorWithAlpha(
                zPillButton.context!!,
                filterItem.textData?.suffixIcon?.color
            ) ?: textColor
            suffixDrawable?.let {
                it.colorFilter = PorterDuffColorFilter(
                    suffixColor,
                    PorterDuff.Mode.SRC_IN
                )
            }
            zPillButton.setCompoundDrawablesWithIntrinsicBounds(prefixDrawable,
                null,
                crossDrawable,
                null)

        } else {
            // Default state. Without a prefix image the button and the container both use
            // defaultBorderColor, but the fallbacks differ: grey_200 on the button and transparent
            // on the container. With a prefix image only the container strokes, with a grey_200
            // fallback.
            val defaultBgColor = AtomicViewUtils.resolveColorWithAlpha(
                context!!,
                filterItem.colorConfig?.defaultBgColor
            ) ?: AtomicLibInit.getColor(R.color.color_transparent)
            zPillButton.setButtonColor(defaultBgColor)
            if (filterItem.prefixImage == null) {
                zPillButton.strokeColor = 
                    ColorStateList.valueOf(
                        AtomicViewUtils.resolveColorWithAlpha(
                            context!!,
                            filterItem.colorConfig?.defaultBorderColor
                        ) ?: (AtomicLibInit.getColor(R.color.sushi_grey_200))
                    )
                
                AtomicViewUtils.setRoundedBackgroundWithStroke(
                    pillButtonContainer,
                    defaultBgColor,
                    cornerRadius = getDefaultCornerRadius().toFloat(),
                    strokeColor = AtomicViewUtils.resolveColorWithAlpha(
                        context!!,
                        filterItem.colorConfig?.defaultBorderColor
                    ) ?: AtomicLibInit.getColor(R.color.color_transparent),
                    strokeWidth = AtomicLibInit.getDimenPixel(R.dimen.dimen_point_seven)
                )
            } else {
                zPillButton.strokeColor = ColorStateList.valueOf(AtomicLibInit.getColor(R.color.color_transparent))
                AtomicViewUtils.setRoundedBackgroundWithStroke(
                    pillButtonContainer,
                    defaultBgColor,
                    cornerRadius = getDefaultCornerRadius().toFloat(),
                    strokeColor = AtomicViewUtils.resolveColorWithAlpha(
                        context!!,
                        filterItem.colorConfig?.defaultBorderColor
                    ) ?: AtomicLibInit.getColor(R.color.sushi_grey_200),
                    strokeWidth = AtomicLibInit.getDimenPixel(R.dimen.dimen_point_seven)
                )
            }
            val textColor = AtomicViewUtils.resolveColorWithAlpha(
                context!!,
                filterItem.colorConfig?.defaultTextColor
            ) ?: AtomicLibInit.getColor(R.color.sushi_grey_900)
            zPillButton.setTextColor(textColor)

            // without a suffix icon, pills belonging to a parent filter show the down triangle
            val crossDrawable =
                suffixDrawable ?: if (filterItem.parentModelID.isNullOrEmpty()) null else createDownTriangleIcon()
            if (filterItem.textData?.text?.isNullOrBlank() == false) {
                zPillButton.compoundDrawablePadding =
                    AtomicLibInit.getDimenPixel(R.dimen.sushi_spacing_micro)

            } else {
                zPillButton.compoundDrawablePadding = zeroValue
            }
            // For example, a prefix image with a triangle gets miniSpacing at the start and
            // defaultPadding at the end. Unlike the applied state, textExtraLayoutConfig offsets
            // are still added here.
            val endPadding = if (crossDrawable != null && filterItem.prefixImage == null)  {
                macroSpacing
            } else {
                defaultPadding
            }

            val startPadding = if (filterItem.prefixImage == null) {
                defaultPadding
            } else miniSpacing

            zPillButton.setPadding(
                startPadding + (pillData?.textExtraLayoutConfig?.paddingStart ?: 0),
                pillData?.textExtraLayoutConfig?.paddingTop ?: 0,
                endPadding + (pillData?.textExtraLayoutConfig?.paddingEnd ?: 0),
                picoSpacing + (pillData?.textExtraLayoutConfig?.paddingBottom ?: 0),
            )

            val iconColorInt = AtomicViewUtils.resolveColorWithAlpha(
                zPillButton.context!!,
                filterItem.textData?.prefixIcon?.color
            ) ?: textColor
            prefixDrawable?.let {
                it.colorFilter = PorterDuffColorFilter(
                    iconColorInt,
                    PorterDuff.Mode.SRC_IN
                )
            }


            val suffixColor = AtomicViewUtils.resolveColorWithAlpha(
                zPillButton.context!!,
                filterItem.textData?.suffixIcon?.color
            ) ?: textColor
            suffixDrawable?.let {
                it.colorFilter = PorterDuffColorFilter(
                    suffixColor,
                    PorterDuff.Mode.SRC_IN
                )
            }


            zPillButton.setCompoundDrawablesWithIntrinsicBounds(
                prefixDrawable,
                null,
                crossDrawable,
                null,
            )
        }
    }

    /**
     * The dimen_10 pixel offset is used as the radius for the button, container, outer background
     * and border corners.
     */
    fun getDefaultCornerRadius() =
        AtomicViewUtils.getPixelOffset(R.dimen.dimen_10, context!!)

    /**
     * Draws a gradient border only for FilterItem payloads that have a colorConfig, using
     * selectedBorder when applied and defaultBorder otherwise. It reuses the shared path, bounds,
     * paint and corners that setData fills. Drawing happens before super, so the normal foreground
     * is painted over it.
     */
    override fun onDrawForeground(canvas: Canvas) {
        (pillData?.data as? FilterItem)?.colorConfig?.let { colorConfig ->
            val filterItem = (pillData?.data as? FilterItem)
            val isApplied = filterItem?.isApplied ?: false
            val border = if (isApplied) colorConfig.selectedBorder else colorConfig.defaultBorder

            if (border != null) {
                borderGradient = AtomicViewUtils.drawBorderGradient(
                    view = this,
                    canvas = canvas,
                    border = border,
                    paint = paint,
                    path = path,
                    bounds = bounds,
                    borderGradient = borderGradient,
                    strokeWidth = AtomicLibInit.getDimenPixel(R.dimen.dimen_point_seven),
                    corners = corners
                )
            }
        }

        super.onDrawForeground(canvas)
    }
    
    /**
     * This changes only the button's radius. The container and outer backgrounds set by setData
     * keep the default radius.
     */
    fun setCornerRadius(cornerRadius: Int) {
        zPillButton.cornerRadius = cornerRadius.toFloat()
    }

    /**
     * Passed to FilterClickListener as the tap callback. It turns haptics on for the button before
     * performing a CONTEXT_CLICK.
     */
    fun triggerHapticFeedback() {
        zPillButton.isHapticFeedbackEnabled = true
        zPillButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
    }

    override fun onAttachToWindow() {

    }

    override fun onDetachFromWindow() {

    }

    /**
     * Null data returns early, leaving the previous binding in place. Styling runs before the
     * shared elevation, background and corner steps, which override parts of it, such as clearing
     * the container background when disableBackground is true.
     */
    override fun setData(data: PillData?) {
        data ?: return
        pillData = data
        val isFilterItem = data.data is FilterItem
        val pillImage = pillImage
        val pillButtonContainer = pillButtonContainer
        if (isFilterItem) {
            val filterItem = data.data as? FilterItem
            filterItem?.let { item ->
                val pillImageRes = data.prefixImageResId
                val pillImageSize = data.prefixImageSize
                // FilterItem text is parsed as markdown. Null text sets the button text to null,
                // and setupButtonStyle does not set the text again.
                zPillButton.text = item.textData?.text?.let { AtomicViewUtils.parseMarkdownText(null, it, null, null, null) }
                val lottieView = pillLottie
                // An explicit image size applies only when both the resource and the size are
                // given. It sizes the image and the Lottie view alike and gives the button the
                // micro_negative margin.
                if (pillImageRes != null && pillImageSize != null) {
                    pillImage.layoutParams = LinearLayout.LayoutParams(pillImageSize, pillImageSize)
                    lottieView.layoutParams = LinearLayout.LayoutParams(pillImageSize, pillImageSize)
                    AtomicViewUtils.setViewMargins(pillButton, R.dimen.sushi_spacing_micro_negative)
                } else {
                    AtomicViewUtils.setViewMargins(pillButton, R.dimen.sushi_spacing_femto)
                    pillImage.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    lottieView.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                }
                // The run block executes when there is no prefix image or when that image has no
                // animationData. A static prefix image is therefore bound only when it has no
                // animation.
                item.prefixImage?.let { prefixImage ->
                    prefixImage.animationData?.also { animationData ->
                        val animationExists = item.prefixImage != null
                        val imageData = if (animationExists) {
                            // The url is set on the object returned by item.prefixImage, using the
                            // animation url or an empty string, and that object is then used for
                            // sizing.
                            item.prefixImage?.apply { url = animationData.url ?: "" }
                        } else null
                        LayoutUtils.setImageSize(lottieView, imageData, scale, R.dimen.dimen_18)
                        lottieView.visibility = View.VISIBLE
                        pillImage.visibility = View.GONE
                        lottieView.setAnimationFromUrl(animationData.url)
                        // Null or true repeat uses repeatCount, or plays forever when that is
                        // null. Only an explicit false sets the count to 0, so it plays once.
                        lottieView.repeatCount = when {
                            animationData.repeat != false -> animationData.repeatCount ?: LottieDrawable.INFINITE
                            else -> 0
                        }
                        lottieView.playAnimation()
                        AtomicViewUtils.setViewMargins(pillLottie, R.dimen.sushi_spacing_macro)
                    }
                } ?: run {
                    // Static fallbacks in order are the item's prefix image, then the drawable
                    // resource from PillData, then hiding the image.
                    lottieView.visibility = View.GONE
                    if (item.prefixImage != null) {
                        LayoutUtils.setImageSize(pillImage, item.prefixImage, scale, R.dimen.dimen_18)
                        AtomicViewUtils.bindImageOrHide(pillImage, item.prefixImage, scale)
                        AtomicViewUtils.setViewMargins(this.pillImage, R.dimen.sushi_spacing_macro)
                    } else if (pillImageRes != null) {
                        pillImage.visibility = View.VISIBLE
                        pillImage.setImageResource(pillImageRes)
                        AtomicViewUtils.setViewMargins(this.pillImage, R.dimen.sushi_spacing_femto)
                    } else {
                        pillImage.visibility = View.GONE
                    }
                }

                zPillButton.setButtonDimension(2)
                setupButtonStyle(item)
                // The same listener goes on the container and the button, so a tap anywhere on the
                // pill is handled the same way. The 0 argument is passed as is.
                val onClickListener =
                    FilterClickListener({ triggerHapticFeedback() }, 0, item, pillListener)
                pillButtonContainer.setOnClickListener(onClickListener)
                zPillButton.setOnClickListener(onClickListener)
            }
        } else if (data.data is FilterObject.FilterButtonState) {
            val filterButtonState = data.data as? FilterObject.FilterButtonState
            filterButtonState?.let { state ->
                setupFilterStateButton(state)
            }
        } else {
            // pillData has already been assigned when this throws.
            throw IllegalStateException("Invalid FilterInterface ${data.data}")
        }

        // A configured elevation resource is used when present, otherwise size_3.
        val elevation = data.pillElevationResId?.toInt()?.let { elevationRes ->
            resources.getDimensionPixelOffset(elevationRes).toFloat()
        } ?: run {
            resources.getDimensionPixelOffset(R.dimen.size_3).toFloat()
        }
        val filterItem = data.data as? FilterItem
        val colorConfig = filterItem?.colorConfig
        // Only a FilterItem whose colorConfig has shouldHideShadow set to true loses its shadow.
        // FilterButtonState pills always keep the elevation.
        val disableShadow = filterItem?.let {
            colorConfig?.let {
                colorConfig.shouldHideShadow == true
            } ?: false
        } ?: false
        this.elevation = if (!disableShadow) elevation else 0f
        AtomicViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_700),
            ContextCompat.getColor(context, R.color.sushi_grey_700)
        )
        val cornerRadius = getDefaultCornerRadius().toFloat()
        // Enabled pills either drop all three backgrounds when disableBackground is true, or get a
        // rounded outer fill and stroke. The colours come from a FilterButtonState, so FilterItem
        // pills always get white and grey_200.
        if (data.isDisabled != true) {
            if (data.disableBackground == true) {
                background = null
                pillButtonContainer.background = null
                zPillButton.background = null
            } else {
                AtomicViewUtils.setRoundedBackgroundWithCornerRadii(
                    this,
                    AtomicViewUtils.resolveColorWithAlpha(
                        context!!,
                        (data.data as? FilterObject.FilterButtonState)?.bgColor
                    ) ?: AtomicLibInit.getColor(R.color.sushi_white),
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    ),
                    AtomicViewUtils.resolveColorWithAlpha(
                        context!!,
                        (data.data as? FilterObject.FilterButtonState)?.borderColor
                    ) ?: AtomicLibInit.getColor(R.color.sushi_grey_200),
                    AtomicLibInit.getDimenPixel(R.dimen.dimen_point_seven).toFloat()
                )
            }
            // Enabled pills clear any colour filter on the image. Disabled pills instead get zero
            // saturation below.
            pillImage.clearColorFilter()
        } else {

            AtomicViewUtils.setRoundedBackgroundWithStroke(
                this,
                AtomicViewUtils.resolveColorWithAlpha(
                    context!!,
                    (data.data as? FilterObject.FilterButtonState)?.bgColor
                ) ?: AtomicLibInit.getColor(R.color.sushi_white),
                cornerRadius,
                strokeColor = AtomicViewUtils.resolveColorWithAlpha(
                    context!!,
                    (data.data as? FilterObject.FilterButtonState)?.borderColor
                ) ?: AtomicLibInit.getColor(R.color.sushi_grey_200),
                strokeWidth = AtomicLibInit.getDimenPixel(R.dimen.dimen_point_seven)
            )
            AtomicViewUtils.setImageSaturation(pillImage, 0.0f)
        }

        // The button and its container are enabled or disabled together, so neither can take
        // clicks while the pill is disabled.
        pillButtonContainer.isEnabled = data.isDisabled != true
        pillButton.isEnabled = data.isDisabled != true

        // Initialize corner radius array
        for (i in 0 until 4) {
            corners[i] = getDefaultCornerRadius().toFloat()
            corners[i + 4] = getDefaultCornerRadius().toFloat()
        }

        // The transparent tint keeps the button's own background from covering the container
        // background set above.
        zPillButton.contentDescription = null
        zPillButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_transparent))
    }

    // Interface for clicking action on a pill
    interface PillListener {
        /**
         * setupFilterStateButton calls this with a null actionItemData.
         */
        fun onFilterButtonClicked(filterButtonState: FilterObject.FilterButtonState?, actionItemData: ActionItemData?)
        fun onBottomSheetPillClicked(filterDialogObject: SearchData.FilterDialogObject)
        fun onFilterPillClicked(text: String?, trackingData: UiTrackingData?)
        fun onAppliedPillClicked(filterItem: FilterItem)
        fun onSuggestedPillClicked(filterItem: FilterItem)
        fun onPillClickListener(actionItemData: ActionItemData?, filterItem: FilterItem)
    }

    // used to draw the border gradient
    val path = Path()
    val bounds = Rect()
    /**
     * The stroke style, along with the path, bounds and corners buffers, is reused on every
     * onDrawForeground call instead of being created during drawing.
     */
    val paint = Paint().apply { style = Paint.Style.STROKE }
    val corners = FloatArray(8)
}
