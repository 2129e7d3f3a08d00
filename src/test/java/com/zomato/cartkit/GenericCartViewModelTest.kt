/*
 * Tests GenericCartViewModel against a hand-written GenericCartApi whose fetchPage records the url
 * and body it is given. That fetchPage then either returns an empty page or throws an IOException.
 * Each test calls refreshCart and idles the main looper so the launched work runs to its end, then
 * reads pageLiveData.
 */
package com.zomato.cartkit

import android.os.Looper
import com.zomato.cartkit.genericcartV2.GenericCartApi
import com.zomato.cartkit.genericcartV2.GenericCartPageResponse
import com.zomato.cartkit.genericcartV2.GenericCartPaymentStatusResponse
import com.zomato.cartkit.genericcartV2.GenericCartPlaceOrderResponse
import com.zomato.cartkit.genericcartV2.GenericCartViewModel
import com.zomato.commons.network.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** The generic cart's refresh: the page is fetched again with the cart's params. */
@RunWith(RobolectricTestRunner::class)
class GenericCartViewModelTest {

    /**
     * Only fetchPage is answered; placing an order or fetching payment status throws.
     */
    private class Api(val fail: Boolean) : GenericCartApi {
        /**
         * Both fields are set on each fetchPage call, so the test sees exactly what the view model
         * sent.
         */
        var url: String? = null
        var body: HashMap<String, Any?>? = null
        override suspend fun placeOrder(url: String, body: HashMap<String, Any?>): GenericCartPlaceOrderResponse =
            throw UnsupportedOperationException()
        override suspend fun fetchPaymentStatus(url: String, body: HashMap<String, Any?>): GenericCartPaymentStatusResponse =
            throw UnsupportedOperationException()
        override suspend fun fetchPage(url: String, body: HashMap<String, Any?>, queryMap: HashMap<String, String>): GenericCartPageResponse {
            this.url = url
            this.body = body
            // The throw comes after recording, so a failed call still leaves its url and body
            // behind.
            if (fail) throw IOException("offline")
            return GenericCartPageResponse()
        }
    }

    @Test
    fun aRefreshSendsTheOrderToThePage() {
        val api = Api(fail = false)
        val viewModel = GenericCartViewModel(api, "cart/page")
        // Params put on the view model before the refresh are expected as entries of the page
        // request's body.
        viewModel.params["order"] = listOf("ticket")

        viewModel.refreshCart(true)
        // Runs the tasks queued on the main looper, so the refresh has finished before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("cart/page", api.url)
        assertEquals(listOf("ticket"), api.body?.get("order"))
        assertEquals(Resource.Status.SUCCESS, viewModel.pageLiveData.value?.status)
    }

    @Test
    fun aFailedRefreshLeavesItsError() {
        val viewModel = GenericCartViewModel(Api(fail = true), "cart/page")

        viewModel.refreshCart(false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Resource.Status.ERROR, viewModel.pageLiveData.value?.status)
        // The error's message is the thrown exception's message.
        assertEquals("offline", viewModel.pageLiveData.value?.message)
    }
}
