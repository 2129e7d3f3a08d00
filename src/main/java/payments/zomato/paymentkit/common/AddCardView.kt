package payments.zomato.paymentkit.common

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

object AddCardView {

    /** The list items of a page's snippets, as the host's provider makes them; empty without one. */
    fun buildItemList(items: List<*>?): ArrayList<UniversalRvData> =
        RequestHeaders.provider?.convertSnippets(items) ?: ArrayList()
}
