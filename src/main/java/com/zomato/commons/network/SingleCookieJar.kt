/*
 * An OkHttp cookie jar that sends only the cookie given at construction on every request, or no
 * cookie when that one is null.
 */
package com.zomato.commons.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.ArrayList
import java.util.HashMap

class SingleCookieJar(private val cookie: okhttp3.Cookie?) : CookieJar {
    private val cookieStore = HashMap<HttpUrl, List<okhttp3.Cookie>>()

    override fun loadForRequest(url: HttpUrl): List<okhttp3.Cookie> {
        val listOfLoadForCookies = ArrayList<okhttp3.Cookie>()
        if (cookie != null) {
            listOfLoadForCookies.add(cookie)
        }
        return listOfLoadForCookies
    }

    override fun saveFromResponse(url: HttpUrl, list: List<okhttp3.Cookie>) {
        // Server cookies in list are not kept; the URL's entry is replaced with the fixed cookie
        // alone.
        val listOfSaveFromCookies: MutableList<okhttp3.Cookie> = ArrayList()
        if (cookie != null) {
            listOfSaveFromCookies.add(cookie)
        }
        cookieStore[url] = listOfSaveFromCookies
    }
}
