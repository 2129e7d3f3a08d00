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

    override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) {
        val allCookies = cookies
        allCookies.addAll(list)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val shouldRefresh = BasePreferencesManager.getBoolean("refresh cookie_store", false)

        // When clearSession has set the refresh flag, the jar is replaced by three fixed cookies,
        // one carrying the stored code_verifier, and the flag is reset so this runs once.
        if (shouldRefresh) {
            cookies.clear()

            val list = ArrayList<Cookie>().apply {
                add(Cookie.Builder().apply {
                    b()
                    c("zxcv")
                    d(BasePreferencesManager.getString("code_verifier", ""))
                }.a())

                add(Cookie.Builder().apply {
                    b()
                    c("rurl")
                    d("https://accounts.example/oauth/callback")
                }.a())
                add(Cookie.Builder().apply {
                    b()
                    c("cid")
                    d("YOUR_CLIENT_ID")
                }.a())
            }

            cookies = list
            BasePreferencesManager.putBoolean("refresh cookie_store", false)
        }
        // Keep only the first cookie for each name
        val nameSet: MutableSet<String> = HashSet()
        val list: MutableList<Cookie> = ArrayList()
        for (cookie in cookies) {
            if (nameSet.add(cookie.a)) list.add(cookie)
        }
        return list
    }
}
