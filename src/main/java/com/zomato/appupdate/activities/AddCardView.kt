package com.zomato.appupdate.activities

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt's base of AppUpdateDialogActivity: once the activity has its context, the app's activity
 * component injects it (AppUpdateDialogActivityInjector), once.
 */
abstract class AddCardView : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as AppUpdateDialogActivityInjector).injectAppUpdateDialogActivity(this as AppUpdateDialogActivity)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
