/*
 * Adapts a list-consuming callback to the helper. Each call passes the received orders, which may
 * be null, to showActiveOrders, together with the view, view data and size type fixed at
 * construction. The constructor's sizeType is passed on as activeOrderType.
 */
package com.zomato.android.zcommons.aerobar.database

import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData

internal class ActiveOrdersShowCallback(
    private val helper: ActiveOrderNoContentHelper,
    private val noContentView: NoContentView,
    private val noContentViewData: NoContentViewData,
    private val sizeType: Int
) : (List<ActiveOrderTable>?) -> Unit {

    override fun invoke(data: List<ActiveOrderTable>?) {
        helper.showActiveOrders(
            cachedOrders = data,
            noContentView = noContentView,
            noContentViewData = noContentViewData,
            activeOrderType = sizeType
        )
    }
}
