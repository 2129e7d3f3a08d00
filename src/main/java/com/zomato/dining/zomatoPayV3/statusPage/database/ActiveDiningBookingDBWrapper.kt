/*
 * Coroutine helper that runs a setup callback, runs a task on the IO dispatcher, then passes its
 * possibly null result to a callback on the launching scope's own context.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun <ResultType> CoroutineScope.executeAsyncTask(
    onPreExecute: () -> Unit,
    onPostExecute: (ResultType?) -> Unit,
    doInBackground: () -> ResultType?
) = launch {
    onPreExecute()
    val result = withContext(Dispatchers.IO) {
        doInBackground()
    }
    onPostExecute(result)
}
