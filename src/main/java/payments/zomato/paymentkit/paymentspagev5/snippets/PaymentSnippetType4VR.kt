/*
 * Links PaymentSnippetType4Data items to their view in the recycler rendering setup. Each new
 * holder wraps a fresh PaymentSnippetType4View built from the parent's context, with no
 * attributes, style 0 and the shared interaction, which may be null. spanCount defaults to 1.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class PaymentSnippetType4VR @JvmOverloads constructor(
    private val interaction: PaymentSnippetType4View.PaymentSnippetType4Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<PaymentSnippetType4Data>(
    PaymentSnippetType4Data::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<PaymentSnippetType4Data> {
        return PaymentSnippetType4View(parent.context, null, 0, interaction).let {
            DelegatingViewHolder(it, it)
        }
    }
}
