/*
 * Launch screen that starts an app update check, then sends a signed-in user to the home deep link
 * and anyone else to login. It closes itself either way. The version handed to the update fetcher
 * falls back to the raw version code when parsing returns null.
 */
package com.jalmevel.mxdiningv2

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.jalmevel.mxdiningv2.app.di.JumboErrorReporter
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.login.ui.activity.LoginActivity
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.appupdate.helpers.AppUpdateDataFetcher
import com.zomato.appupdate.network.AppUpdateApi
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import kotlinx.coroutines.MainScope

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces light mode app-wide before any screen is opened.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // The app's update check: the server's app config says whether this version (code 119 is
        // version 1.1.9 in the config's version codes) gets a flexible or an immediate prompt.
        AppUpdateDataFetcher(
            RetrofitHelper.createService(AppUpdateApi::class.java, "MxDining"), MainScope(), JumboErrorReporter(),
            with(ZcommonsUtils) { BuildConfig.VERSION_CODE.toString().toList().joinToString(".").parseVersionCode() } ?: BuildConfig.VERSION_CODE,
        ).fetchUpdateData()

        // The app-open event is sent only for signed-in users.
        if (SessionUtils.isUserLoggedIn()) {
            val builder = JumboTables.JumboEventBuilder()
            builder.eventName = "DINING_PARTNER_APP_OPEN"
            // Prefixing an empty string turns the user id into text for the event's first value.
            builder.firstValue = "" + BasePreferencesManager.getUserId()
            Jumbo.sendEvent(builder.build())
            // Uses the stored res_id, or an empty id when none has been saved.
            DeepLinkLauncher.openDeeplink(this, "example-dining-merchant://home?res_id=" + BasePreferencesManager.getString("res_id", ""))
            // Calling finish in both branches keeps this activity off the back stack, so Back does
            // not return here.
            finish()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
