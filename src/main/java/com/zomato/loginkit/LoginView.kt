package com.zomato.loginkit

import android.app.AlertDialog
import com.zomato.loginkit.helpers.LoginCredentials
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginFailureInfo

/**
 * Callbacks from the login flow to the screen hosting it. LoginActivity implements onLoginResult
 * and showDialog.
 */
interface LoginView {


    /*
    * [LoginSource source] : The source from which the login request has been initiated
    * */
    fun onLoginError(loginSource: LoginSource, failureInfo: LoginFailureInfo)

    /*
    * [LoginSource source] : The source from which the login request has been initiated
    * */
    fun onLoginDetails(loginSource: LoginSource, loginDetails: LoginDetails)

    /**
     * Receives Google sign-in credentials, which LoginActivity forwards as a GoogleLoginRequest.
     */
    fun onLoginResult(credentials: LoginCredentials)

    /*
    * [LoginSource source] : The source from which the cancellation has been initiated
    * */
    fun onLoginCancelled(loginSource: LoginSource)

    /*
    * [LoginSource source] : The source from which the request has been initiated
    * */
    fun onLoginStarted(loginSource: LoginSource)

    /*
    * Shows the given dialog
    * */
    fun showDialog(dialog: AlertDialog)

}
