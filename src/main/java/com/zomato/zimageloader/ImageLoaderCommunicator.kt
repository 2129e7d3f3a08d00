package com.zomato.zimageloader

import okhttp3.OkHttpClient

/**
 * What the app answers to the shared kits beside its network events: the client that image and
 * raw requests go through (getHttpClient), its sign-in screen (openLoginScreen), and hooks that the kits call on connection
 * and life-cycle changes. The app registers itself as this in the kits' holder
 * (com.google.android.gms.common.api.internal.AppCommunicatorHolder).
 */
interface ImageLoaderCommunicator {
    fun isCronetEnabled(): Boolean

    fun getHttpClient(): OkHttpClient

    fun C(tag: String)

    fun openLoginScreen()

    fun A()

    fun v()

    fun F()

    fun D()

    fun H()

    fun I()

    fun w()

    fun G()

    fun f()

    fun g()

    fun j()

    fun l()

    fun k()

    fun h()
}
