/*
 * Runs the ADCB touch-points page. It reads the payment request and card from the intent extras,
 * builds the view model around a repository, sends the touch-point form request, and wires the
 * view model's live data to the screen. The callback's answer goes through the repository live
 * data into the view model. The view model's points, message, navigate, error and payableAmount
 * outputs then drive the page title, the terms text, the card-payment screen, the terms web view
 * and the final result.
 */
package payments.zomato.paymentkit.adcbtouchpoints.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import okhttp3.FormBody
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointCallback
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointRepository
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModelFactory
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.ZCard
import com.zomato.commons.common.Event
import com.zomato.commons.common.EventObserver
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.databinding.AdcbTouchPointsBinding
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.verification.view.GenericWebViewFragment

class ADCBTouchPointsActivity : BaseActivity() {

    lateinit var viewModel: ADCBTouchPointsViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is the one used to start the container activity in the navigate
        // observer. RESULT_OK refreshes the payable amount, and any other result closes this page.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshPayableAmount()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_adcb_touchpoints_activity)
        ReviewsFeedUtils.trackEventWithDefaults("SDKADCBPageOpened")
        val intent = intent.extras
        // Both extras are required: if either is missing, the null is cast to a non-null type and
        // the cast throws.
        val paymentRequest: PaymentRequest =
                intent?.getSerializable("payment_request") as PaymentRequest
        val card: ZCard = intent?.getSerializable("card") as ZCard
        val repository =
                TouchPointRepository(PaymentsSdk.paymentMethodsRepository)
        val factory =
                ADCBTouchPointsViewModelFactory(
                    this,
                    paymentRequest, card,  repository)
        // ViewModelProvider returns the view model already kept for this activity if there is one,
        // so the factory only runs when none exists.
        viewModel = ViewModelProvider(this, factory).get(ADCBTouchPointsViewModel::class.java)
        //Make the get-touchpoint api call
        val builder = FormBody.Builder()
        // The form fields are read from the view model's request and card, not from the local
        // extras.
        HandlerRegistry.addFormFieldIfPresent(builder,
                "amount", viewModel.paymentRequest.amount)
        HandlerRegistry.addFormFieldIfPresent(builder,
                "credits_used", viewModel.paymentRequest.credits)
        HandlerRegistry.addFormFieldIfPresent(builder,
                "card_token", viewModel.card.cardToken)
        HandlerRegistry.addFormFieldIfPresent(builder,
                "card_id", viewModel.card.cardId.toString())

        // Loading is set before the call is enqueued so observers see it first; the callback later
        // replaces it with success or error. If api is null, no call is made and the state stays
        // loading.
        viewModel.repository.touchPointLiveData.value = Resource.loading()
        viewModel.repository.api?.getTouchpointsData(builder.build())
                ?.enqueue(TouchPointCallback(viewModel.repository))

        // Binds to a view inside the layout set by setContentView, so it must come after that
        // call.
        val binding: AdcbTouchPointsBinding =
                AdcbTouchPointsBinding.bind(findViewById(R.id.adcb_container))


        binding.viewModel = viewModel
        // The lifecycle owner lets the data-bound expressions in the layout follow live data
        // changes.
        binding.lifecycleOwner = this

        viewModel.points.observe(this) { handleMessage(it) }
        // Observed so the answer fills the page (the view model maps it as it passes).
        viewModel.touchPointsResult.observe(this) { }

        viewModel.navigate.observe(this, EventObserver {
            // The container screen gets the transaction amount and the card, and its result comes
            // back to onActivityResult under code 100.
            val buildBundle = HandlerRegistry.PAYMENT_METHOD_FACTORY.buildBundle(paymentRequest.transactionAmount, card)
            val containerIntent =
                    Intent(this, PaymentsFragmentContainerActivity::class.java)
            containerIntent.putExtras(buildBundle)
            startActivityForResult(containerIntent, 100)
        })

        // Type 0 makes the observer write each message into the title text, followed by a
        // clickable terms link.
        viewModel.message.observe(this, ActivityObserver(0, this, binding))

        // Each event carries a terms URL that TermsClickableSpan posts through errorSource. The
        // web view fragment is added on top of terms_fragment and placed on the back stack, so
        // Back removes it.
        viewModel.error.observe(this, EventObserver {
            ReviewsFeedUtils.trackEventWithDefaults("SDKADCBTermsClicked")
            val init = GenericWebViewFragment.InstructionIM(it)
            supportFragmentManager.beginTransaction().apply {
                val fragment =
                        GenericWebViewFragment()
                val args = Bundle()
                args.putSerializable("init_model", init)
                fragment.arguments = args
                add(
                        R.id.terms_fragment,
                        fragment,
                        "GenericWebViewFragment"
                )
                addToBackStack(null)
                commit()
            }
        })

        // The points redeemed go back to the payment
        // as its eligibility info, and the page closes with RESULT_OK.
        viewModel.payableAmount.observe(this) { touchPoint ->
            val eligibleMap = HashMap<String, String>()
            // The redeemed value is stored in its string form under the "touchpoint" key.
            eligibleMap["touchpoint"] = touchPoint.toString()
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_eligibility_info", eligibleMap))
            finish()
        }
    }

    /** The points the user holds title the page. */
    fun handleMessage(message: String) = setPageTitle(message)

    /**
     * Span for the terms link that ActivityObserver appends. A click posts termsUrl as an Event to
     * errorSource, which reaches the error observer in onCreate. A null URL does nothing.
     */
    class TermsClickableSpan(val activity: ADCBTouchPointsActivity): ClickableSpan() {
        override fun onClick(v: View) {
            val url = activity.viewModel.touchPointPageData.termsUrl
            if (url != null) {
                activity.viewModel.errorSource.value = Event(url)
            }
        }

        // Draws the link in the theme's accent colour with no underline.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = AtomicViewUtils.getThemeColor(R.attr.colorAccent, activity)
        }
    }

    companion object
}
