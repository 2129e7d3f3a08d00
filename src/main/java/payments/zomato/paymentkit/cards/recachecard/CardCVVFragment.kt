/*
 * Fragment that asks for a saved card's CVV and submits it through CardCVVViewModel, keeping the
 * screen in step with that view model's LiveData. onActivityCreated reads the CardRecacheModel
 * argument, builds the repository, factory and view model, draws the optional top banner and then
 * registers every observer, so the view model must exist before anything reads it. Several
 * observers (loading, data state, CVV length, proceed flag) all set the pay button's enabled
 * state, so whichever emits last decides it. Consent travels through an AlertBoxFragment whose
 * callbacks set consentChecked and resubmit, and a back press logs an event and finishes the
 * hosting activity.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.databinding.CardCvvBinding
import payments.zomato.paymentkit.paymentszomato.model.AlertBoxData
import payments.zomato.paymentkit.promoforward.views.AlertBoxFragment
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.ui.atoms.PaymentsOtpEditText
import payments.zomato.paymentkit.ui.utils.ColorUtils

/**
 * Implements AlertBoxListener so the consent dialog opened from consentMessage reports back here.
 */
class CardCVVFragment : Fragment(), AlertBoxFragment.AlertBoxListener {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CardCvvBinding
    /**
     * Assigned in onActivityCreated, so the back handler and the AlertBox callbacks depend on that
     * having run.
     */
    lateinit var viewModel: CardCVVViewModel

    /**
     * As soon as the consent alert is shown, the CVV is submitted with consent cleared.
     */
    override fun onDialogShown(dialog: Dialog) {
        viewModel.consentChecked.value = false
        viewModel.submitCvv()
    }

    /**
     * Tapping the alert's action submits again, this time with consent set.
     */
    override fun onAlertBoxAction(dialog: Dialog, data: AlertBoxData) {
        viewModel.consentChecked.value = true
        viewModel.submitCvv()
    }

    override fun onDialogDismissed() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseActivity).setPageTitle(resources.getString(R.string.payments_enter_cvv));
        val repository = CardRecacheRepository(PaymentsSdk.winecellarService)
        // requireArguments throws when no arguments were set, and the cast fails when the key is
        // absent or holds another type.
        val model = requireArguments().getSerializable(
            "recache_card_model"
        ) as CardRecacheModel
        val factory = CardRecacheViewModelFactory(
            this,
            model,
            repository,
            requireActivity().application
        );
        // Scoped to this fragment, so the factory only runs when no CardCVVViewModel is stored
        // yet, for example after a rotation the existing one is reused.
        viewModel = ViewModelProvider(this,factory).get(
            CardCVVViewModel::class.java);
        // Null when the card or its id is null, and the event is tracked with a null id.
        val zid = model.zCard?.cardId?.toString()
        ReviewsFeedUtils.trackEventWithDefaults(
            "SDKEnterCVVLoaded", zid,
            model.amount, extra = model.source)
        // Hands the view model to the layout's data-binding expressions.
        binding.setViewModel(viewModel)
        // Starts disabled; the later observers enable it once a valid state arrives.
        binding.payButton.setButtonEnabled(false)
        binding.saveCardCheckBox.setOnClickListener {
            // Toggles consent: null or false becomes true, true becomes false.
            viewModel.consentChecked.value = viewModel.consentChecked.value != true
        }
        binding.payButton.setOnClickListener {
            viewModel.submitCvv()
        }

        val cardCvv = model.zCard.cardCvvDetails
        val topBanner = cardCvv?.topBannerData
        // The banner only shows when the CVV details carry topBannerData; GONE otherwise removes
        // it from the layout entirely.
        if(topBanner != null){
            binding.rootLayout.visibility = View.VISIBLE
            topBanner.iconData?.let {  iconData ->
                iconData.code?.let { code ->
                    val iconCode = AtomicViewUtils.decodeHtmlEntity(code)
                    // The icon colour is fixed and ignores any colour in the banner data.
                    val iconColor = R.color.sushi_blue_500
                    AtomicViewUtils.setZIconData(binding.iconBack,
                        ZIconData.create(
                            null, iconCode, iconColor, null)
                    )
                }
            }
            PaymentViewBinder.bindText(binding.errorText, topBanner.titleData?.text, null)
            // Background and border colours come from the banner's colour strings; the two
            // dimension resources give the remaining size arguments.
            AtomicViewUtils.setBackgroundAndBorder(
                binding.rootLayout,
                ColorUtils.parseColor(topBanner.bgColor),
                resources.getDimensionPixelSize(R.dimen.size_8),
                ColorUtils.parseColor(topBanner.borderColor),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
        }else{
            binding.rootLayout.visibility = View.GONE
        }

        // Keeps the button disabled while a request is loading.
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.payButton.setButtonEnabled(isLoading != true)
        }
        // The card being tokenised is verified once its CVV is cached again; the verification's
        // answer goes back to the caller before the screen closes.
        viewModel.repo.cardRecacheResult.observe(viewLifecycleOwner) { resource ->
            if (resource?.status == Resource.Status.SUCCESS && model.isTokenisationFlow) viewModel.verifyCard()
        }
        // Registered before the lambda below, so for each emission it runs first.
        viewModel.dataState.observe(viewLifecycleOwner, CvvResultObserver(this, 1))
        viewModel.dataState.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                // Success closes the whole hosting activity, not just this fragment.
                Resource.Status.SUCCESS -> requireActivity().finish()
                Resource.Status.ERROR -> binding.payButton.setButtonEnabled(true)
                Resource.Status.LOADING -> binding.payButton.setButtonEnabled(false)
                else -> {}
            }
        }
        viewModel.titleText.observe(viewLifecycleOwner) { title ->
            title?.let { (requireActivity() as BaseActivity).setPageTitle(it) }
        }
        viewModel.headerText.observe(viewLifecycleOwner) { header ->
            binding.payButton.setText(header)
        }
        // The consent checkbox appears only when the view model has a consent token.
        viewModel.consentToken.observe(viewLifecycleOwner) { token ->
            binding.saveCardCheckBox.visibility = if (token == null) View.GONE else View.VISIBLE
        }
        // Enables pay only when the entered CVV is exactly the required length, e.g. length 3 with
        // "12" stays disabled; this reruns only when cvvLength changes, not on typing.
        viewModel.cvvLength.observe(viewLifecycleOwner) { length ->
            binding.payButton.setButtonEnabled(viewModel.cvvText.value?.length == length)
        }
        binding.otpInput.setOtpListener(object : PaymentsOtpEditText.OtpListener {
            override fun onTextChanged(text: String) {
                // Both partial and completed input overwrite cvvText, so it always mirrors the
                // field.
                viewModel.cvvText.value = text
            }

            override fun onTextCompleted(text: String) {
                viewModel.cvvText.value = text
            }
        })
        viewModel.cvvHelpTitle.observe(viewLifecycleOwner) { helpTitle ->
            binding.otpInput.contentDescription = helpTitle
        }
        viewModel.consentMessage.observe(viewLifecycleOwner) { alertBoxData ->
            if (alertBoxData.isNullOrEmpty()) return@observe
            // Ask for the user's consent before the CVV is submitted
            AlertBoxFragment.newInstance(
                this,
                null,
                alertBoxData,
                true
            ).show(childFragmentManager, AlertBoxFragment::class.java.name)
        }
        // Any emission, whatever its value, opens the CVV help sheet.
        viewModel.popUp.observe(viewLifecycleOwner) {
            CardCvvBoldTitleAction(this).invoke()
        }
        binding.saveCardCheckBox.setOnClickListener {
            viewModel.consentChecked.value = viewModel.consentChecked.value != true
        }
        // Only true finishes the activity; false or null are ignored.
        viewModel.closeScreen.observe(viewLifecycleOwner) { close ->
            if (close == true) requireActivity().finish()
        }
        viewModel.proceedEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.payButton.setButtonEnabled(enabled == true)
        }
        // Clears only the view model's value; the input field changes only if the layout binds it
        // to cvvText.
        viewModel.resetCvv.observe(viewLifecycleOwner) { reset ->
            if (reset == true) viewModel.cvvText.value = null
        }
        viewModel.requestCvvFocus.observe(viewLifecycleOwner) { focus ->
            if (focus == true) binding.otpInput.requestFocus()
        }

        // Focus the CVV input and open the keyboard
        binding.otpInput.requestFocus()
        // Passes the fragment's root view, not the CVV field, to showSoftInput, and does nothing
        // when the view is null.
        view?.let {
            val inputMethodManager =
                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback: OnBackPressedCallback

        // Register the back handler only while the activity is neither finishing nor destroyed
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                // Enabled from the start, so it replaces the default back behaviour of popping the
                // fragment.
                callback = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Reads viewModel, so it relies on onActivityCreated having already
                        // assigned it.
                        ReviewsFeedUtils.trackEventWithDefaults(
                            "SDKEnterCVVBackTapped",
                            viewModel.cardReCacheModel.zCard.cardId.toString(),
                            extra = viewModel.cardReCacheModel.source
                        )
                        it.finish()
                    }
                }

                // Add the callback to the OnBackPressedDispatcher
                activity?.onBackPressedDispatcher?.addCallback(this, callback)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.payments_card_cvv_fragment, container, false);
        // Uses the fragment itself, not viewLifecycleOwner, as the owner for LiveData bound in the
        // layout.
        binding.lifecycleOwner = this
        return binding.root
    }

    /** The "what is CVV" link opens the card's CVV help sheet. */
    fun onWhatIsCvvClicked() = CardCvvBoldTitleAction(this).invoke()

    companion object
}
