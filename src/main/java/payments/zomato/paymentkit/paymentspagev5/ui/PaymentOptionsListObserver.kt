/*
 * Applies list updates from the fragment's streams to its adapter. The kind value picks one of
 * three branches: replace one snippet in collapsed form, reset the whole item list, or merge
 * refreshed wallet data into snippets already in the adapter. Each branch casts the untyped value,
 * so the observer must be registered on a stream whose type matches its kind.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsItem
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data

// kind selects which of the fragment's streams this observer handles
class PaymentOptionsListObserver(
    val fragment: PaymentOptionsFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val snippet = value as PaymentSnippetType1Data
                // The snippet is collapsed before it is handed back, so the replaced row is always
                // shown collapsed.
                snippet.isExpanded = false
                fragment.adapter?.replaceItem(snippet)
            }
            1 -> {
                val list = value as List<UniversalRvData>?
                fragment.adapter?.setItems(list!!)
            }
            else -> {
                // Updates the last matching wallet snippet with the refreshed wallet data
                (value as List<GetAllWalletsItem>?)?.forEach { item ->
                    fragment.adapter?.items?.findLast {
                        // Matching is by id among PaymentSnippetType1Data items only. For each
                        // wallet, only the last match is updated, and wallets with no match are
                        // skipped.
                        it is PaymentSnippetType1Data && item.id == it.id
                    }?.let { snippet ->
                        snippet as PaymentSnippetType1Data
                        snippet.subtitleData = item.subtitleData
                        snippet.clickAction = item.clickAction
                        fragment.adapter?.replaceItem(snippet)
                    }
                }
            }
        }
    }

}
