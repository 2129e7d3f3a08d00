/*
 * Drives the card tokenisation screen. The load methods put a loading marker into
 * CardTokenisationRepository and queue server requests whose callbacks fill that repository. The
 * opt-in and alert results are mapped into the OptInResult and PopupState sealed types, and the
 * list is fed by observing the repository's card tokenisation result. Progress, loading, header,
 * message and popup values sit in mutable LiveData, each with a read-only alias for observers.
 */
package payments.zomato.paymentkit.tokenisation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.zomato.commons.network.Resource
import com.zomato.dining.search.view.CallbackObserver
import java.lang.ref.WeakReference
import okhttp3.FormBody
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.Response.Popup

internal class TokenisationViewModel(
    weakRefContext: WeakReference<Context>,
    private val initData: TokenisationInitData?,
) : ViewModel() {
    val repository = CardTokenisationRepository()
    val contextHolder = ContextHolder(weakRefContext)

    val progressVisible = MutableLiveData<Boolean>()
    val progressVisibleLive: LiveData<Boolean> = progressVisible
    val loadingVisible = MutableLiveData<Boolean>()
    val loadingVisibleLive: LiveData<Boolean> = loadingVisible
    /**
     * Unlike the other pairs, this alias keeps the MediatorLiveData type, so observers can also
     * add sources to it.
     */
    val items = MediatorLiveData<List<PaymentItem>>()
    val itemsLive: MediatorLiveData<List<PaymentItem>> = items
    val header = MutableLiveData<HeaderData>()
    val headerLive: LiveData<HeaderData> = header
    val message = MutableLiveData<String>()
    val messageLive: LiveData<String> = message
    val popup: MutableLiveData<Popup?> = MutableLiveData()
    val popupLive: LiveData<Popup?> = popup

    // A success without data fails with the resource's message.
    val cardState = repository.fullPageOptInResult.map { resource ->
        when (resource.status) {
            Resource.Status.SUCCESS -> resource.data?.let { OptInResult.Success(it) } ?: OptInResult.Failure(resource.message)
            Resource.Status.ERROR -> OptInResult.Failure(resource.message)
            Resource.Status.LOADING -> OptInResult.Loading
        }
    }

    // A success shows the alert payload when
    // there is one and otherwise the message, an error the message, loading hides the popup.
    val tokenisationState = repository.alertBoxResult.map { resource ->
        when (resource.status) {
            Resource.Status.SUCCESS -> resource.data?.let { PopupState.Alert(it) } ?: PopupState.Text(resource.message)
            Resource.Status.ERROR -> PopupState.Text(resource.message)
            Resource.Status.LOADING -> PopupState.None
        }
    }

    /**
     * Each change in the repository's tokenisation result is handed to TokenisationDataObserver,
     * which is given this view model.
     */
    init {
        itemsLive.addSource(
            repository.cardTokenisationResult,
            CallbackObserver(
                TokenisationDataObserver(this),
                17,
            ),
        )
    }

    /**
     * Uses postValue, so it can be called off the main thread. It turns loading on and progress
     * off, and it posts a message or popup only when that value is non-null, so earlier values
     * stay in place otherwise.
     */
    internal fun showMessage(
        message: String?,
        popup: Popup?,
    ) {
        loadingVisible.postValue(true)
        progressVisible.postValue(false)
        message?.let {
            this@TokenisationViewModel.message.postValue(it)
        }
        popup?.let {
            this@TokenisationViewModel.popup.postValue(it)
        }
    }

    internal fun loadFullPageOptIn() {
        val formBody =
            FormBody.Builder()
                .apply {
                    // order_id is added only when both the init data and its order id exist;
                    // return@let skips the field instead of sending null.
                    initData?.let {
                        add("order_id", it.orderId ?: return@let)
                    }
                }
                .build()

        // setValue needs the main thread. Loading is marked before the request and stays that way
        // when no API is configured.
        repository.fullPageOptInData.setValue(Resource.loading())
        PaymentsSdk.paymentMethodsRepository?.getTokenizationBottomsheetOptIn(formBody)?.enqueue(FullPageOptInCallback(repository))
    }

    internal fun loadCardTokenisation() {
        repository.cardTokenisationResponseData.setValue(Resource.loading())
        val api = PaymentsSdk.paymentMethodsRepository
        if (api != null) {
            val builder = FormBody.Builder()
            // A missing country or service type is sent as an empty string, so both fields are
            // always present in the form.
            builder.add("country_id", initData?.countryID ?: "")
            builder.add("service_type", initData?.serviceType ?: "")
            api.getTokenizationScreen(builder.build()).enqueue(CardTokenisationCallback(repository))
        }
    }

    internal sealed class PopupState {
        data class Text(
            val message: String?,
        ) : PopupState()

        data class Alert(
            val response: AlertBoxDataResponse,
        ) : PopupState()

        data object None : PopupState()
    }

    internal sealed class OptInResult {
        data class Success(val data: FullPageOptInData) : OptInResult()

        /**
         * Not a data class, so two failures with the same message are not equal.
         */
        class Failure(
            val errorMessage: String?,
        ) : OptInResult()

        data object Loading : OptInResult()
    }
}
