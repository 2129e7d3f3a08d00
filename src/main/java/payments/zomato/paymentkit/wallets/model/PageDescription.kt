/*
 * Row data holding a description string, tagged with recycler view type 1.
 */
package payments.zomato.paymentkit.wallets.model

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

class PageDescription(val description: String) : CustomRecyclerViewData() {
    init {
        type = 1
    }
}
