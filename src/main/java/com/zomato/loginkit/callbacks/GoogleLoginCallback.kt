package com.zomato.loginkit.callbacks

import android.app.AlertDialog
import android.app.Dialog
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.LoginView
import com.zomato.loginkit.helpers.LoginCredentials
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginFailureInfo

/** Hands the outcome of a Google sign-in to the login screen. */
class GoogleLoginCallback(private val view: LoginView) {
    fun onSuccess(credentials: LoginCredentials) {
        view.onLoginResult(credentials)
    }

    fun onFailure(reason: FailureReason, exception: Exception?) {
        view.onLoginError(LoginSource.GOOGLE, LoginFailureInfo(reason, exception, exception?.message, null))
    }

    fun onCancel() {
        view.onLoginCancelled(LoginSource.GOOGLE)
    }

    /** Shows Google's dialog that fixes Play services when there is one; else the sign-in fails. */
    fun onPlayServicesUnavailable(dialog: Dialog?) {
        if (dialog is AlertDialog) {
            view.showDialog(dialog)
        } else {
            onFailure(FailureReason.FAILURE_API_EXCEPTION, null)
        }
    }
}
