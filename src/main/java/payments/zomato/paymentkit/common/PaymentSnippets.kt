/*
 * Builds the renderer list that a payments page's list uses to draw the kit's snippets. Types 1 to
 * 3 are adapted by the private wrapper from a data class and a view-making lambda. Types 4 and 5
 * come with their own renderers. Every view is given the same interaction object.
 */
package payments.zomato.paymentkit.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4VR
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5VR

/** The renderers of the kit's payment snippets (types 1 to 5), all reporting to one interaction. */
object PaymentSnippets {

    /**
     * The list always holds the five kit renderers first, in type order. The caller's extra
     * renderers are appended after them. With the default empty list, exactly five entries come
     * back.
     */
    fun getPaymentSnippetRenderers(
        interaction: PaymentsSnippetInteractionProviderImpl,
        extraRenderers: List<Any?> = emptyList(),
    ): List<Any?> = listOf<Any?>(
        PaymentSnippetVR(PaymentSnippetType1Data::class.java) { PaymentSnippetType1View(it, interaction = interaction) },
        PaymentSnippetVR(PaymentSnippetType2Data::class.java) { PaymentSnippetType2View(it, interaction = interaction) },
        PaymentSnippetVR(PaymentSnippetType3Data::class.java) { PaymentSnippetType3View(it, interaction = interaction) },
        PaymentSnippetType4VR(interaction),
        PaymentSnippetType5VR(interaction),
    ) + extraRenderers

    /**
     * Pairs a snippet data class with a lambda that makes its view. The class tells the base
     * renderer which items this renderer handles.
     */
    private class PaymentSnippetVR<D : UniversalRvData>(
        clazz: Class<D>,
        private val create: (Context) -> DataBindable<D>,
    ) : SnippetViewRenderer<D>(clazz) {
        /**
         * The lambda's result serves as both the holder's view and its binder. It must therefore
         * be a View as well as DataBindable, or the cast throws ClassCastException.
         */
        override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<D> =
            create(parent.context).let { DelegatingViewHolder(it as View, it) }
    }
}
