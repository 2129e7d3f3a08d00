/*
 * Shows the in-app update prompt as its own activity. It reads the InitModel that
 * AppUpdateDataFetcher.showUpdatePrompt passes under the "in_app_update_data" extra, fills any
 * missing dialog fields from AppUpdateLocalData defaults and hands the result to AlertViewHolder.
 * Button clicks arrive through DialogActionListener, which closes the screen through
 * onBackPressed, so handleBackPress decides on every path whether the screen may close. Opening
 * and closing are logged through appUpdateCommunicator, which is lateinit and so must be assigned
 * before onCreate runs. The time a flexible prompt was shown is stored in preferences for the
 * fetcher's reminder check.
 */
package com.zomato.appupdate.activities

import android.os.Bundle
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.appupdate.data.AppUpdateLocalData
import com.zomato.appupdate.helpers.AppUpdateCommunicator
import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.AlertViewHolder
import java.io.Serializable

/**
 * Implements BackPressHandler so that one blocking rule covers the system back key, taps outside
 * the dialog and button clicks.
 */
class AppUpdateDialogActivity : AddCardView(), BackPressHandler {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Serializable so it can travel as an intent extra. A null dialogData means every dialog field
     * comes from the local defaults.
     */
    data class InitModel(
        val updateType: InAppUpdateType,
        val dialogData: AlertData?,
        val updateSource: String
    ) : Serializable
    lateinit var appUpdateCommunicator:AppUpdateCommunicator
    var dialogVh: FrameLayout? = null
    var container:FrameLayout?=null
    /**
     * Null when the extra is missing or has another type. The screen then shows the immediate
     * defaults and still lets back close it.
     */
    var initModel: InitModel? = null

    /**
     * Returns true to swallow back when the server marked the dialog blocking or the update is
     * immediate. For example, a flexible, non-blocking dialog returns false and closes.
     */
    override fun handleBackPress(): Boolean {
        return initModel?.dialogData?.isBlocking == true || initModel?.updateType == InAppUpdateType.IMMEDIATE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!handleBackPress()) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_update_dialog)
        dialogVh = findViewById(R.id.dialog_vh)
        container=findViewById(R.id.container)
        initModel = intent.getSerializableExtra("in_app_update_data") as? InitModel

        // A null model still logs both keys, with the text "null" as their values.
        appUpdateCommunicator.logEvent("APP_UPDATE_ACTIVITY_OPENED", map = hashMapOf(
            "update_type" to initModel?.updateType.toString(),
            "update_source" to initModel?.updateSource.toString()
        ))

        dialogVh?.let {
            AlertViewHolder(it, DialogActionListener(this)).apply {
                // Server fields win. Each field still null below is filled from the flexible
                // resource set, or from the immediate set for any other type, including null.
                val localData = initModel?.dialogData ?: AlertData()
                val updateType = initModel?.updateType
                val localDataResSet = if (updateType == InAppUpdateType.FLEXIBLE) {
                    AppUpdateLocalData.FLEXIBLE_LOCAL_DATA
                } else {
                    AppUpdateLocalData.IMMEDIATE_LOCAL_DATA
                }
                localData.image = localData.image ?: localDataResSet.image
                localData.title = localData.title ?: TextData(
                    AtomicLibInit.getString(localDataResSet.titleText),
                    font = TextSizeData("bold", "800")
                )
                localData.subtitle1 = localData.subtitle1 ?: TextData(
                    AtomicLibInit.getString(localDataResSet.subtitleText),
                    font = TextSizeData("regular", "400"),
                    color = ColorData("grey", "700")
                )
                localData.positiveAction = localData.positiveAction ?: ButtonData().apply {
                    text = AtomicLibInit.getString(R.string.update_positive_button_text)
                    type = "solid"
                    size = "large"
                }
                // Only flexible updates get the outline neutral button. Immediate prompts keep
                // just the update action.
                if (updateType == InAppUpdateType.FLEXIBLE) {
                    localData.neutralAction = localData.neutralAction ?: ButtonData().apply {
                        text = AtomicLibInit.getString(R.string.update_neutral_button_text)
                        type = "outline"
                        size = "large"
                    }
                }
                // Separators are turned off even when the server data set them.
                localData.separator1Visibility = false
                localData.separator2Visibility = false
                localData.separator3Visibility = false
                setData(localData)
            }
        }
        // Consume clicks on the dialog itself so they don't reach the container
        dialogVh?.setOnClickListener {  }
        // A tap outside the dialog acts like back, so it closes the screen only when
        // handleBackPress allows it.
        container?.setOnClickListener { onBackPressed() }

        // Immediate prompts get an opaque white window background.
        if (initModel?.updateType == InAppUpdateType.IMMEDIATE) {
            window.decorView.setBackgroundColor(AtomicLibInit.getColor(R.color.sushi_white))
        }

        // Forget or record when the flexible update popup was last shown
        if (initModel?.updateType == InAppUpdateType.IMMEDIATE) {
            // Clearing the time makes the fetcher's next flexible check read 0, so a later
            // flexible prompt is not held back by the reminder interval.
            BasePreferencesManager.remove("FLEXIBLE_POPUP_SHOWN_TIME")
        } else {
            // Any type other than immediate records the current time, including a missing model.
            BasePreferencesManager.putLong("FLEXIBLE_POPUP_SHOWN_TIME", System.currentTimeMillis())
        }
    }

    override fun onDestroy() {
        // Logged on every destroy, whether it comes from a button, from back or from the system.
        appUpdateCommunicator.logEvent("APP_UPDATE_ACTIVITY_DISMISSED", map = null)
        super.onDestroy()
    }
}
