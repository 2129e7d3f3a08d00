/*
 * Adapts a Kotlin lambda to a Play services OnSuccessListener; onSuccess passes the task result to
 * the callback for every request code.
 */
package com.zomato.android.locationkit.fetcher.gps

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessListener(
    private val callback: (Any?) -> Unit,
    private val requestCode: Int
) : OnSuccessListener<Any?> {
    override fun onSuccess(locationSettingsResponse: Any?) {
        when(requestCode){
             DEFAULT_CALLBACK_ID -> {callback(locationSettingsResponse)}
            else ->{callback(locationSettingsResponse)}
        }
    }
    companion object{
        private const val DEFAULT_CALLBACK_ID = 0
    }
}
