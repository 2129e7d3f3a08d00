package com.zomato.appupdate

import android.content.Intent
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.UpdateAvailability
import com.zomato.appupdate.helpers.AppUpdateLogger
import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.ui.atomiclib.init.AtomicLibInit

/** Starts Google Play's in-app update of the app, when Play has one of that type for it. */
object InAppUpdateHelperImpl {
    var logger: AppUpdateLogger? = null

    /** Play's update screen is started from the application, in a task of its own. */
    private val starter = IntentSenderForResultStarter { intentSender, _, fillInIntent, flagsMask, flagsValues, _, options ->
        AtomicLibInit.context.startIntentSender(
            intentSender, fillInIntent, flagsMask, flagsValues or Intent.FLAG_ACTIVITY_NEW_TASK, 0, options,
        )
    }

    fun startUpdate(updateType: InAppUpdateType) {
        val manager = AppUpdateManagerFactory.create(AtomicLibInit.context)
        manager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType.value)) {
                    manager.startUpdateFlowForResult(info, updateType.value, starter, 0)
                }
            }
            .addOnFailureListener { logger?.logError("APP_UPDATE_INFO_FAILED", it, hashMapOf("update_type" to updateType.name)) }
    }
}
