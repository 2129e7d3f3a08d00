/*
 * Looks up the popup layout's title, subtitle, separators, buttons and subtitle container by id,
 * so other code can bind data into them. It also keeps the communicator that button clicks are
 * routed to. Every findViewById expects its id to exist in the inflated layout.
 */
package payments.zomato.paymentkit.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class PopupViewHolder(itemView: View, val communicator: PopupCommunicator) {
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val separator1: ZSeparator = itemView.findViewById(R.id.separator1)
    /**
     * separator2 is typed as a plain View, unlike separator1, so only generic View methods apply
     * to it.
     */
    val separator2: View = itemView.findViewById(R.id.separator2)
    val positiveButton: ZButton = itemView.findViewById(R.id.positive_button)
    val negativeButton: ZButton = itemView.findViewById(R.id.negative_button)
    val verticalSubtitlesContainer: LinearLayout = itemView.findViewById(R.id.vertical_subtitles_container)

    val context: Context = itemView.context

    /**
     * Gives the root view a rounded white background, using the corner_radius dimension as the
     * radius.
     */
    init {
        AtomicViewUtils.setCornerBackground(context.resources.getDimension(R.dimen.corner_radius),
            ContextCompat.getColor(context, R.color.sushi_white),
            itemView)
    }
}
