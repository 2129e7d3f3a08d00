package payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView

/** An image-with-description tile's row: its image, its line of text and the container a tap hits. */
class ImageWithDescriptionActions(view: View) : RecyclerView.ViewHolder(view) {

    /** Told which tile was tapped. */
    interface ItemClickListener {
        fun onItemClicked(data: ImageWithDescriptionData)
    }

    val container: View = view.findViewById(R.id.container)
    val imageView: ImageView = view.findViewById(R.id.image)
    val descriptionView: ZTextView = view.findViewById(R.id.description)
}
