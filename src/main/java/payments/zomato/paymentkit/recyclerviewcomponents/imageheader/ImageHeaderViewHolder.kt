package payments.zomato.paymentkit.recyclerviewcomponents.imageheader

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.ui.bindView

/** A section's header with an image: its image, title and the icon that folds the section. */
class ImageHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Told which header's icon was tapped. */
    interface ImageHeaderListener {
        fun onImageHeaderClick(headerItem: ImageHeaderData)
    }

    val imageView: Lazy<ZRoundedImageView> = view.bindView(R.id.image)
    val titleView: Lazy<ZTextView> = view.bindView(R.id.title)
    val iconView: Lazy<ZIconFontTextView> = view.bindView(R.id.icon)
}
