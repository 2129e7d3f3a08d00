/*
 * Checks where ReviewsFeedUtils.trackOrderTransaction places its arguments in the row it hands to
 * the payments tracker. A PaymentsTracker installed on the PaymentsSdk singleton collects each
 * row. tearDown clears that tracker so later tests do not feed this recorder.
 */
package com.zomato.reviewsFeed.utils

import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.zomato.commons.network.NetworkContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.PaymentsTracker

/** The payments kit's order transaction row: the table's columns in its order. */
@RunWith(RobolectricTestRunner::class)
class OrderTransactionTrackingTest {
    @After
    fun tearDown() {
        // The tracker is static state on PaymentsSdk, so it has to be reset after every test.
        PaymentsSdk.paymentsTracker = null
    }

    @Test
    fun rowFollowsTheTablesColumnOrder() {
        NetworkContextHolder.context = ApplicationProvider.getApplicationContext()
        val rows = ArrayList<List<Any?>>()
        // tableTrackingMethod receives each row as a list of column values in table order.
        PaymentsSdk.paymentsTracker = PaymentsTracker(tableTrackingMethod = { rows.add(it) })

        ReviewsFeedUtils.trackOrderTransaction(
            AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW,
            AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_SUCCESS,
            AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED,
            orderId = "order-1",
            trackId = "track-1",
            responseCode = 200,
            isFallbackPaymentMethod = true
        )

        // single() also proves the call produced exactly one row. The indices below pin the column
        // positions: event name 0, payment API status 3, flow state 6, order id 12, track id 14,
        // response code 23 and fallback flag 31. The other columns are not checked.
        val row = rows.single()
        assertEquals(AppOrderTransactionMetrics.EventName.EVENT_COMPLETE_PAYMENT_FLOW, row[0])
        assertEquals(AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_SUCCESS, row[3])
        assertEquals(AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED, row[6])
        assertEquals("order-1", row[12])
        assertEquals("track-1", row[14])
        assertEquals(200, row[23])
        assertEquals(true, row[31])
    }
}
