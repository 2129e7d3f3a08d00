/*
 * Binds a function-booking card in a RecyclerView: a title, a subtitle, a call icon, up to two
 * phone-number buttons and a background image, all read from the item's restaurantBasicInfoData.
 * createViewHolder inflates item_res_function_booking and wraps it in a ContactViewHolder that
 * carries the page interaction listener. bindItem runs the base binding and then fills that
 * holder's views. A tap on a number button passes that button's number to the holder's listener.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.FunctionBookingItemRendereData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ContactViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.zimageloader.ZImageLoader

class FunctionBookingRenderer(restaurantInteractionListener: ResPageInteractionListener) :
    BaseViewRenderer2<FunctionBookingItemRendereData, RecyclerView.ViewHolder>(FunctionBookingItemRendereData::class.java) {
    @JvmField
    val interactionListener: ResPageInteractionListener = restaurantInteractionListener

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_res_function_booking,
            parent,
            false
        )
        return ContactViewHolder(view, interactionListener)
    }

    override fun bindItem(
        item: FunctionBookingItemRendereData,
        rawHolder: RecyclerView.ViewHolder?
    ) {
        // The holder is cast to ContactViewHolder, so a holder of any other type fails here. A
        // null holder skips all binding below after the base call.
        val holder = rawHolder as ContactViewHolder?
        super.bindItem(item, holder)

        holder?.run bind@{
            titleView.applyTextDataHidden(
                ZTextData.create(
                    type = 27,
                    data = item.restaurantBasicInfoData.title,
                    colorAttr = android.R.attr.textColorPrimary
                )
            )

            subtitleView.applyTextDataHidden(
                ZTextData.create(
                    type = 13,
                    data = item.restaurantBasicInfoData.subtitle,
                    colorAttr = android.R.attr.textColorSecondary
                )
            )

            // The icon's code is shown as text in callIconView. Its colour is applied only when it
            // is set and resolves to a non-null colour; otherwise the current text colour stays.
            item.restaurantBasicInfoData.data?.callIcon?.let { callIcon ->
                val iconCode = callIcon.code
                callIconView.setText(iconCode)
                callIcon.color?.let {
                    callIconView.context.resolveColorWithAlpha(it)?.let { color ->
                        callIconView.setTextColor(color)
                    }
                }
            }

            // Only non-empty contact lists are bound. A null or empty list leaves both buttons
            // untouched.
            item.restaurantBasicInfoData.data?.contactInfo?.takeIf { it.isNotEmpty() }?.run {
                // Each number is captured in a local, so its click listener sends that exact
                // value.
                val firstNumber = this@run[0]
                primaryButton.setOnClickListener { this@bind.listener.onNumberClicked(firstNumber) }
                // Only the first two numbers are used; with three numbers, for example, the third
                // gets no button. The else-if branch is reached only with exactly one number,
                // because the list is known to be non-empty.
                if (size > 1) {
                    primaryButton.text = get(0)
                    secondaryButton.text = get(1)
                    secondaryButton.visibility = View.VISIBLE
                    val secondNumber = this@run[1]
                    secondaryButton.setOnClickListener { this@bind.listener.onNumberClicked(secondNumber) }
                } else if (this@run.size == 1) {
                    primaryButton.text = get(0)
                    secondaryButton.visibility = View.GONE
                }
            }

            // The background is loaded only when image data exists, with its optional cross-fade
            // settings converted for the image loader.
            item.restaurantBasicInfoData.backgroundImage?.let { imageData ->
                ZImageLoader.loadImageSimple(
                    backgroundView,
                    imageData.url,
                    imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                )
            }
        }
    }
}
