package com.jalmevel.mxdiningv2.login.utils

import com.zomato.commons.helpers.BasePreferencesManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps cookies in memory only; saveFromResponse appends, so cookies with the same name pile up
 * and loadForRequest sends the earliest.
 */
class LoginCookieJar : CookieJar {

    var cookies = ArrayList<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) {
        val allCookies = cookies
        allCookies.addAll(list)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val shouldRefresh = BasePreferencesManager.getBoolean("refresh cookie_store", false)

        // When clearSession has set the refresh flag, the jar is replaced by three fixed cookies for
        // the requested host, one carrying the stored code_verifier, and the flag is reset so this
        // runs once.
        if (shouldRefresh) {
            cookies.clear()

            val list = ArrayList<Cookie>().apply {
                add(Cookie.Builder().apply {
                    domain(url.host)
                    name("zxcv")
                    value(BasePreferencesManager.getString("code_verifier", ""))
                }.build())

                add(Cookie.Builder().apply {
                    domain(url.host)
                    name("rurl")
                    value("https://accounts.example/oauth/callback")
                }.build())
                add(Cookie.Builder().apply {
                    domain(url.host)
                    name("cid")
                    value("YOUR_CLIENT_ID")
                }.build())
            }

            cookies = list
            BasePreferencesManager.putBoolean("refresh cookie_store", false)
        }
        // Keep only the first cookie for each name
        val nameSet: MutableSet<String> = HashSet()
        val list: MutableList<Cookie> = ArrayList()
        for (cookie in cookies) {
            if (nameSet.add(cookie.name)) list.add(cookie)
        }
        return list
    }
}
