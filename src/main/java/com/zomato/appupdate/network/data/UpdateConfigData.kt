/*
 * Gson model of one update mode's rules: the versions it applies to, a stable version, an alert to
 * show and a reminder interval in days.
 */
package com.zomato.appupdate.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import java.io.Serializable

/**
 * Every field defaults to null, so the class can also be built with no arguments.
 */
data class UpdateConfigData(
    @SerializedName("applicable_versions") @Expose val applicableVersions: List<String>? = null,
    @SerializedName("stable_version") @Expose val stableVersion: String? = null,
    @SerializedName("popup") @Expose val dialogData: AlertData? = null,
    @SerializedName("reminder_interval_days") @Expose val reminderIntervalDays: Long? = null
) : Serializable
