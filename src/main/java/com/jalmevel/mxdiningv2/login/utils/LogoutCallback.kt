/*
 * Reacts to login-kit logout events. Both a failed and a successful logout wipe the stored tokens
 * and restaurant id, then open the login screen through the held activity if it is still alive.
 * Only onLogout also removes the uid and queues an FCM token sync.
 */
package com.jalmevel.mxdiningv2.login.utils

import android.app.Activity
import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.app.MxDiningApp
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.loginkit.callbacks.LogoutListener
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask
import java.lang.ref.WeakReference

/**
 * The activity is held weakly so this callback does not keep a finished activity alive; the
 * failure and logout paths skip navigation once it is gone.
 */
class LogoutCallback(val activityRef: WeakReference<Activity>?): LogoutListener {

    /**
     * A failed logout still clears the local session, so the user ends up logged out either way;
     * the uid is left in place here.
     */
    override fun onFailure(reason: String?, message: String?) {
        activityRef?.get()?.let { activity ->
            Toast.makeText(activity, ResourceUtils.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
        }
        BasePreferencesManager.putString("access_token","")
        BasePreferencesManager.putString("zomato_access_token","")
        BasePreferencesManager.putString("zomato_refresh_token","")
        BasePreferencesManager.putString("token_expires_at","")
        BasePreferencesManager.putString("access_token_type","")
        BasePreferencesManager.putLong("token_last_updated_at", 0L)
        BasePreferencesManager.putString("res_id","")
        activityRef?.get()?.let { activity ->
            DeepLinkLauncher.launchLogin(activity)
        }
    }

    override fun onLogout() {
        BasePreferencesManager.putString("zomato_access_token","")
        BasePreferencesManager.putString("zomato_refresh_token","")
        BasePreferencesManager.putString("token_expires_at","")
        BasePreferencesManager.putString("access_token_type","")
        BasePreferencesManager.putLong("token_last_updated_at", 0L)

        BasePreferencesManager.putString("access_token","")
        // uid is removed outright, while the string keys are only blanked.
        BasePreferencesManager.remove("uid")
        // Queues the token sync with the application instance, tagged as coming from logout, so it
        // does not depend on the activity.
        MxDiningApp.instance.let {
            FCMTokenSyncTask.enqueueTokenSync(it, FCMTokenSyncTask.TokenSource.LOGOUT_HELPER)
        }
        BasePreferencesManager.putString("res_id","")
        activityRef?.get()?.let { activity ->
            DeepLinkLauncher.launchLogin(activity)
        }
    }

    /**
     * Shows the logout message as a short toast.
     */
    override fun onStart() {
        Toast.makeText(activityRef?.get(), ResourceUtils.getString(R.string.logout_text), Toast.LENGTH_SHORT).show()
    }
}
