package payments.zomato.paymentkit.tokenisation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import payments.zomato.paymentkit.ui.bind

/**
 * Child views are found by id through bind, so the item layout must contain view, title and
 * subtitles.
 */
internal class TokenisationItemViewHolder(view: View) : RecyclerView.q(view) {

    val view by view.bind<View>(R.id.view)

    val titleView by view.bind<View>(R.id.title)

    val subtitlesView by view.bind<View>(R.id.subtitles)

    companion object
}
