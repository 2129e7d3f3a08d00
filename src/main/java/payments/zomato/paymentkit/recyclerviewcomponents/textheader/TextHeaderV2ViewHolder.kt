package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The newer section header's row: a highlight bar, the styled title and subtitle, and a right icon
 * (a tap folds the section), on a card whose corners and paddings the list sets.
 */
class TextHeaderV2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Told which section's header icon was tapped. */
    interface TextHeaderV2Listener {
        fun onTextHeaderV2Click(headerItem: TextHeaderV2)
    }

    val container: View = view.findViewById(R.id.container)
    val divider: View = view.findViewById(R.id.divider)
    val titleView: ZTextView = view.findViewById(R.id.title)
    val subtitle: ZTextView = view.findViewById(R.id.subtitle)
    val rightIcon: ZIconFontTextView = view.findViewById(R.id.right_icon)

    val defaultRadius: Float = view.resources.getDimension(R.dimen.sushi_spacing_base)
    val innerRadius: Float = view.resources.getDimension(R.dimen.sushi_spacing_mini)
    val topPadding: Int = view.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    val topPaddingWithRadius: Int = view.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
    val bottomPadding: Int = view.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
}
