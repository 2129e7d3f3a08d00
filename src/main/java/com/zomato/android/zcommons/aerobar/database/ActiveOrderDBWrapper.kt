package com.zomato.android.zcommons.aerobar.database

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onPreExecute and onPostExecute run on the scope's dispatcher, and only doInBackground runs on
 * IO. If it throws, onPostExecute is skipped and the error reaches the scope. Returns the Job.
 */
fun <R> CoroutineScope.executeAsyncTask(
    onPreExecute: () -> Unit,
    doInBackground: () -> R,
    onPostExecute: (R) -> Unit
) = launch {
    // Before the background task starts
    onPreExecute.invoke()
    // Background task
    val result = withContext(Dispatchers.IO) {
        doInBackground.invoke()
    }
    // Update the UI after processing completes
    onPostExecute.invoke(result)
}
