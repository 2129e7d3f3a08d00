package payments.zomato.paymentkit.recyclerviewcomponents.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.ui.bindView

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val titleView by view.bindView<View>(R.id.title)
    val subtitleView by view.bindView<View>(R.id.subtitle)
    val containerView by view.bindView<View>(R.id.container)
    val imageView by view.bindView<View>(R.id.image)

    companion object

    /**
     * Implemented by whoever handles banner taps. It receives the BannerData of the tapped banner.
     */
    interface BannerClickListener {
        fun onBannerClick(bannerData: BannerData)
    }
}
