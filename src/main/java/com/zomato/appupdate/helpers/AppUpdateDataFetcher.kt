/*
 * Loads the remote update config on the given coroutine scope and opens AppUpdateDialogActivity
 * when ZcommonsUtils.getUpdateType picks a type for appVersionCode. The steps run in this order:
 * onFetchStarted, the API call, success or failure logging, onFetchFinished, a data-check event,
 * then the prompt. showUpdatePrompt throttles flexible prompts with the FLEXIBLE_POPUP_SHOWN_TIME
 * preference that the dialog activity writes, while immediate prompts are not throttled.
 */
package com.zomato.appupdate.helpers

import android.content.Intent
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.appupdate.activities.AppUpdateDialogActivity
import com.zomato.appupdate.network.AppUpdateApi
import com.zomato.appupdate.network.data.InAppUpdateResponseData
import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.appupdate.network.data.PlatformAppUpdateConfig
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.init.AtomicLibInit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class AppUpdateDataFetcher(
    private val appUpdateInfoService: AppUpdateApi,
    private val coroutineScope: CoroutineScope,
    private val appUpdateCommunicator: AppUpdateCommunicator,
    private val appVersionCode: Int
) {
    /**
     * Set from the body even when the response is unsuccessful. If the call throws, the earlier
     * value stays in place.
     */
    var fetchedData: InAppUpdateResponseData? = null
    fun fetchUpdateData() {
        coroutineScope.launch {
            appUpdateCommunicator.onFetchStarted()
            try {
                val updateDataResponse = appUpdateInfoService.fetchAppConfig()
                fetchedData = updateDataResponse.body()
                if (updateDataResponse.isSuccessful) {
                    appUpdateCommunicator.logEvent("APP_UPDATE_DATA_FETCH_SUCCESS")
                } else {
                    appUpdateCommunicator.logEvent("APP_UPDATE_DATA_FETCH_FAILED")
                }
            } catch (e: Throwable) {
                appUpdateCommunicator.logEvent("APP_UPDATE_DATA_FETCH_FAILED", e)
            }
            // Runs whether the request succeeded, failed or threw, so onFetchStarted is always
            // matched by this call.
            appUpdateCommunicator.onFetchFinished()
            val androidAppConfig = fetchedData?.appUpdateConfig?.androidAppConfig

            // firebase_data is always reported as false here. backend_data says whether an Android
            // config arrived.
            appUpdateCommunicator.logEvent(
                "APP_UPDATE_UPDATE_DATA_CHECK",
                map = hashMapOf(
                    "firebase_data" to false.toString(),
                    "backend_data" to (androidAppConfig != null).toString()
                )
            )

            androidAppConfig?.let {
                // When this returns null, no prompt is shown.
                val updateType = ZcommonsUtils.getUpdateType(it, appVersionCode)

                updateType?.let { type -> showUpdatePrompt(type, it, "backend_data") }
            }
        }
    }

    fun showUpdatePrompt(updateType: InAppUpdateType, androidAppConfig: PlatformAppUpdateConfig, updateSource: String) {
        if (updateType == InAppUpdateType.FLEXIBLE) {
            // Falls back to seven days when the server sends no interval.
            val reminderIntervalDays = androidAppConfig.flexibleUpdateConfig?.reminderIntervalDays ?: 7L
            val lastFlexiblePopupShownTime = BasePreferencesManager.getLong("FLEXIBLE_POPUP_SHOWN_TIME", 0L)
            // With no stored time, the default of 0 makes this the whole current epoch time, so a
            // first flexible prompt passes any ordinary interval.
            val timeSinceLastPopUpShown = System.currentTimeMillis() - lastFlexiblePopupShownTime
            val timeThresholdMillis = TimeUnit.DAYS.toMillis(reminderIntervalDays)
            // Example: with 7 days the threshold is 604,800,000 ms. A popup shown 3 days ago
            // (259,200,000 ms) is below it, so nothing opens.
            if (timeSinceLastPopUpShown < timeThresholdMillis) {
                return
            }
        }

        // Null dialog data is allowed. The activity then builds the whole dialog from local
        // defaults.
        val dialogData = if (updateType == InAppUpdateType.FLEXIBLE) {
            androidAppConfig.flexibleUpdateConfig?.dialogData
        } else {
            androidAppConfig.immediateUpdateConfig?.dialogData
        }
        val context = AtomicLibInit.context
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the screen.
        context.startActivity(
            Intent(context, AppUpdateDialogActivity::class.java)
                .putExtra("in_app_update_data", AppUpdateDialogActivity.InitModel(updateType, dialogData, updateSource))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
