/*
 * Binds the header row of a restaurant tab page. The renderer inflates res_tab_page_header into a
 * ResTabHeaderViewHolder that carries the shared RestaurantActionCallback. bindItem then fills the
 * holder's title, optional subtitle, left image, right button and right icon from
 * item.resTabsHeaderData. Each optional part is made visible when its data is present and set to
 * GONE otherwise, so a recycled holder does not keep parts from an earlier item. Clicks on the
 * button and on the icon both go through the callback's onActionItemClick, each with its own
 * clickAction.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.RestaurantActionCallback
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResTabHeaderViewHolder
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.bindZImageOrHide
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.loadImageWithListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * The callback is handed to every holder this renderer creates, so all header rows report clicks
 * to the same receiver.
 */
class ResTabHeaderRenderer(val resTabHeaderInteraction: RestaurantActionCallback) : BaseViewRenderer2<ResTabsHeaderRendererData, ResTabHeaderViewHolder>(ResTabsHeaderRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = ResTabHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.res_tab_page_header, parent, false), resTabHeaderInteraction)

    /**
     * When holder is null, only the superclass binding runs and no view is touched.
     */
    override fun bindItem(item: ResTabsHeaderRendererData, holder: ResTabHeaderViewHolder?) {
        super.bindItem(item, holder)
        holder?.apply {

            val headerData = item.resTabsHeaderData

            pageTitle.applyTextDataHidden(
                    ZTextData.create(
                            26,
                            textData = headerData.headerTitle
                    )
            )

            // A null subtitle hides the view, while a non-null one is made visible before its text
            // is applied.
            val headerSubTitle = headerData.headerSubTitle
            headerSubTitle?.let { text ->
                pageSubTitle.visibility = View.VISIBLE
                pageSubTitle.applyTextDataHidden(
                        ZTextData.create(
                                12,
                                color = R.color.sushi_grey_600,
                                text = text
                        )
                )
            } ?: run {
                pageSubTitle.visibility = View.GONE
            }

            leftImage.apply {

                // Clearing the drawable first stops a recycled view from showing the previous
                // item's image while the new one loads; the if below then sets visibility in every
                // case.
                setImageDrawable(null)
                bindZImageOrHide(ZImageData.create(headerData.headerImage), null)
                var staticResId = headerData.headerImageStaticResource

                // Shown when there is a non-zero static resource or a prefix image on the title
                if ((staticResId != null && staticResId != 0) || headerData.headerTitle?.prefixImage != null) {
                    visibility = View.VISIBLE

                    headerData.headerTitle?.prefixImage?.let {
                        background = null
                        loadImageWithListener(it)
                    } ?: run {
                        // When prefixImage is null, the condition above can only have passed
                        // because staticResId is non-null and non-zero, which is what the !!
                        // relies on.
                        background = ContextCompat.getDrawable(itemView.context, staticResId!!)
                    }
                } else {
                    visibility = View.GONE
                    setImageDrawable(null)
                }
            }

            headerTitleAction.apply {
                headerData.rightButton?.let {

                    visibility = View.VISIBLE
                    setButtonData(headerData.rightButton, R.dimen.dimen_0)
                    setButtonDimension(1)
                    setStrokeColorResource(R.color.sushi_red_400)
                    // Padding and corner radius both use the micro spacing and fall back to 0 when
                    // the view has no context.
                    compoundDrawablePadding = context?.let { ctx -> getPixelOffset(R.dimen.sushi_spacing_micro, ctx) } ?: 0
                    cornerRadius = (context?.let { ctx -> getPixelOffset(R.dimen.sushi_spacing_micro, ctx) } ?: 0).toFloat()

                    // The button and the icon each send their own click action.
                    setOnClickListener { holder.interaction.onActionItemClick(headerData.rightButton?.clickAction) }

                } ?: run { visibility = View.GONE }
            }

            rightIcon.apply {
                headerData.rightIcon?.let {

                    visibility = View.VISIBLE
                    val rightIconData = headerData.rightIcon
                    // The icon view shows the icon's code as its text.
                    text = rightIconData?.code
                    setOnClickListener { holder.interaction.onActionItemClick(headerData.rightIcon?.clickAction) }
                } ?: kotlin.run { visibility = View.GONE }
            }
        }

    }

}
