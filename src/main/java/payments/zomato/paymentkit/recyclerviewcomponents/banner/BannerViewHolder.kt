/*
 * Holds the title, subtitle, container and image views of one banner row so that an adapter can
 * fill them from banner data. The nested listener is the callback type for a banner tap.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.banner

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.ui.bindView

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val titleView by view.bindView<ZTextView>(R.id.title)
    val subtitleView by view.bindView<ZTextView>(R.id.subtitle)
    val containerView by view.bindView<View>(R.id.container)
    val imageView by view.bindView<ImageView>(R.id.image)

    companion object

    /**
     * The callback receives the BannerData of the banner that was tapped.
     */
    interface BannerClickListener {
        fun onBannerClick(bannerData: BannerData)
    }
}
