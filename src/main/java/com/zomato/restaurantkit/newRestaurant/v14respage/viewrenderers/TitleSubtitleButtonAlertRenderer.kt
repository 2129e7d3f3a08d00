/*
 * Renders offer card rows whose description line joins a colored subtitle and a tappable button
 * label. createViewHolder inflates item_card_offers_layout into a DescriptionOfferViewHolder tied
 * to the page interaction listener. bindItem loads the optional logo and builds the description
 * from two spannable parts, one per source field, before setting it on the description view.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TitleSubtitleButtonAltertRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.AlertClickableSpan
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.DescriptionOfferViewHolder
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.zimageloader.ZImageLoader

class TitleSubtitleButtonAlertRenderer(val interaction: ResPageInteractionListener) : BaseViewRenderer2<TitleSubtitleButtonAltertRendererData, RecyclerView.ViewHolder>(TitleSubtitleButtonAltertRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = DrawableHelper.inflateChecked(parent, "parent", R.layout.item_card_offers_layout, parent, false)
        return DescriptionOfferViewHolder(view,interaction)
    }

    override fun bindItem(item: TitleSubtitleButtonAltertRendererData, holder: RecyclerView.ViewHolder?) {
        super.bindItem(item, holder)
        val data = item
        // A holder of another type casts to null, and then only the base binding runs.
        val vh = holder as? DescriptionOfferViewHolder

        // The logo loads only when both the image and its url are present.
        vh?.let { description ->
            data.titleSubtitleImageAlertData?.image?.let {image ->
                image.url?.let { url: String ->
                    ZImageLoader.loadImageSimple(description.offerLogoImage, url, null)
                }
            }

            var buttonText: String? = ""

            val spannableString = SpannableStringBuilder("")
            val subtitleSpan = SpannableStringBuilder("")
            val buttonSpan = SpannableStringBuilder("")

            val descriptionView = description.description

            data.titleSubtitleImageAlertData?.let {
                it.subtitle?.let { subtitleData ->
                    val subtitle = subtitleData.text
                    subtitleSpan.append(subtitle ?: "")
                    // The separator follows a non-empty subtitle only, and the color span below
                    // covers the subtitle text but not the separator. For example, subtitle "Flat
                    // 20% off" with button "Know more" gives "Flat 20% off - Know more", with grey
                    // 700 (the default) on characters 0 to 12.
                    if (!subtitle.isNullOrEmpty()){
                        subtitleSpan.append(" - ")
                    }

                    val subtitleColorData = subtitleData.color ?: ColorData("grey", "700", null, null)
                    val textColor = AtomicViewUtils.resolveColor(descriptionView.context,subtitleColorData)
                    if (textColor != null && subtitle != null) {
                        subtitleSpan.setSpan(ForegroundColorSpan(textColor), 0, subtitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                it.button?.let { button ->
                    buttonText = button.text
                }
                val buttons = buttonText
                // A non-empty label is appended, and the whole button part is then covered by an
                // AlertClickableSpan that holds the card data and the button color, which is red
                // 400 when none is given.
                if (!buttons.isNullOrEmpty()) {
                    buttonSpan.append(buttons.toString())
                }
                if (buttons != null) {
                    val buttontextColorData = it.button?.color ?: ColorData("red", "400", null, null)
                    buttonSpan.setSpan(AlertClickableSpan(description,data,buttontextColorData), 0, buttonSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // Appending the builders carries their spans over, so in the example the button span
            // ends up on characters 15 to 24.
            spannableString.append(subtitleSpan)
            spannableString.append(buttonSpan)

            // LinkMovementMethod sends taps to clickable spans in the text, and without it the
            // button label would not respond.
            descriptionView.movementMethod = LinkMovementMethod.getInstance()
            descriptionView.text = spannableString
        }
    }


}
