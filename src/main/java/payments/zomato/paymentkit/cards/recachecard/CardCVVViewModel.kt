/*
 * Holds the state for the screen where the user re-enters a saved card's CVV. Texts, buttons,
 * popups and the consent token come from the card's CVV details when they exist, and from string
 * resources or empty values when they don't. The typed CVV lives in the SavedStateHandle, and
 * proceed turns on when its length equals the card's CVV length. proceed() either raises the
 * consent popup or calls submitCvv(), which marks the repository's recache result as loading and
 * enqueues the recache call; verifyCard() does the same for the verification payment. loadingState
 * and dataState re-expose the repository results for observers, and consentChecked carries the
 * user's consent choice into tracking and the verify form.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.app.Application
import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import okhttp3.FormBody
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel
import payments.zomato.paymentkit.cards.request.RecacheCardRequest
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.cards.response.cvvscreen.CardConsentToken
import payments.zomato.paymentkit.cards.response.cvvscreen.CvvDetailsPopup
import payments.zomato.paymentkit.cards.response.cvvscreen.SubmitButton
import payments.zomato.paymentkit.tokenisation.ButtonData
import payments.zomato.paymentkit.tokenisation.PopUp

class CardCVVViewModel(
    savedStateHandle: SavedStateHandle,
    val cardReCacheModel: CardRecacheModel,
    val repo: CardRecacheRepository,
    app: Application
) : AndroidViewModel(app) {

    /**
     * Taken from the application context, so strings resolve without an activity.
     */
    val resources: Resources = getApplication<Application>().applicationContext.resources

    val titleText: MutableLiveData<String?>
    val headerText: MutableLiveData<String?>
    val cvvHelpTitle: MutableLiveData<String?>
    val consentMessage: MutableLiveData<String?>
    val cvvDetailsPopup: MutableLiveData<CvvDetailsPopup?>
    val consentToken: MutableLiveData<CardConsentToken?>
    val submitButton: MutableLiveData<SubmitButton?>
    /**
     * Starts empty; proceed() sets it to the consent popup, and an observer turns that into an
     * alert dialog.
     */
    val popUp: MutableLiveData<PopUp?> = MutableLiveData<PopUp?>()
    val bottomButton: MutableLiveData<ButtonData?>
    val isLoading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    /**
     * Assigned the very same object as isLoading in init, so a write through either name reaches
     * observers of both.
     */
    val isLoadingView: MutableLiveData<Boolean?>
    val cvvLength: MutableLiveData<Int?>
    val cvvText: MutableLiveData<String?>
    /**
     * Has no value until cvvText emits for the first time.
     */
    val isProceedEnabled: MediatorLiveData<Boolean?>
    /**
     * Carries only the status of each recache result, not its data.
     */
    val loadingState: LiveData<*>
    val dataState: LiveData<Resource<MakePaymentResponse>>
    @JvmField val proceedEnabled: MediatorLiveData<Boolean?>
    /**
     * Starts from the consent token's pretick, or false with no token; proceed() resets it to
     * false.
     */
    @JvmField val consentChecked: MutableLiveData<Boolean?>
    /** Events the screen acts on: close it, clear the typed CVV, focus the CVV input. */
    val closeScreen = MutableLiveData<Boolean?>()
    val resetCvv = MutableLiveData<Boolean?>()
    val requestCvvFocus = MutableLiveData<Boolean?>()

    init {
        // Details may be null, and every field below has its own fallback for that case.
        val details = cardReCacheModel.zCard.cardCvvDetails
        // The details title is used only when it is non-empty; otherwise the resource string is
        // formatted with the card name and then the last four digits.
        titleText = MutableLiveData<String?>(
            if ((details != null) && !TextUtils.isEmpty(details.title)) {
                details.title!!
            } else {
                resources.getString(
                    R.string.payments_enter_cvv_of_card,
                    cardReCacheModel.zCard.cardName,
                    cardReCacheModel.zCard.lastFourDigits
                )!!
            }
        )
        // Unlike the title, a null or empty details header is used as is; the resource applies
        // only when details are missing altogether.
        headerText = MutableLiveData<String?>(
            if (details != null) {
                details.header
            } else {
                resources.getString(R.string.payments_enter_cvv)!!
            }
        )
        cvvHelpTitle = MutableLiveData<String?>(
            if (details != null) {
                details.cvvHelpTitle
            } else {
                ""
            }
        )
        consentMessage = MutableLiveData<String?>(
            if ((details != null) && !TextUtils.isEmpty(details.consentMessage)) {
                details.consentMessage!!
            } else {
                ""
            }
        )
        cvvDetailsPopup =
            MutableLiveData<CvvDetailsPopup?>(if (details != null) details.cvvDetailsPopup else null)
        consentToken =
            MutableLiveData<CardConsentToken?>(if (details != null) details.cardConsentToken else null)

        // Without details a button with just the proceed label is built so the screen can still
        // submit; with details, a null submitButton hides the pay button.
        submitButton = MutableLiveData<SubmitButton?>(
            if (details != null) details.submitButton
            else SubmitButton(
                resources.getString(R.string.payments_proceed)
            )
        )
        bottomButton = MutableLiveData<ButtonData?>(if (details != null) details.bottomButton else null)
        isLoadingView = isLoading
        cvvLength = MutableLiveData<Int?>(cardReCacheModel.zCard.cvvLength)
        // Keyed in the SavedStateHandle, so the typed CVV survives process recreation.
        cvvText = savedStateHandle.getLiveData<String?>("cvv_text_key")
        isProceedEnabled = MediatorLiveData<Boolean?>()
        // Proceed is enabled once the entered CVV has the card's CVV length
        isProceedEnabled.addSource(cvvText) { text ->
            isProceedEnabled.setValue(text!!.length == cardReCacheModel.zCard.cvvLength)
        }

        // The mapping runs only while something observes it; a null resource maps to a null
        // status.
        loadingState = repo.cardRecacheResult.map { resource -> resource?.status }
        dataState = repo.makePaymentResult.map { resource -> resource }

        proceedEnabled = isProceedEnabled
        val token = details?.cardConsentToken
        if (token != null) {
            // Sends "1" only when pretick is exactly true, "0" for false or null; this event fires
            // once per ViewModel, and only when a consent token exists.
            val trackPreTicked = if (token.pretick == true) "1" else "0"

            ReviewsFeedUtils.trackEventWithDefaults(
                "SDKCardConsentPretickShown",
                trackPreTicked,
                cardReCacheModel.zCard.cardId.toString(),
                null,
                null
            )
        }
        consentChecked =
            MutableLiveData<Boolean?>(details?.cardConsentToken?.pretick ?: false)
    }

    /**
     * Tracks the tap, publishes loading before enqueueing so the screen shows progress before any
     * callback, then sends the card token and CVV; the answer is passed to CardRecacheCallback
     * together with the repository.
     */
    fun submitCvv() {
        val cardID = if (cardReCacheModel.zCard != null) cardReCacheModel.zCard.cardId else ""
        ReviewsFeedUtils.trackEventWithDefaults(
            "SDKEnterCVVSubmitTapped",
            cardID.toString(),
            null,
            null,
            cardReCacheModel.source
        )
        val cardToken = cardReCacheModel.zCard.cardToken
        // A null CVV text is sent as an empty string.
        val cvv = cvvText.value.orEmpty()
        val recacheCardRequest = RecacheCardRequest(cardToken, cvv)
        repo.cardRecacheResultData.setValue(Resource.loading())
        val tag = recacheCardRequest.cardToken
        // Built only for the tracking event; the request itself goes through the service with the
        // card token.
        val uRL = "v1/cards/recache/$tag"

        ReviewsFeedUtils.trackEventWithDefaults(
            "SDKPaymentsCallInitiated",
            uRL,
            null,
            null,
            null
        )

        // When repo.service is null, no request is sent.
        repo.service?.recacheCard(tag, recacheCardRequest.cvv)?.enqueue(CardRecacheCallback(repo))
        // The consent event is tracked only for cards whose CVV details carry a consent token,
        // reporting "1" when consentChecked is true at submit time.
        if ((cardReCacheModel.zCard.cardCvvDetails != null) && (cardReCacheModel.zCard.cardCvvDetails!!.cardConsentToken != null)
        ) {
            val tracker = if (consentChecked.value == true) "1" else "0"

            ReviewsFeedUtils.trackEventWithDefaults(
                "SDKCardConsentTaken",
                tracker,
                cardReCacheModel.zCard.cardId.toString(),
                null,
                null
            )
        }
    }

    /**
     * When the details ask for a popup and one is present, only popUp is set and submission waits
     * for the dialog; otherwise the CVV is submitted at once.
     */
    fun proceed() {
        consentChecked.setValue(false)
        if ((cardReCacheModel.zCard?.cardCvvDetails?.showPopUp == true
                        && (cardReCacheModel.zCard.cardCvvDetails?.consentPopUpObject != null))
        ) {
            popUp.setValue(cardReCacheModel.zCard?.cardCvvDetails?.consentPopUpObject)
        } else {
            consentChecked.setValue(false)
            submitCvv()
        }
    }

    /**
     * A card being tokenised goes on, once the vault holds its CVV again, to its verification
     * payment; its answer reaches the screen through makePaymentResult.
     */
    fun verifyCard() {
        val form = FormBody.Builder()
        HandlerRegistry.addFormFieldIfPresent(form, "card_id", cardReCacheModel.zCard.cardId.toString())
        HandlerRegistry.addFormFieldIfPresent(form, "card_token", cardReCacheModel.zCard.cardToken)
        HandlerRegistry.addFormFieldIfPresent(form, "verify_flow_type", cardReCacheModel.verifyFlowType)
        HandlerRegistry.addFormFieldIfPresent(form, "source", cardReCacheModel.source)
        // The consent field is added only when the details ask for it, as "1" when checked and "0"
        // otherwise.
        if (cardReCacheModel.zCard.cardCvvDetails?.shouldSendConsent == true) {
            HandlerRegistry.addFormFieldIfPresent(form, "card_save_consent", if (consentChecked.value == true) "1" else "0")
        }
        // Loading is published before enqueueing; when no payment methods repository is set,
        // nothing is sent.
        repo.makePaymentResultData.value = Resource.loading()
        PaymentsSdk.paymentMethodsRepository?.verifyCardResend(form.build())?.enqueue(MakePaymentCallback(repo))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
