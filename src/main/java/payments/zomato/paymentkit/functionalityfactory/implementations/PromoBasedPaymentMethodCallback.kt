/*
 * Reads the promo-based payment-method API response and does one of three things: hands back an
 * Intent for PromoPaymentMethodActivity, auto-selects one eligible instrument, or cancels the
 * handshake. Branching is by flowType. none_eligible and multiple_eligible pack their data and the
 * original request into a bundle stored under page_data, then return it wrapped in
 * PromoPaymentSelection.Failure. single_eligible converts the first present instrument through
 * HandlerRegistry.PAYMENT_METHOD_FACTORY and passes it to autoSelectPaymentMethod. An unknown flow
 * type, or a known one whose matching data is missing, cancels the handshake.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import payments.zomato.paymentkit.makePayment.PromoSelectionCallback
import payments.zomato.paymentkit.models.PromoPaymentSelection
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.promoforward.models.PromoBasedPaymentMethodsResponse
import payments.zomato.paymentkit.promoforward.views.PromoPaymentMethodActivity
import retrofit2.Call
import retrofit2.Response
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.PromoHandshakeCallback

/**
 * The Context is used only to build Intents; no activity is started from this class.
 */
class PromoBasedPaymentMethodCallback(
    private val handler: PromoBasedPaymentMethodHandlerImpl,
    private val context: Context,
    private val request: PromoBasedPaymentMethodRequest,
    callback: PromoHandshakeCallback
) : APICallback<ApiResponse2<PromoBasedPaymentMethodsResponse>>() {

    /**
     * Narrowed to PromoSelectionCallback, which must be a supertype of PromoHandshakeCallback for
     * this assignment to compile; both handshake methods are called through it.
     */
    private val callback: PromoSelectionCallback = callback

    /**
     * All failures, including a bad response routed from onResponse, end in onHandshakeCancelled.
     */
    override fun onFailure(call: Call<ApiResponse2<PromoBasedPaymentMethodsResponse>>, t: Throwable?) {
        callback.onHandshakeCancelled()
    }

    override fun onResponse(
        call: Call<ApiResponse2<PromoBasedPaymentMethodsResponse>>, response: Response<ApiResponse2<PromoBasedPaymentMethodsResponse>>
    ) {
        val apiResponse = response.body()
        val responseData = apiResponse?.data
        // Requires both an HTTP 2xx and a non-null data payload; a body whose data is null goes to
        // onFailure just like an error code.
        if (response.raw().isSuccessful == true && responseData != null) {
            // Declared once and assigned in whichever launch branch runs; the single_eligible
            // branch never builds one.
            val intent: Intent
            // A none_eligible type without noneEligibleData is not launched. It matches no later
            // branch and ends in onHandshakeCancelled.
            val isNoneEligible = responseData.flowType == "none_eligible"
                    && responseData.noneEligibleData != null
            if (isNoneEligible) {
                val bundle = Bundle()
                // The !! cannot fail because isNoneEligible already checked this field;
                // bottomSheetDisplayData is stored as is and may be null.
                bundle.putSerializable("none_eligible_data", responseData.noneEligibleData!!)
                bundle.putSerializable("bottom_sheet_data", responseData.bottomSheetDisplayData)
                bundle.putSerializable("promo_based_payment_method_request", request)
                intent = Intent(context, PromoPaymentMethodActivity::class.java)
                // Uses the same extras layout as the multiple_eligible branch: the flow type as a
                // string, plus the bundle under page_data.
                intent.putExtra("flow_type", responseData.flowType)
                intent.putExtra("page_data", bundle)
                // The Intent is only handed back inside PromoPaymentSelection.Failure; nothing
                // here starts it.
                callback.onHandshakeResult(PromoPaymentSelection.Failure(intent))


            }
            else if (responseData.flowType == "single_eligible" && responseData.singleEligibleData != null) {
                    // Non-null because of the check in the enclosing condition.
                    val singleEligibleData = responseData.singleEligibleData!!

                    // Instruments are tried in order: wallet, upi, bank, card. Only the first
                    // non-null one is selected. If all are null, neither onHandshakeResult nor
                    // onHandshakeCancelled is called.
                    if (singleEligibleData.wallet != null) {
                        // autoSelectPaymentMethod is called on the class, not on the handler
                        // field, and receives the same callback.
                        PromoBasedPaymentMethodHandlerImpl.autoSelectPaymentMethod(
                            HandlerRegistry.PAYMENT_METHOD_FACTORY.toInstrument(singleEligibleData.wallet!!),
                            callback
                        )
                    } else if (singleEligibleData.upi != null) {
                        PromoBasedPaymentMethodHandlerImpl.autoSelectPaymentMethod(
                            HandlerRegistry.PAYMENT_METHOD_FACTORY.toInstrument(singleEligibleData.upi!!),
                            callback
                        )
                    } else if (singleEligibleData.bank != null) {
                        PromoBasedPaymentMethodHandlerImpl.autoSelectPaymentMethod(
                            HandlerRegistry.PAYMENT_METHOD_FACTORY.toInstrument(singleEligibleData.bank!!),
                            callback
                        )
                    } else if (singleEligibleData.card != null) {
                        PromoBasedPaymentMethodHandlerImpl.autoSelectPaymentMethod(
                            HandlerRegistry.PAYMENT_METHOD_FACTORY.toInstrument(singleEligibleData.card!!),
                            callback
                        )
                    }


            } else if (responseData.flowType == "multiple_eligible"
                && responseData.multipleEligibleData != null
            ) {
                val bundle = Bundle()
                // Unlike the none_eligible branch, this stores the whole response object, not just
                // the multipleEligibleData field.
                bundle.putSerializable("multiple_eligible_data", responseData)
                bundle.putSerializable("promo_based_payment_method_request", request)
                intent = Intent(context, PromoPaymentMethodActivity::class.java)
                intent.putExtra("flow_type", responseData.flowType)
                intent.putExtra("page_data", bundle)
                callback.onHandshakeResult(PromoPaymentSelection.Failure(intent))
            } else {
                // Reached for an unknown flowType, or for a known one whose data is null.
                callback.onHandshakeCancelled()
            }
        } else {
            // Routes to onFailure with no throwable; onFailure does not read it.
            onFailure(call, null)
        }
    }


}
