package payments.zomato.paymentkit.recyclerviewcomponents.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.ui.findViewLazy

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val titleView by findViewLazy<View>(view, R.id.title)
    val subtitleView by findViewLazy<View>(view, R.id.subtitle)
    val containerView by findViewLazy<View>(view, R.id.container)
    val imageView by findViewLazy<View>(view, R.id.image)

    companion object

    /**
     * Implemented by whoever handles banner taps. It receives the BannerData of the tapped banner.
     */
    interface BannerClickListener {
        fun onBannerClick(bannerData: BannerData)
    }
}
