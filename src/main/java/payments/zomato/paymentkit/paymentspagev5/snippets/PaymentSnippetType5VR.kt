/*
 * Links PaymentSnippetType5Data items to their view in the recycler rendering setup. Each new
 * holder wraps a fresh PaymentSnippetType5View built from the parent's context, with no
 * attributes, style 0 and the shared listener, which may be null. spanCount defaults to 1.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class PaymentSnippetType5VR @JvmOverloads constructor(
    private val interaction: PaymentSnippetType5View.PaymentSnippetType5Listener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<PaymentSnippetType5Data>(
    PaymentSnippetType5Data::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<PaymentSnippetType5Data> {
        return PaymentSnippetType5View(parent.context, null, 0, interaction).let {
            DelegatingViewHolder(it, it)
        }
    }

}
