/*
 * Holds the title and linear layout of one layout banner row, and sets a top padding from a
 * dimension resource when the holder is created.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class LayoutBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: ZTextView = view.findViewById(R.id.title)
    val linearLayout: View = view.findViewById(R.id.linear_layout)
    /**
     * Starts false, and nothing in this class reads or changes it, so any toggling is done by the
     * code that binds the row.
     */
    var isExpanded: Boolean = false

    init {
        AtomicViewUtils.applyPaddingData(view, LayoutConfigData(paddingTop = R.dimen.sushi_spacing_macro))
    }

    companion object
}
