/*
 * Keeps one MutableLiveData per payments request, each holding a Resource that goes from loading
 * to data or error. It starts those requests through PaymentsSdk.paymentMethodsRepository and
 * enqueues them asynchronously. Their callbacks write the result back to the matching field. Some
 * callbacks are the separate classes that take this repository, and some are anonymous classes
 * defined here. When the SDK repository is null, no request is made and any loading state already
 * set stays. Each field is also exposed under a second name that refers to the same object.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import androidx.lifecycle.MutableLiveData

import com.zomato.commons.network.Resource

import okhttp3.FormBody

import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.models.initializesdk.InitSdkResponse
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsResponse
import payments.zomato.paymentkit.upicollect.dto.response.AddVPAResponse
import payments.zomato.paymentkit.wallets.ZWalletWrapper

import retrofit2.Call
import retrofit2.Response

class PaymentOptionsRepository {

    /**
     * Filled by PaymentOptionsResponseCallback, which holds a reference to this repository.
     */
    val paymentOptionsResult = MutableLiveData<Resource<ApiResponse2<PaymentMethodsResponse>>>()

    /**
     * This is the same MutableLiveData under another name, not a read-only view. Observers of
     * either name see every value, and either name can be used to set one.
     */
    val paymentOptionsLiveData = paymentOptionsResult

    val walletContainerResult = MutableLiveData<Resource<ZWalletWrapper.Container>>()

    val walletContainerLiveData = walletContainerResult

    /**
     * Filled by GenericResponseCallback. genericPostResult has the same type but is filled by
     * fetchGenericPost, so the two requests never overwrite each other.
     */
    val genericResponseResult =
        MutableLiveData<Resource<GSONGenericResponseObject.GsonGenericResponseContainer>>()

    val genericResponseLiveData = genericResponseResult

    /**
     * Filled by RemoveWalletResponseCallback.
     */
    val removeWalletResult =
        MutableLiveData<Resource<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>>()

    val removeWalletLiveData = removeWalletResult

    val genericPostResult =
        MutableLiveData<Resource<GSONGenericResponseObject.GsonGenericResponseContainer>>()

    val genericPostLiveData = genericPostResult

    /**
     * Filled by CardResponseCallback.
     */
    val cardResponseResult = MutableLiveData<Resource<ApiResponse2<CardResponse>>>()
    val cardResponseLiveData = cardResponseResult

    /**
     * Only ever receives data. fetchInitializeSdk sets neither loading nor error here.
     */
    val initSdkResult = MutableLiveData<Resource<InitSdkResponse.CountryDetailsResponse>>()
    val initSdkLiveData = initSdkResult

    val upiCollectResult =
        MutableLiveData<Resource<AddVPAResponse.Container>>()
    val upiCollectLiveData = upiCollectResult

    /**
     * The user's wallets with their balances; [body] says which page asks. Loading is set first,
     * and stays when paymentMethodsRepository is null.
     */
    fun wallets(body: FormBody = FormBody.Builder().build()) {
        walletContainerResult.setValue(Resource.loading())
        // WalletContainerCallback receives this repository and writes data or error to
        // walletContainerResult.
        PaymentsSdk.paymentMethodsRepository?.getAllWallets(body)?.enqueue(WalletContainerCallback(this))
    }

    fun fetchUpiCollectDetails(body: FormBody) {
        // Loading is published before the request. If paymentMethodsRepository is null, nothing
        // follows and the field stays loading.
        upiCollectResult.setValue(Resource.buildLoadingResource())
        PaymentsSdk.paymentMethodsRepository
            ?.verifyAndSaveVpa(
                body
            )?.enqueue(object : APICallback<AddVPAResponse.Container>() {
                override fun onFailureImpl(
                    call: Call<AddVPAResponse.Container>,
                    e: Throwable?
                ) {
                    upiCollectResult.setValue(Resource.buildErrorResource())
                }

                override fun onResponseImpl(
                    call: Call<AddVPAResponse.Container>,
                    response: Response<AddVPAResponse.Container>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        upiCollectResult.setValue(Resource.buildDataResource(response.body()!!))
                    } else {
                        // The error is set directly instead of through onFailureImpl, but the
                        // published value is the same.
                        upiCollectResult.setValue(Resource.buildErrorResource())
                    }
                }

            })
    }

    /**
     * Requests country details with an empty form. No loading state is set first. A network
     * failure, or a body without initSdkResponse, publishes nothing, so initSdkResult keeps its
     * previous value.
     */
    fun fetchInitializeSdk() {
        PaymentsSdk.paymentMethodsRepository?.getCountryDetails(
            FormBody.Builder().build()
        )
            ?.enqueue(object : APICallback<InitSdkResponse.CountryDetailsResponse>() {
                override fun onFailureImpl(
                    call: Call<InitSdkResponse.CountryDetailsResponse>,
                    t: Throwable
                ) {
                    // Failures are ignored; no state is published.
                }

                override fun onResponseImpl(
                    call: Call<InitSdkResponse.CountryDetailsResponse>,
                    response: Response<InitSdkResponse.CountryDetailsResponse>
                ) {
                    if (response.body() != null && response.isSuccessful && response.body()?.initSdkResponse != null) {
                        val result = response.body()
                        result?.let { initSdkResult.setValue(Resource.buildDataResource(it)) }
                    }
                }

            })
    }

    fun fetchGenericPost(body: FormBody) {
        // Uses a separate field from genericResponseResult, so this request's results stay apart
        // from those of GenericResponseCallback.
        genericPostResult.setValue(Resource.buildLoadingResource())
        PaymentsSdk.paymentMethodsRepository?.paymentPrefOverride(
            body
        )?.enqueue(object : APICallback<GSONGenericResponseObject.GsonGenericResponseContainer>() {
            override fun onFailureImpl(
                call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
                e: Throwable?
            ) {
                genericPostResult.setValue(Resource.buildErrorResource())
            }

            override fun onResponseImpl(
                call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>,
                response: Response<GSONGenericResponseObject.GsonGenericResponseContainer>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    genericPostResult.setValue(Resource.buildDataResource(response.body()!!))
                } else {
                    // Error status codes and empty bodies go through the failure handler with a
                    // null throwable, which produces the same error Resource.
                    onFailureImpl(call, null)
                }
            }
        })
    }
}
