/*
 * Builds a ticket-style card in three stacked sections (a header, a middle block of text lines and
 * an image, and a bottom list of item rows with up to two buttons and an optional footer), with a
 * scallop cutout drawn by the ticket background. The init block inflates the layout, looks up the
 * child views and wires both bottom buttons. setData saves the data, then fills or hides each
 * section in turn, then sets up the scallop, and last styles the ticket background's border, fill
 * and corner radius. Item rows get whatever interaction listener is set when setData runs.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setMarginsOptionalLayout
import com.zomato.ui.atomiclib.utils.setTrackingClickListener
import com.zomato.ui.lib.atom.ZTicketBackground
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data
import com.zomato.ui.lib.utils.setHeightInPx

/**
 * Implements DataBindable so list adapters can bind a TicketSnippetType2Data; interaction is a
 * public var and can be set after construction.
 */
class ZTicketSnippetType2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
    var interaction: ZTicketSnippetType2Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<TicketSnippetType2Data> {

    /**
     * Every view reference is nullable and used only through safe calls, so a layout without one
     * of these ids leaves that part blank and does not crash.
     */
    private val ticketBackground: ZTicketBackground?
    private val topLeftImage: ZRoundedImageView?
    private val topTitle: ZTextView?
    private val topSubtitle: ZTextView?

    private val middleSubtitle1: ZTextView?
    private val middleSubtitle2: ZTextView?
    private val middleSubtitle3: ZTextView?
    private val middleSubtitle4: ZTextView?
    private val middleSubtitle5: ZTextView?
    private val middleSubtitle6: ZTextView?
    private val middleImage: ZRoundedImageView?

    private val itemsContainer: LinearLayout?
    private val footerContainer: FrameLayout?
    private val bottomButton: ZButton?
    private val scallopSpace: Space?
    private val topBackground: View?
    private val bottomButton2: ZButton?

    interface ZTicketSnippetType2Interaction : ZV2ImageTextSnippetType79.InteractionListener {
        // Gets the whole bound data, not only the button data, so the handler can read any section
        // of the ticket.
        fun onZTicketSnippetType2BottomButtonClicked(ticketData: TicketSnippetType2Data)
        // Gets only the second button's click action; it is not called when that action is null.
        fun onZTicketSnippetType2BottomButton2Clicked(actionItemData: ActionItemData)
    }

    init {
        // Inflating attaches the layout as children of this view, so it must run before the
        // findViewById lookups below.
        inflate(context, R.layout.layout_ticket_snippet_type_2, this)

        ticketBackground = findViewById(R.id.ticket_bg)
        topLeftImage = findViewById(R.id.riv_left_top_container)
        topTitle = findViewById(R.id.tv_title_top_container)
        topSubtitle = findViewById(R.id.tv_subtitle_top_container)

        middleSubtitle1 = findViewById(R.id.tv_subtitle1_middle_container)
        middleSubtitle2 = findViewById(R.id.tv_subtitle2_middle_container)
        middleSubtitle3 = findViewById(R.id.tv_subtitle3_middle_container)
        middleSubtitle4 = findViewById(R.id.tv_subtitle4_middle_container)
        middleSubtitle5 = findViewById(R.id.tv_subtitle5_middle_container)
        middleSubtitle6 = findViewById(R.id.tv_subtitle6_middle_container)
        middleImage = findViewById(R.id.riv_middle_container)

        itemsContainer = findViewById(R.id.ll_items_container)
        footerContainer = findViewById(R.id.footer_container)
        bottomButton = findViewById(R.id.btn_bottom_container)
        scallopSpace = findViewById(R.id.space_scallop)
        topBackground = findViewById(R.id.bg_top_container)
        bottomButton2 = findViewById(R.id.btn_bottom_container_2)

        // Both lambdas read data when the tap happens, so a tap after a rebind uses the newest
        // data; before any setData the tap does nothing. The first lambda supplies the tracking
        // payload and the second handles the click.
        bottomButton?.setTrackingClickListener(
            { data?.bottomContainer?.button },
            { data?.let { interaction?.onZTicketSnippetType2BottomButtonClicked(it) } }
        )

        // Works like the first button, but its click is sent on only when button2Data has a
        // clickAction.
        bottomButton2?.setTrackingClickListener(
            { data?.bottomContainer?.button2Data },
            {
                data?.bottomContainer?.button2Data?.clickAction?.let {
                    interaction?.onZTicketSnippetType2BottomButton2Clicked(it)
                }
            }
        )
    }

    /**
     * Holds the last non-null data passed to setData; the button click lambdas read it.
     */
    internal var data: TicketSnippetType2Data? = null

    /**
     * A null argument returns at once, so the views keep showing whatever was bound before.
     */
    override fun setData(data: TicketSnippetType2Data?) {
        if (data == null) {
            return
        }
        this.data = data

        // 1. Top Container
        data.topContainer?.also { top ->
            top.bgColor?.also {
                topBackground?.isVisible = true
                // The dp corner radius is turned into pixels, for example 8 dp at density 2 gives
                // 16 px; without it, the macro spacing dimension is used, the same fallback as the
                // ticket background below.
                val radius = data.cornerRadius?.dpToPxInt()
                    ?: getPixelOffset(R.dimen.sushi_spacing_macro, context)
                applyOutlineRadius(radius, 0, topBackground)
                topBackground?.setBackgroundColor(ZColorData.create(it).getColor(context))
            } ?: run {
                // Clearing the background and hiding the view stops a recycled view from keeping
                // the colour of an earlier binding.
                topBackground?.background = null
                topBackground?.isVisible = false
            }

            // The image view is hidden when the top container has no image.
            topLeftImage?.bindImageOrHide(top.image, null)
            topTitle?.applyTextData(ZTextData.create(24, top.titleData))
            topSubtitle?.applyTextData(ZTextData.create(24, top.subtitleData))
        } ?: run {
            // With no top container at all, the whole header is hidden, background included.
            topLeftImage?.isVisible = false
            topTitle?.isVisible = false
            topSubtitle?.isVisible = false
            topBackground?.isVisible = false
        }

        // 2. Middle Container
        data.middleContainer?.also { middle ->
            middleImage?.bindImageOrHide(middle.image, null)
            // The six subtitle lines are filled one for one from subtitle1 to subtitle6 of the
            // middle data.
            middleSubtitle1?.applyTextData(ZTextData.create(24, middle.subtitle1))
            middleSubtitle2?.applyTextData(ZTextData.create(24, middle.subtitle2))
            middleSubtitle3?.applyTextData(ZTextData.create(24, middle.subtitle3))
            middleSubtitle4?.applyTextData(ZTextData.create(24, middle.subtitle4))
            middleSubtitle5?.applyTextData(ZTextData.create(24, middle.subtitle5))
            middleSubtitle6?.applyTextData(ZTextData.create(24, middle.subtitle6))
        } ?: run {
            // With no middle container, the image and all six subtitle lines are hidden.
            middleImage?.isVisible = false
            middleSubtitle1?.isVisible = false
            middleSubtitle2?.isVisible = false
            middleSubtitle3?.isVisible = false
            middleSubtitle4?.isVisible = false
            middleSubtitle5?.isVisible = false
            middleSubtitle6?.isVisible = false
        }

        // 3. Bottom Container
        data.bottomContainer?.also { bottom ->
            bottomButton?.setDataOrHide(bottom.button, R.dimen.dimen_0)
            bottomButton2?.setDataOrHide(bottom.button2Data, R.dimen.dimen_0)
            // The drawable padding is set again on every bind, after setDataOrHide has applied the
            // button data.
            bottomButton?.compoundDrawablePadding = getPixelOffset(R.dimen.sushi_spacing_macro, context)
            bottomButton2?.compoundDrawablePadding = getPixelOffset(R.dimen.sushi_spacing_macro, context)

            itemsContainer?.isVisible = true
            // Old rows are removed before new ones are added, so binding again does not duplicate
            // items.
            itemsContainer?.removeAllViews()
            bottom.items?.forEachIndexed { index, itemData ->
                val phoneView = ZV2ImageTextSnippetType79(context)
                phoneView.setSnippetInteraction(interaction)
                phoneView.setData(itemData)
                itemsContainer?.addView(phoneView)

                // The last item gets no separator unless a bottom button follows it
                if (index != bottom.items.size - 1 || data.bottomContainer?.button != null) {
                    // Separator example: with three items and no first bottom button, items 0 and
                    // 1 are each followed by a separator and item 2 is not; if the button is
                    // present, all three get one.
                    val separator = ZSeparator(context)
                    itemsContainer?.addView(separator)
                    separator.setMargins(
                        top = R.dimen.sushi_spacing_page_side,
                        bottom = R.dimen.sushi_spacing_page_side
                    )
                    separator.setSeparatorColor(
                        ContextCompat.getColor(
                            context,
                            R.color.sushi_grey_200
                        )
                    )
                    // A row followed by a separator keeps a small bottom margin, because the
                    // separator adds its own vertical margins.
                    phoneView.setMargins(bottom = R.dimen.sushi_spacing_femto)
                } else {
                    // The last row, with no separator after it, gets the full page-side bottom
                    // margin instead.
                    phoneView.setMargins(bottom = R.dimen.sushi_spacing_page_side)
                }
            }

            // The footer holder is cleared on every bind, so at most one footer view is in it.
            footerContainer?.removeAllViews()
            val footer = bottom.footer

            if (footer != null) {
                footerContainer?.isVisible = true
                val footerView = ZTextSnippetType5(context)

                // Build view
                footerView.background =
                    footer.gradientColorData?.getLinearGradientColorDrawable(context)
                (data.cornerRadius?.dpToPxInt()?.toFloat() ?: 0f).let { radius ->
                    AtomicViewUtils.setCornerRadius(footerView, radius, null)
                }
                // The footer is inset on the left, right and bottom by the ticket border width, so
                // it sits inside the drawn border; 0 if there is no ticket background.
                val borderWidth = ticketBackground?.borderWidth ?: 0
                footerView.setMarginsOptionalLayout(
                    left = borderWidth,
                    bottom = borderWidth,
                    right = borderWidth
                )
                // The footer's network data is turned into the data the text snippet expects
                // before it is bound.
                footerView.setData(ZTextSnippetType5Data.fromNetworkData(footer))
                footerView.applyPaddingData(
                    LayoutConfigData(
                        paddingStart = R.dimen.dimen_16,
                        paddingEnd = R.dimen.dimen_16,
                        paddingBottom =  R.dimen.dimen_12
                    )
                )

                // Add it
                footerContainer?.addView(footerView)
            } else {
                footerContainer?.isVisible = false
            }

        } ?: run{
            // With no bottom container, the rows and footer are removed and hidden along with both
            // buttons.
            itemsContainer?.removeAllViews()
            itemsContainer?.isVisible = false
            footerContainer?.removeAllViews()
            footerContainer?.isVisible = false
            bottomButton?.isVisible = false
            bottomButton2?.isVisible = false
        }

        // 4. Scallop
        if (data.shouldHideTicketCutout == true) {
            // A radius of DEFAULT_VALUE (0) and no divider remove the cutout, and the spacer
            // shrinks to the 20 dimension.
            ticketBackground?.scallopRadius = DEFAULT_VALUE
            ticketBackground?.showDivider = false
            scallopSpace?.setHeightInPx(
                getPixelOffset(
                    R.dimen.dimen_20,
                    context
                )
            )
        } else {
            scallopSpace?.setHeightInPx(
                getPixelOffset(
                    R.dimen.size_30,
                    context
                )
            )
            // With the cutout shown, the spacer is 30 high and the scallop radius is the base
            // spacing.
            ticketBackground?.scallopRadius =
                getPixelOffset(R.dimen.sushi_spacing_base, context)
            ticketBackground?.showDivider = true
            // The scallop sits at the vertical centre of the spacer, as a percentage of this view's height
            if (scallopSpace?.isLaidOut == true && !scallopSpace.isLayoutRequested) {

                // Example: spacer top 200 px and height 30 px give a centre of 215; with this view
                // 500 px tall, the scallop sits at 43 percent.
                val scallopCenterY = scallopSpace.top.toFloat() + (scallopSpace.height / 2f)
                ticketBackground?.scallopPositionPercent = (scallopCenterY / height) * 100f
            } else {
                // Before the spacer has a settled layout its position is unknown, so the work
                // waits until its next layout; each call that lands here adds its own listener.
                scallopSpace?.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so it runs once and later layouts do
                        // not recompute the position.
                        view.removeOnLayoutChangeListener(this)
                        val scallopCenterY =
                            view.top.toFloat() + (view.height / 2f)
                        // Here height is the height of this card, not of the spacer, just as in
                        // the direct path above.
                        ticketBackground?.scallopPositionPercent =
                            (scallopCenterY / height) * 100f
                    }
                })
            }
        }

        // 5. Base Container (Ticket Background)
        ticketBackground?.setBorderColor(
            ZColorData.create(data.borderColor).getColor(
                context,
                ContextCompat.getColor(context, R.color.sushi_grey_200)
            )
        )
        // The card fill falls back to white when cardBgColor gives no colour, just as the border
        // falls back to grey 200.
        ticketBackground?.setBackgroundColor(
            ZColorData.create(data.cardBgColor).getColor(
                context,
                ContextCompat.getColor(context, R.color.sushi_white)
            )
        )

        // Same radius rule as the top background: the dp value in pixels, or else the macro
        // spacing.
        ticketBackground?.cornerRadius = data.cornerRadius?.dpToPxInt()
            ?: getPixelOffset(R.dimen.sushi_spacing_macro, context)
    }

    companion object {
        /**
         * Scallop radius used when the ticket cutout is hidden.
         */
        internal const val DEFAULT_VALUE = 0

    }

}
