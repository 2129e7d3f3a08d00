/*
 * Declares the Retrofit contract for the payment kit's backend. Each method maps to a POST on a
 * path relative to the Retrofit base URL and returns a Call, or in one case suspends, whose body
 * is converted into the named response model. Most endpoints take a caller-built RequestBody, so
 * callers decide the JSON shape. Some add per-request headers through a HeaderMap, and two send
 * form-encoded fields instead. Nothing is sent until a returned Call is executed or enqueued, and
 * each Call can run only once.
 */
package payments.zomato.paymentkit.paymentmethods.repository

import okhttp3.RequestBody
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointResponse
import payments.zomato.paymentkit.banksv2.response.BankOptionsResponse
import payments.zomato.paymentkit.cancellation.CancellationResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject.GsonGenericResponseContainer as GenericResponseContainer
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.cards.response.AddCardResponse
import payments.zomato.paymentkit.creditlinewallet.models.CreditLineSignUpData
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GetUserDefaultPaymentResponse.GetUserDefaultPayment
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse
import payments.zomato.paymentkit.models.initializesdk.InitResponse
import payments.zomato.paymentkit.models.initializesdk.InitSdkResponse
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentApiResponse
import payments.zomato.paymentkit.nativeotp.utils.ResendOTPResponse
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsResponse
import payments.zomato.paymentkit.promoforward.models.PromoBasedPaymentMethodsResponse
import payments.zomato.paymentkit.tokenisation.AlertBoxDataResponse
import payments.zomato.paymentkit.tokenisation.CardTokenisationResponse
import payments.zomato.paymentkit.tokenisation.FullPageOptInData
import payments.zomato.paymentkit.topupwallet.model.TopupWalletResponse
import payments.zomato.paymentkit.upicollect.dto.response.AddVPAResponse
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse
import payments.zomato.paymentkit.wallets.WalletRechargeResponse
import payments.zomato.paymentkit.wallets.ZWalletWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit generates the implementation at runtime. Response types are not uniform: some payloads
 * come wrapped in ApiResponse2 and others in their own container classes, so callers unwrap each
 * result by its declared type.
 */
interface PaymentMethodsApi {

    /**
     * The header map applies to this call only. Retrofit rejects a null map, or a null key or
     * value inside it, when it builds the request.
     */
    @POST("get_payment_methods_v3")
    fun getPaymentMethodsV3(
        @Body displayPaymentMethodsPostBody: RequestBody,
        @HeaderMap headerMap: Map<String, String>
    ): Call<ApiResponse2<PaymentMethodsResponse>>

    /**
     * Returns the same wallet container type as getZomatoWallet, not an ApiResponse2 wrapper.
     */
    @POST("get_all_wallets")
    fun getAllWallets(@Body allWalletsPostBody: RequestBody): Call<ZWalletWrapper.Container>

    /**
     * Both the response and its payload are declared nullable, so callers must handle a null body
     * as well as a null value inside ApiResponse2.
     */
    @POST("initiate_recharge_order")
    fun initiateRechargeOrder(@Body topupPostBody: RequestBody): Call<ApiResponse2<TopupWalletResponse?>?>

    /**
     * Posts to complete_recharge_order, whose path does not match the method name. It returns only
     * the generic response container, declared nullable.
     */
    @POST("complete_recharge_order")
    fun createRChargeOrder(@Body topupPostBody: RequestBody): Call<GSONGenericResponseObject.GsonGenericResponseContainer?>

    /**
     * Like getPaymentMethodsV3, this takes per-call headers alongside the caller-built body.
     */
    @POST("add_wallet")
    fun addWallet(
        @Body addWalletPostBody: RequestBody,
        @HeaderMap headerMap: Map<String, String>
    ): Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>

    @POST("remove_wallet")
    fun removeWallet(@Body zomatoWalletPostBody: RequestBody): Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>

    @POST("link_wallet")
    fun linkWallet(@Body linkWalletPostBody: RequestBody): Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>

    /**
     * The alias GenericResponseContainer is the same type as
     * GSONGenericResponseObject.GsonGenericResponseContainer used elsewhere here, so add_card and
     * edit_card return only generic status data.
     */
    @POST("add_card")
    fun addCard(@Body linkWalletPostBody: RequestBody): Call<GenericResponseContainer>

    @POST("edit_card")
    fun editCard(@Body linkWalletPostBody: RequestBody): Call<GenericResponseContainer>

    /**
     * Its payload is RetryPaymentResponse, whose nullable fields Gson fills from this endpoint's
     * JSON keys.
     */
    @POST("get_retry_payment_methods")
    fun getRetryPaymentMethods(
        @Body displayPaymentMethodsPostBody: RequestBody,
        @HeaderMap headerMap: Map<String, String>
    ): Call<ApiResponse2<RetryPaymentResponse>>

    @POST("get_promo_based_payment_methods")
    fun getPromoBasedPaymentMethods(
        @Body body: RequestBody,
        @HeaderMap headerMap: Map<String, String>
    ): Call<ApiResponse2<PromoBasedPaymentMethodsResponse>>

    @POST("get_zomato_wallet")
    fun getZomatoWallet(@Body zomatoWalletPostBody: RequestBody): Call<ZWalletWrapper.Container>

    /**
     * Both tokenization endpoints wrap their payloads in ApiResponse2: the screen content here,
     * and alert box data from the consent call below.
     */
    @POST("get_tokenization_screen")
    fun getTokenizationScreen(@Body tokenizationSreenPostBody: RequestBody): Call<ApiResponse2<CardTokenisationResponse>>

    @POST("tokenization_save_consent")
    fun saveTokenizationConsent(@Body tokenizationSaveConsentPostBody: RequestBody): Call<ApiResponse2<AlertBoxDataResponse>>

    @POST("verify_and_save_vpa")
    fun verifyAndSaveVpa(@Body verifyAndSaveVpaInputBody: RequestBody?): Call<AddVPAResponse.Container>

    @POST("remove_user_vpa")
    fun removeUserVPA(@Body removeUserVpaInputBody: RequestBody?): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    @POST("add_money")
    fun addMoney(@Body addMoneyInputBody: RequestBody?): Call<WalletRechargeResponse.WalletRechargeResponseContainer>

    @POST("payment_pref_override")
    fun paymentPrefOverride(@Body paymentPrefOverrideData: RequestBody?): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    /**
     * Returns GetUserDefaultPayment directly, with no ApiResponse2 wrapper, and takes per-call
     * headers.
     */
    @POST("get_user_default_payment")
    fun getUserDefaultPayment(@Body inputData: RequestBody?, @HeaderMap headerMap: Map<String, String>): Call<GetUserDefaultPayment>

    /**
     * The Call itself is declared nullable here, so callers must handle a null Call as well as a
     * null body.
     */
    @POST("get_card_validation_data")
    fun getCardValidationData(@Body postBody: RequestBody?) : Call<AddCardResponse>?

    @POST("resend_native_otp")
    fun getResendNativeOTP(@Body postBody: RequestBody?): Call<ResendOTPResponse.Container>

    /**
     * The cancellation result arrives wrapped in ApiResponse2, unlike the MakePayment responses
     * below.
     */
    @POST("cancel_payment")
    fun cancelPayment(@Body postBody: RequestBody?): Call<ApiResponse2<CancellationResponse>>

    /**
     * This is the only path here with a card/ segment, resolved against the base URL like the
     * others. It returns the same MakePayment model as makePayment.
     */
    @POST("card/verify_card")
    fun verifyCardResend(@Body postBody: RequestBody?): Call<MakePayment>

    @POST("remove_card")
    fun removeCard(@Body postBody: RequestBody?): Call<ApiResponse2<CardResponse>>

    /**
     * The header map is nullable in the signature, but Retrofit throws on a null HeaderMap, so a
     * caller wanting no extra headers must pass an empty map.
     */
    @POST("make_payment")
    fun makePayment(@Body postBody: RequestBody?, @HeaderMap headerParams: Map<String, String>?): Call<MakePayment>

    /**
     * Sends track_id and retry_count as URL-encoded form fields rather than a JSON body. A null
     * trackId is omitted from the form, while retryCount is always sent: a value of 2 becomes
     * retry_count=2.
     */
    @POST("verify_payment_status")
    @FormUrlEncoded
    fun getVerifyPayment(@Field("track_id") trackId: String?, @Field("retry_count") retryCount: Int): Call<VerifyPaymentApiResponse.Container>

    /**
     * init and configure both decode into ApiResponse2 of InitResponse, so one model reads either
     * result.
     */
    @POST("init")
    fun initSDK(@Body postBody: RequestBody?): Call<ApiResponse2<InitResponse>>

    @POST("configure")
    fun configureSDK(@Body postBody: RequestBody?): Call<ApiResponse2<InitResponse>>

    /**
     * Country details come back in their own response type from InitSdkResponse, not in
     * ApiResponse2.
     */
    @POST("get_country_details")
    fun getCountryDetails(@Body postBody: RequestBody?): Call<InitSdkResponse.CountryDetailsResponse>

    /**
     * Also form-encoded: any of flow_type, track_id or data passed as null is left out of the
     * form. Because data is a single string field, any structured content must be turned into a
     * string by the caller first.
     */
    @POST("complete_payment")
    @FormUrlEncoded
    fun completePayment(
        @Field("flow_type") flowType: String?, @Field(
            "track_id"
        ) trackId: String?, @Field("data") data: String?
    ): Call<CompletePaymentResponse.CompletePaymentData>?

    @POST("complete_lazypay_payment")
    fun completeLazyPayPayment(@Body postBody: RequestBody?): Call<Void?>?

    @POST("resend_complete_payment_otp")
    fun resendNativeOTP(@Body postBody: RequestBody?): Call<Void?>?

    @POST("get_touchpoints_data")
    fun getTouchpointsData(@Body postBody: RequestBody?): Call<ApiResponse2<TouchPointResponse>>?

    @POST("fallback_payment_consent")
    suspend fun fallbackPaymentConsent(@Body postBody: RequestBody?)

    /**
     * This method and the two after it return nullable Calls of ApiResponse2 payloads, so callers
     * check the Call for null before executing it.
     */
    @POST("get_banks")
    fun getBanks(@Body postBody: RequestBody?): Call<ApiResponse2<BankOptionsResponse>>?

    @POST("get_credit_line_signup_data")
    fun getCreditLineSignupData(@Body postBody: RequestBody?): Call<ApiResponse2<CreditLineSignUpData>>?

    @POST("tokenization_bottomsheet_opt_in")
    fun getTokenizationBottomsheetOptIn(@Body postBody: RequestBody?):Call<ApiResponse2<FullPageOptInData>>?
}
