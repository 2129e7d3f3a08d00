/*
 * Renders section header rows. createViewHolder inflates item_res_section_header, binds it with
 * ResSectionHeaderBinding and attaches a SectionHeaderVM that holds the page interaction listener.
 * bindItem runs the base binding first and then styles the row through its views. It sets the row
 * background from the header data, the title's padding and icon spacing, and the action button's
 * prefix and suffix icons from the disclosure data.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.graphics.Color
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.databinding.ResSectionHeaderBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.SectionHeaderVM
import com.zomato.sushilib.utils.widgets.IconDrawableUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class SectionHeaderRenderer(val interaction: ResPageInteractionListener) :
    DataBindingViewRenderer<RestaurantSectionHeaderRendererData, RecyclerViewHolder<RestaurantSectionHeaderRendererData, SectionHeaderVM>>
    (RestaurantSectionHeaderRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<RestaurantSectionHeaderRendererData, SectionHeaderVM> = run {

        val view = DrawableHelper.inflateChecked(parent, "parent", R.layout.item_res_section_header, parent, false)
        val bindingImpl = ResSectionHeaderBinding.bind(view)
        val viewModel = SectionHeaderVM(interaction)
        bindingImpl.viewModel = viewModel
        val viewHolder = RecyclerViewHolder<RestaurantSectionHeaderRendererData, SectionHeaderVM>(bindingImpl, viewModel)
        viewHolder
    }

    override fun bindItem(item: RestaurantSectionHeaderRendererData, holder: RecyclerViewHolder<RestaurantSectionHeaderRendererData, SectionHeaderVM>?) {
        super.bindItem(item, holder)

        // Both lookups can give null, and a missing holder or view then skips the styling steps
        // that use it.
        val headerTitleTV = holder?.itemView?.findViewById<ZTextView>(R.id.headerTitle)
        val actionItemButton = holder?.itemView?.findViewById<ZButton>(R.id.actionItem)


        // A present headerBgColor is resolved against the row's context, and if that yields null
        // the background is left as it was. The run branch resets the background to transparent
        // only when the color or the header data is absent, which clears a color left on a
        // recycled row.
        item.restaurantSectionHeaderData?.headerBgColor?.let{
            val resolvedColor = holder?.itemView?.context?.let { context ->
                AtomicViewUtils.resolveColor(context,
                    it
                )
            }
            if(resolvedColor != null){
                holder?.itemView?.setBackgroundColor(resolvedColor)
            }
        } ?: run{
            holder?.itemView?.setBackgroundColor(Color.TRANSPARENT)
        }

        headerTitleTV?.let {
            it.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            // Left, top and bottom use the femto spacing as pixel offsets, which truncate. The
            // right side uses the mini spacing as a pixel size, which rounds instead.
            it.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto))
        }

        // The suffix icon is set first and the prefix icon second, each from a disclosure icon
        // code that may be null. The micro compound padding spaces the icons from the label.
        actionItemButton?.let {
            IconDrawableUtils.setSuffixIcon(
                it,
                it,
                item.restaurantSectionHeaderData?.disclosure?.suffixIcon?.code
            )
            it.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            IconDrawableUtils.setPrefixIcon(
                it,
                it,
                item.restaurantSectionHeaderData?.disclosure?.prefixIcon?.code
            )
        }

    }
}
