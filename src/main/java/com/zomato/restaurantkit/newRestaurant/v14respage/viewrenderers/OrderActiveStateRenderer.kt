/*
 * Binds an active-order card. It sets the card's outer margins from the item's layout config, then
 * fills a title, a subtitle, an optional pre-title, an optional offer label and an action button
 * from activeStateData. createViewHolder inflates item_res_order_active_layout into an
 * OfferViewHolder holding the page interaction listener. bindItem does not call the base class's
 * bindItem and makes every view update itself.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.OrderActiveStateItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.OfferViewHolder
import com.zomato.sushilib.atoms.buttons.setSuffixIcon
import com.zomato.sushilib.atoms.drawables.IconDrawable
import com.zomato.ui.lib.utils.ViewModelBindings
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class OrderActiveStateRenderer(restaurantInteractionListener: ResPageInteractionListener) :
    BaseViewRenderer2<OrderActiveStateItemRendererData, RecyclerView.ViewHolder>(OrderActiveStateItemRendererData::class.java) {
    @JvmField
    val interactionListener: ResPageInteractionListener = restaurantInteractionListener

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_res_order_active_layout,
            parent,
            false
        )
        return OfferViewHolder(view, interactionListener)
    }

    override fun bindItem(
        item: OrderActiveStateItemRendererData,
        rawHolder: RecyclerView.ViewHolder?
    ) {
        // A null holder skips the whole bind, and a holder that is not an OfferViewHolder throws
        // on the cast.
        val holder = rawHolder as OfferViewHolder?
        holder?.run {
            this.itemView.run {
                // Fresh MarginLayoutParams replace the item view's params on every bind, with full
                // width and wrapped height, so margins from an earlier item never carry over.
                layoutParams =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                                              ).apply {
                        // Each margin value from layoutConfigData is turned into pixels by
                        // ResourceUtils.getDimensionPixelSize before it is set.
                        this.bottomMargin =
                            ResourceUtils.getDimensionPixelSize(item.layoutConfigData.marginBottom)
                        this.topMargin = ResourceUtils.getDimensionPixelSize(item.layoutConfigData.marginTop)
                        // inter conversion rtl and ltr margins
                        this.leftMargin = ResourceUtils.getDimensionPixelSize(item.layoutConfigData.marginEnd)
                        this.rightMargin = ResourceUtils.getDimensionPixelSize(item.layoutConfigData.marginStart)
                    }
            }

            // Without activeStateData, only the margins are applied and every text view keeps its
            // previous content.
            item.activeStateData?.run {

                titleView.applyTextDataHidden(
                    ZTextData.create(
                        type = 25,
                        data = title,
                        colorAttr = android.R.attr.textColorPrimary
                    )
                )

                subtitleView.applyTextDataHidden(
                    ZTextData.create(
                        type = 13,
                        data = subtitle,
                        colorAttr = android.R.attr.textColorSecondary
                    )
                )

                // The pre-title is hidden when its text is null or empty. Otherwise it is shown in
                // a fixed yellow colour rather than a colour taken from the data.
                val isPreTitleEmpty: Boolean = data?.preTitle?.text.isNullOrEmpty()
                if (isPreTitleEmpty) {
                    preTitleView.visibility = View.GONE
                } else {
                    preTitleView.applyTextDataHidden(
                        ZTextData.create(
                            type = 12,
                            data = data?.preTitle,
                            colorRes = R.color.sushi_yellow_700
                        )
                    )
                }

                // The offer label shows only for non-empty offer button text. Visibility is set on
                // both branches, so a recycled holder is reset either way.
                val isOfferEmpty: Boolean = data?.offerButton?.text.isNullOrEmpty()

                if (isOfferEmpty) {
                    offerView.visibility = View.GONE
                } else {
                    offerView.visibility = View.VISIBLE
                    offerView.text = data?.offerButton?.text
                }

                // The button text is assigned even when btnData is null, in which case null is
                // passed as the text.
                val btnData = this.data?.actionButton
                actionButton.text = btnData?.text
                // The suffix icon is built at micro spacing size and attached even when no icon
                // code is given; in that case no character is set on it.
                val iconBuilder = IconDrawable.IconBuilder(actionButton.context)
                iconBuilder.setSize(iconBuilder.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro))
                btnData?.suffixIcon?.code?.let { iconBuilder.setIconChar(it) }
                actionButton.setSuffixIcon(iconBuilder.drawable)
                // The background colour is applied twice. First it goes to the button through
                // setButtonColorData. Then, when it resolves to a colour, it goes to
                // buttonContainer as a rounded background that uses that colour for both colour
                // arguments, with micro spacing and separator height as its two sizes.
                btnData?.bgColor?.let { actionButton.setButtonColorData(it) }
                btnData?.bgColor?.run {
                    itemView.context.resolveColorWithAlpha(this)
                        ?.run {
                            ViewModelBindings.setRoundedBackground(
                                buttonContainer,
                                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat(),
                                this,
                                this,
                                ResourceUtils.getDimensionPixelSize(R.dimen.separator_height).toFloat()
                                               )
                        }
                }
            }
        }
    }
}
