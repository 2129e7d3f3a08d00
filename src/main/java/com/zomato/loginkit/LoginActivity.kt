/*
 * Base activity for login screens. It routes Google, email-with-OTP and OTP-request actions to a
 * LoginActionHandler created on first use, and turns a Google sign-in activity's result into calls
 * on the AuthHelper's callback. onActivityResult rebuilds a GoogleSignInResult from the intent
 * extras, wraps it in a completed Task, and reports success with the ID token and email, a
 * FailureReason, or a cancel. onDestroy drops both the helper and the handler, so a later
 * getOauthService call builds a new handler.
 */
package com.zomato.loginkit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Tasks
import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.helpers.AuthHelper
import com.zomato.loginkit.helpers.LoginCredentials
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginInput
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.oauth.LoginActionHandler
import com.zomato.loginkit.oauth.LoginActionRequest

abstract class LoginActivity<T : LoginOTPVerificationResponse> : AppCompatActivity(), LoginView {

    /**
     * onActivityResult reports sign-in results only while this is non-null.
     */
    var authHelper: AuthHelper? = null

    /**
     * Filled in by getOauthService on first use and exposed to Java callers as a plain field.
     */
    @JvmField
    var oauthService: LoginActionHandler<T>? = null

    /**
     * Passes Google credentials from the view on as a GoogleLoginRequest.
     */
    @Override
    override fun onLoginResult(credentials: LoginCredentials) {
        getOauthService()?.handle(LoginActionRequest.GoogleLoginRequest(credentials))
    }

    fun requestLogin(loginData: LoginData, loginFlag: Boolean) {
        getOauthService()?.handle(LoginActionRequest.EmailLoginWithOtpRequest(loginData, loginFlag))
    }

    fun requestOtpVerification(loginInput: LoginInput, callback: OtpCallback, loginFlag: Boolean) {
        getOauthService()?.handle(LoginActionRequest.GetEmailOtpRequest(loginInput, callback, loginFlag))
    }

    /**
     * Builds the handler from LoginKitManager.oauthNetworkUtil on first call. That lateinit
     * property throws if it was never assigned.
     */
    fun getOauthService(): LoginActionHandler<T>? {
        if (oauthService == null)
            oauthService = LoginKitManager.oauthNetworkUtil.createLoginHelper(this) as LoginActionHandler<T>
        return oauthService
    }


    override fun showDialog(dialog: AlertDialog) {
        dialog.show()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only request code 36865, and only while authHelper is set.
        if (requestCode == 36865) {
            authHelper?.let {
                when (requestCode) {
                    36865 -> {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            val signInStatus: Status? = data.getParcelableExtra("googleSignInStatus")
                            val signInAccount: GoogleSignInAccount? = data.getParcelableExtra("googleSignInAccount")
                            // Without an account, the status comes from the intent, or is
                            // RESULT_INTERNAL_ERROR when that extra is absent too.
                            val googleSignInResult = if (signInAccount == null) {
                                GoogleSignInResult(null, signInStatus ?: Status.RESULT_INTERNAL_ERROR)
                            } else {
                                GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
                            }
                            val status: Status = googleSignInResult.status
                            val account: GoogleSignInAccount? = googleSignInResult.signInAccount
                            // Success needs both a successful status and an account; otherwise the
                            // task carries an ApiException built from the status.
                            val task = if (status.isSuccess && account != null) {
                                Tasks.forResult(account)
                            } else {
                                Tasks.forException<GoogleSignInAccount>(ApiExceptionUtil.fromStatus(status))
                            }

                            try {
                                // getResult rethrows the task's ApiException, which sends every
                                // failed status to the catch below.
                                val completedTask = task.getResult(ApiException::class.java) as GoogleSignInAccount?
                                if (completedTask != null) {
                                    val idToken: String? = completedTask.idToken
                                    if (idToken != null) {
                                        val loginCredentials = LoginCredentials(idToken,
                                                completedTask.email, false)
                                        authHelper?.callback?.onSuccess(loginCredentials)
                                    } else {
                                        authHelper?.callback?.onFailure(FailureReason.FAILURE_ID_TOKEN_NULL, null)
                                    }
                                    // Returns after reporting, so the account-null failure below
                                    // fires only when no account came back.
                                    return
                                }
                                authHelper?.callback?.onFailure(FailureReason.FAILURE_ACCOUNT_NULL, null)
                            } catch (e: ApiException) {
                                authHelper?.callback?.onFailure(FailureReason.FAILURE_API_EXCEPTION, e)
                            }
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            authHelper?.callback?.onCancel()
                        }
                    }
                }
            }
        }

    }

    /**
     * Drops both references before calling super.onDestroy.
     */
    public override fun onDestroy() {
        authHelper = null
        oauthService = null
        super.onDestroy()
    }

}
