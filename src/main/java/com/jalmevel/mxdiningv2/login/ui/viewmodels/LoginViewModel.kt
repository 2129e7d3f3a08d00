/*
 * Drives a login screen by loading the country list and login configuration from the repository on
 * IO coroutines, verifying phone OTPs through the shared OAuth helper, and publishing every result
 * as LiveData for the UI to observe. A verified phone OTP saves the tokens and emits LoginSuccess,
 * while an email OTP is only forwarded to the UI as a VerifyOTPForEmail event. mobileNumber,
 * countryId and emailId must be set before onOtpEntered is called, because verification reads
 * these fields instead of taking them as arguments. Failures from the repository, the helper and
 * the login callbacks all end in errorMessage, with the wording chosen by network availability.
 */
package com.jalmevel.mxdiningv2.login.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.models.MainContainerHeaderData
import com.jalmevel.mxdiningv2.login.models.CountryData
import com.jalmevel.mxdiningv2.login.models.CountryResponse
import com.jalmevel.mxdiningv2.login.models.LoginConfigResponse
import com.jalmevel.mxdiningv2.login.repo.LoginRepo
import com.jalmevel.mxdiningv2.login.utils.LoginKitConfig
import com.jalmevel.mxdiningv2.login.utils.OauthLoginHelperHolder
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.loginkit.callbacks.LoginCallback
import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.common.Resource as LoginKitResource
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OtpLoginResponse
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(val repo: LoginRepo) : ViewModel(), LoginCallback {
    /**
     * Events the UI consumes through loginEvents; of these, the code below emits only LoginSuccess
     * and VerifyOTPForEmail.
     */
    sealed class LoginEvent {
        data class FetchOtpForMobile(
            val mobileText: String,
            val countryId: Int,
            val packageName: String,
            val verificationType: String,
            val callBack: LoginCallback? = null
        ) : LoginEvent()

        data class FetchOtpForEmail(val emailId: String) : LoginEvent()

        data class VerifyOTPForEmail(val emailId: String, val otp: String) : LoginEvent()
        object LoginSuccess : LoginEvent()
        object Dismissed : LoginEvent()
        object Retry : LoginEvent()
        object Finished : LoginEvent()
    }

    /**
     * OtpSent is emitted from otpCallback and PhoneVerified from onPhoneVerified.
     */
    sealed class PhoneVerificationEvent {
        object PhoneVerified : PhoneVerificationEvent()
        object OtpSent : PhoneVerificationEvent()
    }

    private val _loginEvents = SingleLiveEvent<LoginEvent>()
    val loginEvents: SingleLiveEvent<LoginEvent> = _loginEvents

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: MutableLiveData<String> = _errorMessage

    val _phoneVerificationEvents = SingleLiveEvent<PhoneVerificationEvent>()

    /**
     * onOtpEntered reads these for phone verification, and countryId reaches the helper in string
     * form, so the default 1 is sent as "1".
     */
    var mobileNumber: String = ""
    var countryId: Int = 1
    var defaultCountryCode = 91
    /**
     * Used only by the email branch of onOtpEntered.
     */
    var emailId: String = ""

    private val _countriesResponse = MutableLiveData<CountryResponse>()
    val countriesResponse: MutableLiveData<CountryResponse> = _countriesResponse

    private val _selectedCountry = MutableLiveData<CountryData>()
    val selectedCountry: MutableLiveData<CountryData> = _selectedCountry

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: MutableLiveData<Boolean> = _isLoading

    private val _headerData = MutableLiveData<MainContainerHeaderData>()
    val headerData: MutableLiveData<MainContainerHeaderData> = _headerData

    private val _isOtpLoading = MutableLiveData<Boolean>()
    val isOtpLoading: MutableLiveData<Boolean> = _isOtpLoading

    private val _loginConfig = MutableLiveData<LoginConfigResponse>()
    val loginConfig: MutableLiveData<LoginConfigResponse> = _loginConfig

    private val _isProgressVisible=MutableLiveData<Boolean>()
    val isProgressVisible: MutableLiveData<Boolean> = _isProgressVisible
    /**
     * Hides the progress shown by onStart and sets the error with value on the calling thread,
     * whereas showError posts it. The given message is used only while the network is up, a null
     * message falls back to the generic text, and without a network the no-internet text is shown.
     */
    override fun onFailure(error: String?, message: String?) {
        _isProgressVisible.postValue(false)
        _errorMessage.value = if(NetworkUtils.isNetworkAvailable()) message
            ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
        else ResourceUtils.getString(R.string.app_no_internet_message)
    }

    fun fetchCountries() {
        ViewModelCoroutineUtils.getCoroutineScope(this).launch(Dispatchers.IO) {
            // Loading is posted before the call so the UI shows progress while the repository
            // works.
            _isLoading.postValue(true)
            val response = repo.fetchCountries()
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    _isLoading.postValue(false)
                    _countriesResponse.postValue(response.data)
                }
                Resource.Status.LOADING -> _isLoading.postValue(true)
                else -> {
                    _isLoading.postValue(false)
                    showError(null)
                }
            }
        }

    }

    /**
     * A failure hands the error argument, not the message, to showError.
     */
    val otpCallback = object : OtpCallback {
        override fun onFailure(error: String?, message: String?) {
           showError(error)
        }

        override fun onStart() {
        }

        override fun onOtpSent(response: OtpLoginResponse) {
            _phoneVerificationEvents.value = PhoneVerificationEvent.OtpSent
        }
    }

    /**
     * verificationType picks the path: "phone" verifies here, "email" hands off to the UI, and any
     * other value, including null, does nothing.
     */
    fun onOtpEntered(verificationCode: String,verificationType:String?) {
        if (verificationType == "phone") {
            ViewModelCoroutineUtils.getCoroutineScope(this).launch(Dispatchers.IO) {
                _isOtpLoading.postValue(true)
                val resource = OauthLoginHelperHolder.getHelper().verifyOtp(
                    verificationCode, mobileNumber, countryId.toString())
                when (resource.status) {
                    LoginKitResource.Status.SUCCESS -> {
                        // A SUCCESS resource can still carry a rejected code, so data.status
                        // decides the outcome. Null data goes to the else branch and shows the
                        // generic or no-internet text.
                        val data = resource.data as LoginOTPVerificationResponse?
                        if (data?.status == true) {
                            _isOtpLoading.postValue(false)
                            val oauthToken = data?.oauthToken
                            val accessToken = data?.accessToken
                            val userId = data?.user?.id

                            // Tokens are saved only when an OAuth token is present, but
                            // LoginSuccess is emitted either way.
                            oauthToken?.let {
                                LoginKitConfig.saveTokens(
                                    it,
                                    accessToken,
                                    userId
                                )
                            }
                            _loginEvents.postValue(LoginEvent.LoginSuccess)
                        } else {
                            _isOtpLoading.postValue(false)
                            showError(data?.message)
                        }
                    }

                    LoginKitResource.Status.LOADING -> _isOtpLoading.postValue(true)
                    else -> {
                        _isOtpLoading.postValue(false)
                        showError(null)
                    }
                }
            }
        } else if (verificationType == "email") {
            _loginEvents.value = LoginEvent.VerifyOTPForEmail(emailId, verificationCode)
        }
    }

    // Falls back to a no-internet or generic message when none is given
    fun showError(message: String?) {
        // postValue lets the IO coroutines above call this directly.
        _errorMessage.postValue(if(NetworkUtils.isNetworkAvailable()) message
                ?: ResourceUtils.getString(R.string.something_went_wrong_generic) else ResourceUtils.getString(R.string.app_no_internet_message))
    }

    /**
     * Clears the progress that onStart turned on before it emits PhoneVerified.
     */
    override fun onPhoneVerified(response: PhoneVerificationBaseResponse) {
        _isProgressVisible.postValue(false)
        _phoneVerificationEvents.value = PhoneVerificationEvent.PhoneVerified
    }

    /**
     * onFailure and onPhoneVerified both hide this progress again.
     */
    override fun onStart() {
        _isProgressVisible.postValue(true)
    }

   /**
    * Only a SUCCESS with non-null data updates loginConfig. Any other status leaves the previous
    * value in place and shows no error.
    */
   fun fetchData(){
       ViewModelCoroutineUtils.getCoroutineScope(this).launch(Dispatchers.IO) {
           val resource = repo.fetchLoginConfigs()
           when (resource.status) {
               Resource.Status.SUCCESS -> {
                   val data = resource.data as LoginConfigResponse?
                   data?.let{
                       _loginConfig.postValue(it)
                   }
               }
               else -> {
               }
           }
       }
   }
}
