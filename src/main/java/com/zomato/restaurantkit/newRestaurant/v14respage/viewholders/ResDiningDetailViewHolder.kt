/*
 * A self-inflating card view that shows a restaurant dining detail: an icon, a title, an
 * expandable subtitle, a rating snippet, a right button or prefix icon, and a main button. setData
 * fills every part from restaurantDiningDetailsData and also stores the data. The click handlers
 * read that stored data later: a subtitle tap swaps in the expanded text, and a button tap sends
 * its action to the interaction and reports the button to the tracker. setData writes default
 * colours back into the button models before they are rendered.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResDiningDetailRendererData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.buildIconText
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.getIconFontSize
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.setZIconData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ResDiningDetailViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ResDiningDetailInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<ResDiningDetailRendererData> {

    /**
     * This is set only by setData. onSubtitleClicked reads it, so it always reflects the last
     * non-null bind.
     */
    @JvmField
    var data: ResDiningDetailRendererData? = null
    val iconView: ZIconFontTextView
    val buttonView: ZButton
    val prefixIconView: ZIconFontTextView
    val subtitleView: ZTextView
    val rightButtonView: ZButton
    val ratingSnippetView: RatingSnippetItem
    val titleView: ZTextView

    init {
        // The layout must be inflated before any findViewById below, or those lookups find no
        // children.
        inflate(context, R.layout.res_dining_details_vr, this)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        ratingSnippetView = findViewById(R.id.ratingSnippet)
        rightButtonView = findViewById(R.id.right_button)
        prefixIconView = findViewById(R.id.prefix_icon)
        buttonView = findViewById(R.id.button)
        // The card takes the parent's full width and the height of its content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        subtitleView.setOnClickListener { onSubtitleClicked() }
    }

    /**
     * A tap on the collapsed subtitle shows its expanded text (tracked once).
     */
    fun onSubtitleClicked() {
        val expandedText = data?.restaurantDiningDetailsData?.subtitle?.expandedText ?: return
        // After expansion, the shown text equals the expanded text, so further taps return here. A
        // click is tracked only on the first tap after each setData, because setData restores
        // collapsedText. A null expanded text compares as an empty string.
        if (subtitleView.text.toString() == (expandedText.text ?: "")) return
        AtomicLibInit.provider.getTracker()?.trackClick(data?.restaurantDiningDetailsData?.subtitle)
        subtitleView.applyTextData(ZTextData.create(13, expandedText))
    }

    /** A button's tap: its action goes to the interaction and the button is tracked. */
    fun onButtonClicked(action: ActionItemData, button: ButtonData?) {
        // The action is sent before tracking, and tracking happens even when interaction is null.
        interaction?.onActionItemClicked(action, false)
        AtomicLibInit.provider.getTracker()?.trackClick(button)
    }

    override fun setData(data: ResDiningDetailRendererData?) {
        // A null bind keeps both the views and the stored data from the previous bind.
        if (data == null) return
        this.data = data
        iconView.setZIconData(
            ZIconData.create(data.restaurantDiningDetailsData.icon)
        )

        titleView.applyTextData(
            ZTextData.create(34, data.restaurantDiningDetailsData.title)
        )

        subtitleView.applyTextData(
            ZTextData.create(13, data.restaurantDiningDetailsData.subtitle?.collapsedText)
        )

        // Both views start hidden, so data without a rightButton shows neither view.
        rightButtonView.visibility = GONE
        prefixIconView.visibility = GONE

        with(data.restaurantDiningDetailsData.rightButton) {
            this?.apply {
                // A missing colour is written into the model as black 500, so later binds of the
                // same object see it too.
                color = color ?: ColorData("black", "500")
                if (prefixIcon != null) {
                    rightButtonView.visibility = GONE
                    // The icon's colour is prefixIcon.color, or the button colour defaulted above.
                    // Its size comes from the button's font.
                    prefixIconView.setIconData(
                        IconData(
                            code = prefixIcon?.code,
                            fontSize = font?.buildTextSize()?.toString(),
                            color = prefixIcon?.color ?: color,
                        ),
                        8
                    )
                    // The prefix icon gets a click listener only when the button has a
                    // clickAction.
                    clickAction?.let { action ->
                        prefixIconView.setOnClickListener { onButtonClicked(action, this@apply) }
                    }
                } else {
                    prefixIconView.visibility = GONE
                    // The full right button is rendered with zero icon spacing.
                    rightButtonView.setButtonData(
                        data = data.restaurantDiningDetailsData?.rightButton, iconSpacingRes = R.dimen.dimen_0
                    )
                    data.restaurantDiningDetailsData.rightButton?.clickAction?.let { action ->
                        rightButtonView.setOnClickListener { onButtonClicked(action, this@apply) }
                    }
                }
            }

        }


        // Writing the default before rendering matters below: resolveColorWithAlpha then gets
        // black 500 rather than null, so the grey 700 fallback for the text colour applies only if
        // that resolution itself yields null.
        data.restaurantDiningDetailsData.button?.color = data.restaurantDiningDetailsData.button?.color ?: ColorData(
            "black", "500"
        )

        // Visibility depends only on whether the button exists, even when it has no text.
        buttonView.visibility = if (data.restaurantDiningDetailsData.button == null) GONE else VISIBLE
        data.restaurantDiningDetailsData.button?.let {
            buttonView.setButtonData(data.restaurantDiningDetailsData.button)

        }

        data.restaurantDiningDetailsData.button?.let { button ->
            button.text?.let { buttonText ->
                buttonView.apply {
                    // Suffix icon size: from the icon's own font size if set, else the default text size
                    val suffixSize = (if (data.restaurantDiningDetailsData.button?.suffixIcon?.fontSize != null) {
                        // A set fontSize is mapped through getIconFontSize to a text-size
                        // dimension resource and converted to pixels. This one size is used for
                        // the whole built text.
                        resources.getDimensionPixelOffset(
                            ZTextView.getTextSizeDimenRes(
                                getIconFontSize(data.restaurantDiningDetailsData.button?.suffixIcon)
                            )
                        )
                    } else {
                        getDimenPixelOffset(R.dimen.sushi_textsize_300, context)
                    }).toFloat()
                    // This replaces the text set by setButtonData with text and prefix and suffix
                    // icon glyphs. The suffix icon colour resolves from its own colour, or falls
                    // back to sushi_red_500.
                    text = buildIconText(
                        context,
                        buttonText,
                        textFontStyle = resolveColorWithAlpha(
                            context, data.restaurantDiningDetailsData.button?.color
                        ) ?: ResourceUtils.getColor(R.color.sushi_grey_700),
                        suffixIcon = data.restaurantDiningDetailsData.button?.suffixIcon?.code,
                        prefixIcon = data.restaurantDiningDetailsData.button?.prefixIcon?.code,
                        textSize = suffixSize,
                        colorIntArray = intArrayOf(
                            context?.let {
                                resolveColorWithAlpha(
                                    context, data.restaurantDiningDetailsData.button?.suffixIcon?.color
                                )
                            } ?: ContextCompat.getColor(context, R.color.sushi_red_500))
                    )
                }
            }
        }
        // No action means the listener from a previous bind is cleared.
        data.restaurantDiningDetailsData.button?.clickAction?.let { action ->
            buttonView.setOnClickListener { onButtonClicked(action, data.restaurantDiningDetailsData.button) }
        } ?: buttonView.setOnClickListener(null)

        // The weight comes from the text size with integer arithmetic. For example, 40 gives (4 +
        // 3) × 100 = 700 and 35 gives (3 + 3) × 100 = 600. A missing button or font gives 400.
        buttonView.setTextFontWeight(
            (data.restaurantDiningDetailsData.button?.font?.buildTextSize()
                ?.let {
                    (it / 10 + 3) * 100
                }
                ?: 400))

        // The rating data is passed straight to the snippet, which sets the snippet's visibility.
        ratingSnippetView.setRatingSnippetItemWithVisibility(
            data.restaurantDiningDetailsData.ratingData
        )

        // With a bgColor, the card gets padding_side padding and a rounded macro-radius
        // background, or transparent if the colour does not resolve. Without one, the padding
        // shrinks to femto and the background is removed, so a previous bind's card look does not
        // carry over.
        data.restaurantDiningDetailsData.bgColor?.let {
            setPaddingOptional(
                start = R.dimen.padding_side,
                end = R.dimen.padding_side
            )
            setCornerBackground(
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                context?.let { ctx ->
                    resolveColorWithAlpha(
                        ctx,
                        it
                    )
                } ?: ContextCompat.getColor(
                    context,
                    R.color.color_transparent
                ), this
            )
        } ?: run {
            setPaddingOptional(
                start = R.dimen.sushi_spacing_femto,
                end = R.dimen.sushi_spacing_femto
            )
            background = null
        }

    }
}
