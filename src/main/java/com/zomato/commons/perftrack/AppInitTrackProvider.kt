/*
 * Starts a Firebase Performance trace named app_cold_start when Android creates this content
 * provider, which happens during app startup before Application.onCreate. The trace is kept in
 * TraceRegistry.traces under the same key and tagged with user id, city id and session id
 * attributes read from stored preferences. Crashlytics collection is then enabled. The provider
 * serves no data.
 */
package com.zomato.commons.perftrack

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.google.firebase.perf.FirebasePerformance
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.CrashlyticsHelper

internal class AppInitTrackProvider : ContentProvider() {
    /**
     * Returning true tells the system the provider loaded successfully.
     */
    override fun onCreate(): Boolean {
        val traces = TraceRegistry.traces
        val trace = FirebasePerformance.startTrace("app_cold_start")
        traces["app_cold_start"] = trace
        traces["app_cold_start"]?.putAttribute("user_id", BasePreferencesManager.getUserId().toString()+"")
        // city_id falls back to -1 when no value is stored.
        traces["app_cold_start"]?.putAttribute("city_id", BasePreferencesManager.getInt("city_id", -1).toString()+"")
        traces["app_cold_start"]?.putAttribute("jumbo_session_id", BasePreferencesManager.getString("jumbo_session_id", ""))
        traces["app_cold_start"]
        CrashlyticsHelper.enableCollection()
        return true
    }

    /**
     * Queries and inserts return null, and update and delete report zero rows changed.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? { return null}
    override fun insert(uri: Uri, values: ContentValues?): Uri? { return null}
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {return 0}
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {return 0}
    override fun getType(uri: Uri): String = "text/plain"
}
