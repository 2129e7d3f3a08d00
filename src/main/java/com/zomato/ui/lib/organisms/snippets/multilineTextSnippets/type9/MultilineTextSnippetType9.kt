/*
 * Custom ConstraintLayout card that draws a MultilineTextSnippetDataType9, and
 * MultilineTextSnippetType9Renderer creates it for recycler lists. The init block inflates the
 * layout and registers one click listener. After that, each setData call redraws the header, the
 * backgrounds, the item rows and the footer button from the new data. The click listener reads the
 * stored data when the click happens, so it always acts on the latest bound model. Button clicks
 * and clicks inside the header and item rows all go to the same Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setClickListenerWithTracking
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setMarginsOptional
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.ZV3ImageTextSnippetType22

class MultilineTextSnippetType9 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, set, defStyleAttr), DataBindable<MultilineTextSnippetDataType9> {

    /**
     * Extends the type-22 item interaction so one object can serve the header, the item rows and
     * the footer button.
     */
    interface Interaction : ZV3ImageTextSnippetType22.V3ImageTextSnippetType22Interaction {
        fun onMultilineTextSnippetType9ButtonClicked(buttonData: ButtonData)
    }

    private var data: MultilineTextSnippetDataType9? = null
    /**
     * Read-only view of the last value passed to setData, including null.
     */
    val snippetData: MultilineTextSnippetDataType9? get() = data

    /**
     * Used as the corner radius for both the outer and the inner background.
     */
    private val padding = getPixelOffset(R.dimen.sushi_spacing_extra, context).toFloat()

    private val topSnippet: ZV3ImageTextSnippetType22
    private val innerContainer: ConstraintLayout
    private val itemsContainer: LinearLayout
    private val separator: ZSeparator
    private val button: ZButton

    init {
        inflate(ctx, R.layout.layout_multiline_snippet_type_9, this)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        topSnippet = findViewById(R.id.top_snippet)
        innerContainer = findViewById(R.id.inner_container)
        itemsContainer = findViewById(R.id.ll_items)
        separator = findViewById(R.id.separator)
        // The button is looked up inside innerContainer rather than in the whole layout.
        button = innerContainer.findViewById(R.id.button)

        // The bottom button's data is used for tracking; clicks are forwarded to the interaction
        AtomicViewUtils.setTrackingClickListener(button, { data?.bottomContainer?.button }) {
            // Nothing is dispatched when there is no bound data or it has no button.
            data?.bottomContainer?.button?.let { buttonData ->
                interaction?.onMultilineTextSnippetType9ButtonClicked(buttonData)
            }
        }
    }

    /**
     * A null value is stored and the method then returns at once. Views drawn by the earlier bind
     * stay on screen, so this does not clear the card.
     */
    override fun setData(data: MultilineTextSnippetDataType9?) {
        this.data = data
        data ?: return

        val topContainer = data.topContainer

        // Each branch sets margin, visibility and background together. A recycled view therefore
        // drops any header styling left over from the previous item.
        if (topContainer != null) {
            innerContainer.setMarginsOptional(
                top = getPixelOffset(R.dimen.sushi_spacing_macro, context)
            )
            topSnippet.visibility = View.VISIBLE
            topSnippet.setData(topContainer)
            // If the header has no resolvable color, the outer corner background falls back to
            // sushi_blue_200.
            val topContainerBgColor = resolveColorWithAlpha(context, topContainer.bgColor)
            setCornerBackground(
                padding,
                topContainerBgColor ?: ContextCompat.getColor(context, R.color.sushi_blue_200),
                this
            )
        } else {
            topSnippet.visibility = View.GONE
            innerContainer.setMarginsOptional(top = 0)
            // Clears the outer rounded background that a previous bind with a header may have set.
            background = null
        }

        // Only an explicit true removes the inner background. Null or false gives a rounded fill
        // from bgColor, or white when that color does not resolve.
        if (data.shouldRemoveSnippetBg == true) {
            setCornerBackground(
                0f,
                context.resources.getColor(R.color.color_transparent),
                innerContainer
            )
        } else {
            val data9BgColor = resolveColorWithAlpha(context, data.bgColor)
            setCornerBackground(
                padding,
                data9BgColor ?: ContextCompat.getColor(context, R.color.sushi_white),
                innerContainer
            )
        }

        // Without this step, rows from earlier binds would pile up each time a recycled view is
        // rebound.
        itemsContainer.removeAllViews()
        data.items?.forEach {
            // Each item gets a fresh row view that shares this card's interaction, so row clicks
            // reach the same listener.
            itemsContainer.addView(
                ZV3ImageTextSnippetType22(context, interaction = interaction).apply {
                    setData(it)
                }
            )
        }

        val buttonData = data.bottomContainer?.button

        if (buttonData != null) {
            itemsContainer.setPaddingOptional(bottom = R.dimen.sushi_spacing_femto)
            separator.visibility = View.VISIBLE
            button.visibility = View.VISIBLE
            button.setData(buttonData)
            button.compoundDrawablePadding = getPixelOffset(R.dimen.sushi_spacing_macro, context)
            val text = buttonData.text
            // The button text and its icons share this color, which falls back to sushi_black.
            val color = resolveColorWithAlpha(context, buttonData.color)
                ?: ContextCompat.getColor(context, R.color.sushi_black)
            AtomicViewUtils.setButtonTextWithIcons(
                button,
                text,
                color,
                buttonData.suffixIcon?.code,
                buttonData.prefixIcon?.code,
                getPixelOffset(R.dimen.sushi_textsize_400, context).toFloat(),
                getPixelOffset(R.dimen.sushi_textsize_400, context).toFloat()
            )
            button.strokeColor = ColorStateList.valueOf(
                context?.let { resolveColorWithAlpha(it, buttonData.prefixIcon?.color) }
                    ?: ThemeUtils.getThemeColor(R.attr.themeColor500, context)
            )
        } else {
            // Hiding the button also hides its separator.
            itemsContainer.setPaddingOptional(bottom = R.dimen.sushi_spacing_macro)
            button.visibility = View.GONE
            separator.visibility = View.GONE
        }
    }

}
