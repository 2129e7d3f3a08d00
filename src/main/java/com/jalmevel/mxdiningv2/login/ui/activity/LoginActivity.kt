/*
 * Hosts the login flow: onCreate shows LoginFragment in frame_container, then reacts to the
 * events, errors, header data and progress flags published by the activity-scoped LoginViewModel.
 * Each LoginEvent becomes an action here, such as starting Google sign-in through AuthHelper,
 * requesting phone or email OTPs, pushing email or OTP fragments, or opening the restaurant
 * selector once login succeeds. Login-kit callbacks inherited from HiltLoginActivity switch the
 * NoContentView state, and onLoginDetails stores tokens before emitting LoginSuccess back into the
 * same view model. Deep links with the webview host are checked at creation and on every new
 * intent.
 */
package com.jalmevel.mxdiningv2.login.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.SnippetContainerBinding
import com.jalmevel.mxdiningv2.helpers.UiUtils
import com.jalmevel.mxdiningv2.login.ui.fragments.CountrySelectorFragment
import com.jalmevel.mxdiningv2.login.ui.fragments.EmailLoginFragment
import com.jalmevel.mxdiningv2.login.ui.fragments.EnterOTPFragment
import com.jalmevel.mxdiningv2.login.ui.fragments.LoginFragment
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
import com.jalmevel.mxdiningv2.login.utils.LoginKitConfig
import com.jalmevel.mxdiningv2.tr.home.ui.TRHomeFragment
import com.jalmevel.mxdiningv2.tr.webView.ui.TRWebViewFragment
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.callbacks.GoogleLoginCallback
import com.zomato.loginkit.helpers.AuthHelper
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginFailureInfo
import com.zomato.loginkit.model.LoginInput
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.PhoneOtpData
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class LoginActivity : HiltLoginActivity<LoginOTPVerificationResponse>() {
    /**
     * Null until onCreate inflates it; every use goes through ?. so a callback arriving earlier
     * does nothing.
     */
    var binding: SnippetContainerBinding?= null
    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Shared helper used by handleDeepLink to push the web view and TR home screens into the
         * given activity's frame_container.
         */
        fun addFragment(activity: LoginActivity, fragment: Fragment) {
            UiUtils.addFragmentWithAnimation(
                activity.supportFragmentManager,
                R.id.frame_container,
                fragment,
                null,
                null,
                true,
                null
            )
        }
    }

    /**
     * Built from this activity's ViewModelStore and default factory and created on first access,
     * so every caller of getViewModel gets the same instance and LiveData.
     */
    private val viewModelLazy = ViewModelLazy(
        LoginViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    fun getViewModel(): LoginViewModel = viewModelLazy.value

    override fun onLoginError(
        source: LoginSource,
        error: LoginFailureInfo
    ) {
        binding?.noContentView?.showState(NoContentView.NCVState.EmptyState)
        // Falls back to the generic string when the failure carries no message.
        Toast.makeText(this, error?.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
    }

    override fun onLoginCancelled(source: LoginSource) {
        binding?.noContentView?.showState(NoContentView.NCVState.LoadingState)
    }

    override fun onLoginDetails(source: LoginSource, loginDetails: LoginDetails) {
        binding?.noContentView?.showState(NoContentView.NCVState.EmptyState)
        val loginViewModel = getViewModel()
        val oauthToken = loginDetails.oauthToken
        val accessToken = loginDetails.accessToken
        val userId = loginDetails.user?.id
        // Tokens are saved only when an OAuth token is present; the access token and user id are
        // passed as they come, possibly null.
        if (oauthToken != null) {
            LoginKitConfig.saveTokens(oauthToken, accessToken, userId)
        }
        // The loginEvents observer in onCreate reacts to this by opening the restaurant selector
        // and finishing the activity.
        loginViewModel.loginEvents.value = LoginViewModel.LoginEvent.LoginSuccess
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first because handleDeepLink(null) reads the intent property;
        // otherwise the old launch intent would be parsed again.
        setIntent(intent)
        handleDeepLink(null)
    }

    // Falls back to the current intent's deep link (the launching one, or the newest from onNewIntent) when no uri is given
    fun handleDeepLink(uri: Uri?) {
        val finalUri = uri ?: DeepLinkLauncher.getDeeplinkUri(intent)
        finalUri?.let {
            // Only the webview host is handled; a null uri or any other host does nothing. With
            // url present the web view opens, and without it the TR home screen opens.
            if (it.host == "webview") {
                val url = it.getQueryParameter("url")
                val title = it.getQueryParameter("header_title")
                if (url != null) {
                    addFragment(this, TRWebViewFragment.newInstance(url, title, true))
                } else {
                    // A missing res_id becomes an empty string, which is both stored under the
                    // res_id preference and passed to TRHomeFragment.
                    val eatOutResId = it.getQueryParameter("res_id") ?: ""
                    BasePreferencesManager.putString("res_id", eatOutResId)
                    addFragment(
                        this,
                        TRHomeFragment.newInstance(TRHomeFragment.InitModel(eatOutResId))
                    )
                }

            }
        }
    }

    override fun onLoginStarted(source: LoginSource) {
        binding?.noContentView?.showState(NoContentView.NCVState.EmptyState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before any observer is registered, so the showState calls below reach a real
        // view.
        binding = SnippetContainerBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Registered with this activity as lifecycle owner, so it is removed on destroy; it pops
        // the back stack before finishing.
        onBackPressedDispatcher.addCallback(this, LoginBackPressedCallback(this))
        val loginFragment = LoginFragment()
        // Added without addToBackStack, so back on this screen finds an empty stack and finishes
        // the activity instead of leaving an empty container.
        supportFragmentManager.beginTransaction()
            .add(R.id.frame_container, loginFragment)
            .commit()
        getViewModel().loginEvents.observe(this) {
            when (it) {
                is LoginViewModel.LoginEvent.Finished -> {
                    // Created once and reused on later Finished events.
                    if (authHelper == null) {
                        authHelper = AuthHelper(this)
                    }
                    authHelper?.let { helper ->
                        val callback = GoogleLoginCallback(this)
                        helper.callback = callback
                        // If the helper's referenced activity is no longer available, the event is
                        // dropped without starting sign-in.
                        val hostActivity = helper.activityReference.get()
                        if (hostActivity != null) {
                            val availability = helper.googleApiAvailability.isGooglePlayServicesAvailable(hostActivity)
                            // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS)
                            // when usable; any other code gives the callback either a resolution
                            // dialog or null when the user cannot fix it.
                            if (availability != 0) {
                                if (helper.googleApiAvailability.isUserResolvableError(availability)) {
                                    callback.onPlayServicesUnavailable(
                                        helper.googleApiAvailability.getErrorDialog(hostActivity, availability, 0, null)
                                    )
                                } else {
                                    callback.onPlayServicesUnavailable(null)
                                }
                            } else if (GoogleSignIn.getLastSignedInAccount(hostActivity) != null) {
                                // Sign out the previously signed in account before signing in again
                                helper.googleSignInClient.signOut().addOnCompleteListener {
                                    // signIn runs only after sign-out completes, so the earlier
                                    // account is cleared before the new attempt starts.
                                    helper.signIn()
                                }
                            } else {
                                helper.signIn()
                            }
                        }
                    }
                }
                is LoginViewModel.LoginEvent.FetchOtpForMobile -> {
                    val inputData = PhoneOtpData(
                        it.mobileText,
                        it.countryId,
                        it.packageName,
                        it.verificationType
                    )
                    // A null callback from the event is replaced by the no-op so the request is
                    // still built; nothing is sent if getOauthService returns null.
                    val callback = it.callBack ?: EmptyLoginCallback()
                    getOauthService()?.handle(LoginActionRequest.GetPhoneOtpRequest(inputData, callback))
                }

                is LoginViewModel.LoginEvent.Dismissed -> {
                    // Shown as a dialog keyed by its tag rather than placed in frame_container.
                    CountrySelectorFragment().show(
                        supportFragmentManager,
                        "CountrySelectorFragment"
                    )
                }
                is LoginViewModel.LoginEvent.Retry -> {
                    // Unlike LoginFragment, this screen goes on the back stack so back or the
                    // header arrow returns to the previous screen.
                    val emailLoginFragment = EmailLoginFragment()
                    supportFragmentManager.beginTransaction()
                        .add(R.id.frame_container, emailLoginFragment)
                        .addToBackStack("EmailLoginFragmentTAG")
                        .commit()
                }

                is LoginViewModel.LoginEvent.FetchOtpForEmail -> {
                    // The email OTP result goes to the view model's otpCallback rather than to
                    // this activity.
                    requestOtpVerification(
                        LoginInput(it.emailId),
                        getViewModel().otpCallback,
                        false
                    )
                }

                is LoginViewModel.LoginEvent.VerifyOTPForEmail -> {
                    requestLogin(
                        LoginData(it.emailId, it.otp),false)
                }
                is LoginViewModel.LoginEvent.LoginSuccess -> {
                    // After opening the restaurant selector, finish removes login from the task so
                    // back does not return here.
                    DeepLinkLauncher.openDeeplink(
                        this,
                        "example-dining-merchant://restaurant_selector"
                    )
                    finish()
                }
            }
        }
        getViewModel().errorMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        // Both verification outcomes push EnterOTPFragment onto the back stack, differing only in
        // the InitModel passed.
        getViewModel()._phoneVerificationEvents.observe(this) {
            when (it) {
                is LoginViewModel.PhoneVerificationEvent.PhoneVerified -> {
                    showEnterOtpFragment(
                        EnterOTPFragment.InitModel(2)
                    )
                }
                is LoginViewModel.PhoneVerificationEvent.OtpSent -> {
                    showEnterOtpFragment(
                        EnterOTPFragment.InitModel(1, "email")
                    )
                }
            }
        }
        getViewModel().headerData.observe(this) { headerData ->
            if(headerData == null) {
                // A null header hides the whole header root; a non-null one shows it, sets its
                // title and wires the back icon.
                binding?.headerSnippet?.rootView?.visibility = View.GONE
            } else {
                binding?.headerSnippet?.rootView?.visibility = View.VISIBLE
                binding?.headerSnippet?.title?.let { it1 ->
                    AtomicViewUtils.setTextData(it1, headerData.title)
                }
                binding?.headerSnippet?.backIcon?.setOnClickListener {
                    // Routes through the dispatcher so the icon behaves exactly like system back
                    // via LoginBackPressedCallback.
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // true shows the loading state and false returns NoContentView to the empty state, the
        // same states the login callbacks use.
        getViewModel().isProgressVisible.observe(this) {flag->
            if(flag)
                binding?.noContentView?.showState(NoContentView.NCVState.LoadingState)
            else
                binding?.noContentView?.showState(NoContentView.NCVState.EmptyState)
        }
        // Called last so a launch deep link stacks its fragment above LoginFragment, after all
        // observers are in place.
        handleDeepLink(null)
    }

    /**
     * The model is passed as a Serializable under init_model, so InitModel must stay Serializable
     * and EnterOTPFragment must read that same key.
     */
    fun showEnterOtpFragment(initModel: EnterOTPFragment.InitModel) {
        val phoneVerificationData = Bundle().apply {
            putSerializable("init_model", initModel)
        }

        val enterOTPFragment = EnterOTPFragment().apply {
            arguments = phoneVerificationData
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.frame_container, enterOTPFragment)
            .addToBackStack("OTP_FRAGMENT")
            .commit()
    }
}
