/*
 * Gathers separate handler objects behind one object that implements all five handler interfaces,
 * so code that needs any of them can be given this single instance. Each override passes its
 * arguments to one stored handler and returns that handler's result. The object holds no state
 * beyond the handler references.
 */
package payments.zomato.paymentkit.functionalityfactory

import android.app.Activity
import android.content.Context

import java.util.HashMap

import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.PromoHandshakeCallback

import payments.zomato.paymentkit.functionalityfactory.interfaces.DefaultPaymentMethodLauncher
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentActionMarker
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentHelperFactory
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentMethodLauncher
import payments.zomato.paymentkit.functionalityfactory.interfaces.PromoPaymentHandler
import payments.zomato.paymentkit.makePayment.MakePaymentCallback
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState
import payments.zomato.paymentkit.topupwallet.view.PaymentStatusListener

/**
 * Implements the handler interfaces by forwarding each call to the matching constructor argument,
 * so one object can be passed wherever any of them is expected. Arguments are passed through
 * unchanged.
 */
class PaymentFunctionalityFactory(val defaultPaymentMethodHandler: DefaultPaymentMethodLauncher,
                                  val processPaymentHandler: PaymentMethodLauncher,
                                  paymentInformationHandler: PaymentActionMarker,
                                  val eligibilityForPaymentHandler: PaymentHelperFactory,
                                  val promoBasedPaymentMethodHandler: PromoPaymentHandler): DefaultPaymentMethodLauncher, PaymentMethodLauncher, PaymentActionMarker, PaymentHelperFactory, PromoPaymentHandler{

    /**
     * Results come back through makePaymentCallback rather than a return value, so this override
     * returns as soon as the delegate call does.
     */
    override fun startDefaultPaymentMethod(
            makePaymentCallback: MakePaymentCallback,
            request: DefaultPaymentMethodRequest,
            context: Context
    ) {
        // Pure delegation.
        defaultPaymentMethodHandler.startDefaultPaymentMethod(makePaymentCallback, request, context)
    }

    /**
     * Returns the delegate's RedirectState as is. RedirectState is also the type
     * FactoryPaymentDispatcher.dispatch yields for the same kind of request and instrument pair.
     */
    override fun createPaymentHelper(paymentInformationActivity: Activity, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): RedirectState {
        return eligibilityForPaymentHandler.createPaymentHelper(paymentInformationActivity, paymentRequest, paymentInstrument)
    }


    /**
     * paymentState has the same String-to-String map type that ApplicationPaymentDispatcher
     * produces. The map object itself is passed on, so any changes the delegate makes to it are
     * visible to the caller.
     */
    override fun startPaymentFlow(
            activity: Activity,
            paymentRequest: PaymentRequest,
            paymentInstrument: PaymentInstrument,
            paymentStatusListener: PaymentStatusListener,
            paymentState: HashMap<String, String>,
            request: PaymentMethodRequest?
    ) {
        // request may be null and is forwarded as null, leaving that case to
        // processPaymentHandler.
        processPaymentHandler.startPaymentFlow(activity, paymentRequest, paymentInstrument, paymentStatusListener, paymentState,request)
    }

    /**
     * paymentInstrument is nullable and is handed over unchanged. This returns nothing, so the
     * outcome reaches the caller only through callback.
     */
    override fun handlePromoFlow(context: Context, request: PromoBasedPaymentMethodRequest, callback :PromoHandshakeCallback, paymentInstrument: PaymentInstrument?) {
        promoBasedPaymentMethodHandler.handlePromoFlow(context, request,callback,paymentInstrument)
    }


}
