/*
 * Binds a ZButtonItemRendererData to a single ZButtonWithLoader. It sizes the button and sets its
 * margins, then fills text and icons by one of two paths. It resolves background, stroke and icon
 * tint colours through fallback chains. It then applies padding, an optional gradient background,
 * enabled state, click handling, the loader and corner radius. Clicks go to the optional
 * ZButtonActionListener with the item's action.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.ZButtonActionListener
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZButtonViewHolder(itemView: View, val itemActionListener: ZButtonActionListener?) :
    RecyclerView.ViewHolder(itemView), DataBindable<ZButtonItemRendererData> {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Looked up once per holder; every bind reuses this view.
     */
    val zButton: ZButtonWithLoader = itemView.findViewById(R.id.zButton)

    /**
     * A null data leaves the button exactly as the previous bind set it.
     */
    override fun setData(data: ZButtonItemRendererData?) {
        (data as ZButtonItemRendererData?)?.apply {
            val zButtonItemData = this.zButtonItemData
            // May be null when buttonColor does not resolve; later steps fill it from other
            // sources before it is applied.
            var bgColor = AtomicViewUtils.resolveColorWithAlpha(zButton.context, zButtonItemData.buttonColor)

            // A missing width or height type falls back to WRAP_CONTENT. The params are rebuilt on
            // every bind.
            val params = FrameLayout.LayoutParams(
                zButtonItemData.widthType ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                zButtonItemData.heightType ?: ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins go on the layout params, unlike padding, which is set on the view further
            // down.
            params.bottomMargin = AtomicViewUtils.getPixelOffset(
                zButtonItemData.layoutConfigData.marginBottom,
                zButton.context
            )
            params.topMargin = AtomicViewUtils.getPixelOffset(
                zButtonItemData.layoutConfigData.marginTop,
                zButton.context
            )
            params.marginStart = AtomicViewUtils.getPixelOffset(
                zButtonItemData.layoutConfigData.marginStart,
                zButton.context
            )
            params.marginEnd = AtomicViewUtils.getPixelOffset(
                zButtonItemData.layoutConfigData.marginEnd,
                zButton.context
            )
            zButton.layoutParams = params
            zButton.getButton()?.gravity = zButtonItemData.gravity
            val continuousIcon = zButtonItemData.isIconContinuous

            // Continuous-icon buttons get currentData set and then have their text replaced by
            // styled text with the icons inline. Other buttons go through setButtonData. Text
            // colour here prefers staticColor over the colour resolved from buttonColor.
            if (continuousIcon) {
                zButton.getButton()?.currentData = buildButtonData(zButtonItemData)
                val textColor = zButtonItemData.staticColor ?: bgColor!!
                setTextWithIcons(
                    textColor,
                    zButtonItemData.text?.text,
                    zButtonItemData.suffixIcon?.code,
                    zButtonItemData.prefixIcon?.code
                )
            } else {
                ZButtonWithLoader.setButtonData(zButton, buildButtonData(zButtonItemData))
                // Font padding is kept only when underline data is present.
                zButton.getButton()?.includeFontPadding = zButtonItemData.underlineButtonData != null
            }
            zButton.getButton()?.buttonType = AtomicViewUtils.getButtonTypeIndex(zButtonItemData.buttonType)
            zButton.getButton()?.buttonDimension = AtomicViewUtils.getSizeIndex(zButtonItemData.buttonDimension)
            // The colour fallback order is buttonColor, then fontTextColour, then staticColor,
            // then the secondary text colour. For example, an unresolvable buttonColor with a
            // resolvable fontTextColour uses fontTextColour. The secondary colour is reached only
            // when all three give nothing.
            bgColor = bgColor ?: AtomicViewUtils.resolveColorWithAlpha(
                zButton.context,
                zButtonItemData.fontTextColour
            ) ?: when {
                zButtonItemData.staticColor != null -> zButtonItemData.staticColor
                else -> AtomicViewUtils.getSecondaryTextColor(zButton.context)
            }
            zButton.getButton()?.buttonColor = bgColor!!
            // The suffix icon is preferred over the prefix. If a suffix icon exists without a
            // colour, the prefix icon's colour is not consulted and iconColor stays null.
            val iconColor = (zButtonItemData.suffixIcon ?: zButtonItemData.prefixIcon)?.color?.let {
                AtomicViewUtils.resolveColorWithAlpha(zButton.context, it)
            }
            // The run block also runs when strokeColor is set but fails to resolve, because the
            // inner let then yields null. So an unresolvable strokeColor falls back to
            // staticStrokeColor. With neither, the previous stroke stays.
            zButtonItemData.strokeColor?.let {
                AtomicViewUtils.resolveColorWithAlpha(
                    zButton.context,
                    zButtonItemData.strokeColor
                )?.let { resolvedStrokeColor ->
                    zButton.getButton()?.strokeColor =
                        ColorStateList.valueOf(resolvedStrokeColor)
                }
            } ?: kotlin.run {
                zButtonItemData.staticStrokeColor?.let {
                    zButton.getButton()?.strokeColor =
                        ColorStateList.valueOf(it)
                }
            }
            // Icons are tinted with their own colour, else with the background colour.
            zButton.getButton()?.compoundDrawableTintList = ColorStateList.valueOf(iconColor ?: bgColor!!)
            // calculate padding
            val paddingStart = AtomicViewUtils.getPixelOffset(
                zButtonItemData.layoutConfigData.paddingStart,
                zButton.context
            )
            val paddingTop = AtomicViewUtils.getPixelOffset(
                zButtonItemData.layoutConfigData.paddingTop,
                zButton.context
            )
            val paddingEnd =
                AtomicViewUtils.getPixelOffset(
                    zButtonItemData.layoutConfigData.paddingEnd,
                    zButton.context
                )
            val paddingBottom = AtomicViewUtils.getPixelOffset(
                zButtonItemData.layoutConfigData.paddingBottom,
                zButton.context
            )

            // Relative padding, so start and end follow the layout direction.
            zButton.setPaddingRelative(
                paddingStart,
                paddingTop,
                paddingEnd,
                paddingBottom
            )

            // With gradient data, the text defaults to white when fontTextColour is missing. The
            // corner radius written here changes the gradient data object before its drawable is
            // built.
            zButtonItemData.gradientColorData?.let { gradientData ->
                zButton.getButton()?.setTextColor(
                    AtomicViewUtils.resolveColorWithAlpha(
                        zButton.context,
                        zButtonItemData.fontTextColour
                    ) ?: zButton.context.resources.getColor(R.color.sushi_white)
                )
                gradientData.cornerRadius = zButton.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat()
                // The tint is cleared first so it does not recolour the gradient drawable.
                zButton.getButton()?.backgroundTintList = null
                zButton.getButton()?.setBackgroundDrawable(gradientData.getLinearGradientColorDrawable(zButton.context, orientation = GradientDrawable.Orientation.LEFT_RIGHT))
            }
            // A missing isEnabled means enabled.
            zButton.isEnabled = zButtonItemData.isEnabled ?: true
            zButton.setOnClickListener {
                // The second argument is always false from this holder.
                itemActionListener?.onActionItemClicked(zButtonItemData.action, false)
            }
            zButton.showLoader(shouldShowLoader)
            // Set on every bind from cornerRadius, separately from the fixed radius given to the
            // gradient drawable.
            zButton.getButton()?.cornerRadius = AtomicViewUtils.getPixelOffset(zButtonItemData.cornerRadius, zButton.context).toFloat()
        }
    }

    private fun buildButtonData(zButtonItemData: ZButtonItemData): ButtonData {
        val buttonData = ButtonData()
        buttonData.color = zButtonItemData.fontTextColour
        // The text is the button's own formatting of text and subtext, markdown-aware per
        // isMarkdown, turned into a String.
        buttonData.text = zButton.getButton()?.getFormattedText(zButtonItemData.isMarkdown, zButtonItemData.text?.text, null, zButtonItemData.subtext?.text).toString()
        buttonData.suffixIcon = zButtonItemData.suffixIcon
        buttonData.prefixIcon = zButtonItemData.prefixIcon
        buttonData.underlineData = zButtonItemData.underlineButtonData
        buttonData.type = zButtonItemData.buttonType
        return buttonData
    }

    /**
     * The text between its prefix and suffix icons (an empty code counts as none); a "$" of the
     * text's own stays text.
     */
    fun setTextWithIcons(
        textColor: Int,
        text: String?,
        suffixIcon: String?,
        prefixIcon: String?
    ) {
        // The icon glyphs and the text share one size, taken from the sushi_textsize_300
        // dimension.
        zButton.getButton()?.text = AtomicViewUtils.buildStyledText(
            zButton.context,
            text,
            textColor,
            suffixIcon?.takeIf { it.isNotEmpty() },
            prefixIcon?.takeIf { it.isNotEmpty() },
            AtomicViewUtils.getPixelOffset(
                R.dimen.sushi_textsize_300,
                zButton.context
            ).toFloat(),
            null
        )
    }
}
