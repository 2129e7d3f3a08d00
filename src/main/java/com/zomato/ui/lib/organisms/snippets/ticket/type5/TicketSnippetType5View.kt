/*
 * Shows a ticket-style card by inflating the base ticket layout into this ConstraintLayout and
 * filling it from ZTicketSnippetType5Data. The click handlers are set once in init and read the
 * `data` field only when a click happens, so they report actions from whatever data was bound
 * last. setData binds the sections in a fixed order: header, background and border, then the top,
 * middle, bottom and right containers. The bottom and right sections hide their views when their
 * data is null. The listener can only be supplied through the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type5

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.databinding.TicketSnippetBaseBinding
import com.zomato.ui.lib.utils.LayoutUtils

class TicketSnippetType5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    listener: TicketSnippetType5Listener? = null
) : ConstraintLayout(context, attrs, defStyle, defStyleRes), DataBindable<ZTicketSnippetType5Data> {
    /**
     * Inflating with attachToParent true adds the layout's views directly as children of this
     * view, so no separate addView call is needed.
     */
    private val binding: TicketSnippetBaseBinding? = TicketSnippetBaseBinding.inflate(LayoutInflater.from(getContext()), this, true) as TicketSnippetBaseBinding
    @JvmField var data: ZTicketSnippetType5Data? = null
    /**
     * Used later as the corner radius of the right container's background.
     */
    private val spacing = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)

    interface TicketSnippetType5Listener {
        fun onTicketSnippetType5BottomContainerButtonClicked(actionData: ActionItemData?)

        fun onTicketSnippetType5Clicked(actionData: ActionItemData?)
    }

    init {
        // Full width, height fits the content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The lambda reads `data` when the click happens, so rebinding changes the reported action
        // without registering a new listener; before the first setData the action passed is null.
        setOnClickListener { listener?.onTicketSnippetType5Clicked(data?.clickAction) }
        // The bottom button reports the click action nested in bottomContainerData.buttonData,
        // which is separate from the whole-card click action.
        binding?.actionButton?.setOnClickListener {
            listener?.onTicketSnippetType5BottomContainerButtonClicked(data?.bottomContainerData?.buttonData?.clickAction)
        }
    }

    override fun setData(newData: ZTicketSnippetType5Data?) {
        // The field is assigned before the null check, so setData(null) clears the actions the
        // click handlers report but leaves the views showing the previously bound content.
        data = newData
        val safeData = newData ?: return

        // 1. Bind Header
        binding?.footnoteText?.let {
            StaticTextViewUtils.bindStaticText(it, safeData.titleData)
        }

        // 2. Background & Border
        binding?.ticketBackground?.setBgGradient(safeData.bgGradientData)
        // If the border colour data is missing or cannot be resolved, the border falls back to
        // white.
        val borderColor = AtomicViewUtils.resolveColorWithAlpha(
            context,
            safeData.borderColorData
        ) ?: context.resources.getColor(R.color.sushi_white)
        binding?.ticketBackground?.setBorderColor(borderColor)

        // 3. Top Container
        val topContainer = safeData.topContainerData
        // No placeholder is passed, so a missing left image leaves the badge to bindImageOrHide,
        // which hides it going by its name.
        binding?.badgeImage?.let { image ->
            AtomicViewUtils.bindImageOrHide(
                image,
                topContainer?.leftImageData,
                null
            )
        }
        binding?.rightSubtext?.let { text ->
            StaticTextViewUtils.bindStaticText(
                text,
                topContainer?.titleData
            )
        }
        binding?.leftSubtext?.let { text ->
            StaticTextViewUtils.bindStaticText(
                text,
                topContainer?.subtitleData
            )
        }

        // 4. Middle Container
        val middleContainer = safeData.middleContainerData
        binding?.image?.let { image ->
           AtomicViewUtils.bindImageOrHide(
                image,
                middleContainer?.leftImageData,
                null
            )
        }
        binding?.priceText?.let {
            StaticTextViewUtils.bindStaticText(it, middleContainer?.titleData)
        }
        binding?.subtitleText?.let {
            StaticTextViewUtils.bindStaticText(it, middleContainer?.subtitleData)
        }

        // 5. Bottom Container
        val bottomData = safeData.bottomContainerData
        // When the bottom container is absent, the else branch hides the divider, the button and
        // the title together.
        if (bottomData != null) {
            binding?.actionButton?.setButtonData(bottomData.buttonData, R.dimen.dimen_0)

            binding?.titleText?.let {
                StaticTextViewUtils.bindStaticText(
                    it,
                    bottomData.titleData
                )
            }

            // Separator; without separator data the default divider is shown
            if (data?.separator != null && binding?.divider != null) {
                // data and safeData are the same object here, so the separator comes from the
                // newly bound data; when that data has no separator, the default divider is shown
                // instead.
                AtomicViewUtils.setSeparatorConfig(binding.divider!!, data?.separator)
            } else {
                binding?.divider?.visibility = View.VISIBLE
            }
        } else {
            binding?.divider?.visibility = View.GONE
            binding?.actionButton?.visibility = View.GONE
            binding?.titleText?.visibility = View.GONE
        }

        // 6. Right Container
        val rightContainer = safeData.rightContainerData
        if (rightContainer != null) {
            binding?.contentLayout?.visibility =View.VISIBLE
            binding?.rightText?.let {
                AtomicViewUtils.applyTextData(it, rightContainer.titleData)
            }
            binding?.leftText?.let {
                AtomicViewUtils.applyTextData(it, rightContainer.subtitleData)
            }

            // For example, a 4px sushi_spacing_macro gives a corner radius of 4f.
            val radius = spacing.toFloat()

            val gradient = safeData.rightContainerData?.bgGradientData
            // A gradient takes precedence over bgColor; if parseOrientation returns null,
            // TOP_BOTTOM is used.
            if (gradient != null && binding?.contentLayout != null) {
                val orientation = AtomicViewUtils.parseOrientation(gradient)
                LayoutUtils.setGradientBackground(
                    binding?.contentLayout!!,
                    gradient,
                    radius,
                    orientation ?: GradientDrawable.Orientation.TOP_BOTTOM,
                    context.resources.getColor(R.color.color_transparent),
                    0
                )
            } else {
                // With no gradient, bgColor is used; if it is missing or unresolvable, grey_100 is
                // the fallback.
                val bg = AtomicViewUtils.resolveColorWithAlpha(context,rightContainer.bgColor)?: ContextCompat.getColor(context, R.color.sushi_grey_100)
                AtomicViewUtils.setCornerBackground(radius, bg, binding?.contentLayout!!)
            }
        } else {
            // Without right container data the whole content block is hidden, so its texts are not
            // rebound.
            binding?.contentLayout?.visibility = View.GONE
        }
    }

}
