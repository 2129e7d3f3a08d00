/*
 * Listens for download-complete broadcasts and, when the finished download is the one whose id was
 * stored in preferences, builds a PDF share intent for that file and hands it to the callback. The
 * stored id is reset after a match, so a recorded download triggers the callback once.
 */
package com.zomato.android.zcommons.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zomato.commons.helpers.BasePreferencesManager

class DownloadCompleteReceiver(
    private val callback: ShareIntentCallback,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Fetch the download ID
        val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // The defaults differ (-1 for a missing extra, -2 for a missing preference), so an intent
        // without an id never matches an unset preference.
        val lastDownloadManagerId =
            BasePreferencesManager.getLong("download_manager_id", -2L)

        if (downloadId != null && downloadId == lastDownloadManagerId) {
            val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            // Resetting to -2 before building the intent means a repeated broadcast for the same
            // id is ignored.
            BasePreferencesManager.putLong("download_manager_id", -2L)

            // If context or the download service is missing, pdfUri is null and the intent carries
            // a null stream extra.
            val pdfUri = downloadManager?.getUriForDownloadedFile(downloadId)

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = PDF_MIME_TYPE
                putExtra(Intent.EXTRA_STREAM, pdfUri)
            }
            callback.onShareIntentReady(shareIntent)
        }
    }

    interface ShareIntentCallback {
        fun onShareIntentReady(shareIntent: Intent)
    }

    companion object {
        const val PDF_MIME_TYPE = "application/pdf"
    }
}
