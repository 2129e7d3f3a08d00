package com.zomato.appupdate.network.data

import com.google.android.play.core.install.model.AppUpdateType

/** How an update is asked for: the user can put a flexible one off, an immediate one blocks the app. */
enum class InAppUpdateType(val value: Int) {
    FLEXIBLE(AppUpdateType.FLEXIBLE),
    IMMEDIATE(AppUpdateType.IMMEDIATE),
}
