/*
 * Login screen options decoded from the dining-app/config call; being Serializable, it can be
 * written into a Bundle or Intent extra.
 */
package com.jalmevel.mxdiningv2.login.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class LoginConfigResponse(

    @SerializedName("is_oauth_enabled")
    @Expose
    val isOAuthEnabled : Boolean ?= null,

    @SerializedName("show_email_login")
    @Expose
    val showEmailLogin : Boolean? = null,

    @SerializedName("show_phone_login")
    @Expose
    val showPhoneLogin : Boolean? = null,

    @SerializedName("show_google_login")
    @Expose
    val showGoogleLogin : Boolean? = null,

    @SerializedName("help_button")
    @Expose
    val helpButton : ButtonData? = null,

    @SerializedName("bottom_buttons")
    @Expose
    val bottomButtons : List<ButtonData> ? = null

) : Serializable
