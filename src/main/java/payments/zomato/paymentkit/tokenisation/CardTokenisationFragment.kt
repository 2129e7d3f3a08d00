/*
 * Runs the card tokenisation page: a header, a list of payment items, and a no-content view that
 * serves as loader and retry screen. On view creation it reads TokenisationInitData from the
 * arguments, gets a TokenisationViewModel, observes its LiveData streams and asks it to load the
 * cards. Activity results drive verification: request 10 brings a popup response that either
 * launches the flow from FlowIntentResolver as request 11 or reports failure, and request 11
 * brings that flow's outcome. Each finished outcome logs an event, shows the stored popup's
 * success or failure state in an alert box and reloads the cards.
 */
package payments.zomato.paymentkit.tokenisation

import com.zomato.android.zcommons.genericForm.UiUpdateObserver
import android.widget.Toast
import androidx.camera.view.d_2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.ui.PaymentViewBinder
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.LambdaViewModelFactory
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.flowfactory.helper.FlowIntentResolver
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.models.Response.TokenisationPopupWrapper
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.ui.molecules.alertboxtype2.AlertBoxType2Data
import payments.zomato.paymentkit.ui.molecules.alertboxtype2.AlertBoxType2Fragment

class CardTokenisationFragment : Fragment(), AlertBoxType2Fragment.DismissListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Null until onViewCreated runs, so every ?. call on it, including the reloads in
     * onActivityResult, is skipped before then.
     */
    internal var viewModel: TokenisationViewModel? = null

    var adapter: CardTokenisationAdapter? = null

    var initData: TokenisationInitData? = null
    /**
     * Set from the request 10 response and read by the request 11 branch for its alert states, so
     * it must still hold that value when the second result arrives; it is kept only in memory.
     */
    var popupWrapper: TokenisationPopupWrapper? = null
    /**
     * Its cardId goes into the tracking events and the PaymentRequest, or an empty string when it
     * or its id is null.
     */
    var cardData: ZCard? = null

    /**
     * Assigned in onViewCreated; reading these lateinit views before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var noContentView: PaymentsNoContentView
    lateinit var iconView: ZIconFontTextView
    lateinit var recyclerView: RecyclerView

    var titleView: ZTextView? = null
    var subtitleView: ZTextView? = null
    var imageView: ZRoundedImageView? = null

    // region lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.payments_fragment_card_tokenisation, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        noContentView = view.findViewById(R.id.ncv)
        iconView = view.findViewById(R.id.icon)
        recyclerView = view.findViewById(R.id.rv)
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        imageView = view.findViewById(R.id.image)

        // Read before the ViewModel is built because the factory lambda below captures it; with
        // as?, a missing or differently typed argument gives null instead of throwing.
        this.initData = arguments?.getSerializable("init_data") as? TokenisationInitData

        // A retry loads the cards again, the icon closes.
        noContentView.setRetryClickListener { viewModel?.loadCardTokenisation() }
        iconView.setOnClickListener { activity?.finish() }
        adapter = CardTokenisationAdapter(CardTokenisationClickEvent(this))
        recyclerView.adapter = adapter

        // ViewModelProvider calls the factory lambda only when this fragment has no stored
        // TokenisationViewModel yet, so after a configuration change the old instance is reused
        // with its original initData and context reference.
        viewModel = ViewModelProvider(
            this,
            LambdaViewModelFactory {
                TokenisationViewModel(
                    WeakReference(context),
                    initData
                )
            }).get(TokenisationViewModel::class.java)

        // Each observer is bound to viewLifecycleOwner, so it stops at onDestroyView and is not
        // registered twice when the view is created again.
        viewModel?.run {
            // The page observes its header, the cards, a popup, the no-content view and the
            // progress.
            headerLive.observe(viewLifecycleOwner) { header ->
                val headerData = header as HeaderData
                PaymentViewBinder.bindText(titleView, headerData.title, null)
                PaymentViewBinder.bindText(subtitleView, headerData.subtitle, null)
                // Without a background url the image hides; the texts are bound either way.
                headerData.bgImageUrl?.let { ZImageLoader.loadImageSimple(imageView, it, null) }
                    ?: run { imageView?.visibility = View.GONE }
            }
            itemsLive.observe(viewLifecycleOwner) { adapter?.submitList(it as List<PaymentItem>?) }
            messageLive.observe(viewLifecycleOwner, d_2(this@CardTokenisationFragment, 21))
            popupLive.observe(viewLifecycleOwner, UiUpdateObserver(this@CardTokenisationFragment, 17))
            // This stream and progressVisibleLive both set the no-content view's visibility, so
            // whichever emits last decides whether it shows.
            loadingVisibleLive.observe(viewLifecycleOwner) {
                noContentView.visibility = if (it as Boolean) View.VISIBLE else View.GONE
            }
            progressVisibleLive.observe(viewLifecycleOwner) {
                // The no-content view loads while the cards are fetched and goes once they (or an
                // error message) arrive.
                if (it == true) {
                    noContentView.visibility = View.VISIBLE
                    noContentView.showLoading()
                } else {
                    noContentView.visibility = View.GONE
                }
            }
        }

        // Runs on every view creation, so a reused ViewModel also reloads the cards.
        viewModel?.loadCardTokenisation()
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 10 and 11 are handled; any other request code, or a result code not
        // listed under them, leaves the page unchanged.
        when (requestCode) {
            // popup result; on success it continues into the verification flow (request 11)
            10 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A missing extra or an object of another type gives null, and then
                        // nothing below runs, not even a reload.
                        val paymentResponse =
                            data?.extras?.getSerializable("make_payment_response") as? MakePaymentResponse
                        paymentResponse?.let { popupResponse ->
                            popupWrapper = popupResponse.tokenisationPopup
                            context?.let { context ->
                                if (popupResponse.status != "failed") {
                                    // Built from PaymentsSdk's global service type and country id
                                    // plus the card id string, which is empty when no card is
                                    // known.
                                    val paymentRequest = PaymentRequest(
                                        serviceType = PaymentsSdk.globalServiceType,
                                        countryId = PaymentsSdk.globalCountryId,
                                        cardId = cardData?.cardId?.toString() ?: "",
                                    )

                                    val flowIntentResolver =
                                        FlowIntentResolver(context, popupResponse, paymentRequest)
                                    // Request code 11 sends the flow's result back into the second
                                    // branch of this method.
                                    startActivityForResult(
                                        flowIntentResolver.resolveFlowIntent(),
                                        11
                                    )
                                } else {
                                    ReviewsFeedUtils.trackEventWithDefaults(
                                        "SDKVerifiedFailLoaded", cardData?.cardId?.toString()
                                            ?: "", null, null, "deeplink"
                                    )
                                    AlertBoxHelper.show(
                                        childFragmentManager,
                                        popupWrapper?.failureState, false
                                    )
                                    viewModel?.loadCardTokenisation()
                                }
                            }
                        }
                    }

                }
            }
            // verification flow result
            11 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Only a "success" status extra counts as success; a missing extra or any
                        // other value takes the failure path.
                        if (data?.extras?.getString("status") == "success") {
                            ReviewsFeedUtils.trackEventWithDefaults(
                                "SDKVerifiedSuccessLoaded", cardData?.cardId?.toString()
                                    ?: "", null, null, "deeplink"
                            )
                            // If no request 10 result set popupWrapper in this fragment instance,
                            // a null state is passed to the helper.
                            AlertBoxHelper.show(
                                childFragmentManager,
                                popupWrapper?.successState, false
                            )
                        } else {
                            ReviewsFeedUtils.trackEventWithDefaults(
                                "SDKVerifiedFailLoaded", cardData?.cardId?.toString()
                                    ?: "", null, null, "deeplink"
                            )
                            AlertBoxHelper.show(
                                childFragmentManager,
                                popupWrapper?.failureState, false
                            )
                        }
                        viewModel?.loadCardTokenisation()
                    }
                    // Backing out of the flow is handled like a failed verification: the same
                    // event, the failure alert and a reload.
                    Activity.RESULT_CANCELED -> {
                        ReviewsFeedUtils.trackEventWithDefaults(
                            "SDKVerifiedFailLoaded", cardData?.cardId?.toString() ?: "",
                            null, null, "deeplink"
                        )
                        AlertBoxHelper.show(childFragmentManager, popupWrapper?.failureState, false)
                        viewModel?.loadCardTokenisation()
                    }
                }
            }
        }
    }

    /**
     * Only data with shouldFinishActivity set to true closes the activity; null data or false
     * leaves the page open.
     */
    override fun onAlertDismissed(item: AlertBoxType2Data?) {
        if (item?.shouldFinishActivity == true) {
            activity?.finish()
        }
    }
}
