package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.ui.bindView

/** A section's footer row: its text (a part of it tappable) on a card with rounded corners. */
class SectionFooterActions(view: View) : RecyclerView.ViewHolder(view) {

    /** Told which footer was tapped. */
    interface FooterItemListener {
        fun onFooterItemClicked(item: FooterItem)
    }

    val textView: ZTextView = view.findViewById(R.id.footer_text)
    val containerView: Lazy<View> = view.bindView(R.id.container)
    val cornerRadius: Int = view.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
}
