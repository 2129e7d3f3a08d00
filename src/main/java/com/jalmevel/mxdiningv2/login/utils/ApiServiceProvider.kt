/*
 * Gives the login kit the OAuth Retrofit service, fetched anew from RetrofitHelper on each read.
 */
package com.jalmevel.mxdiningv2.login.utils

import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.loginkit.LoginKitManager

object ApiServiceProvider : LoginKitManager.LoginProvider {
    override val instance: Any
        get() = RetrofitHelper.getOauthService("MxDining")
}
