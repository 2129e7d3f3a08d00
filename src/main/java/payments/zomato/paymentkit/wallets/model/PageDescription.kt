package payments.zomato.paymentkit.wallets.model

import payments.zomato.paymentkit.ui.sexyadapter.CustomRecyclerViewData

class PageDescription(val description: String) : CustomRecyclerViewData() {
    init {
        type = 1
    }
}
