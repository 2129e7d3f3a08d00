/*
 * Holds the views of one tokenisation list row, looked up by id from the row layout through
 * bindView: a border view, a title text and a container for subtitle lines.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.paymentkit.ui.bindView

internal class TokenisationItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val borderView = view.bindView<View>(R.id.view)

    val titleView = view.bindView<ZTextView>(R.id.title)

    val subtitlesView = view.bindView<LinearLayout>(R.id.subtitles)

    companion object
}
