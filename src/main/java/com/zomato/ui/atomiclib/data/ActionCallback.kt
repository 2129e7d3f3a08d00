/*
 * Callback reporting an outcome through onSuccess or onFailure, passing no data.
 */
package com.zomato.ui.atomiclib.data

interface ActionCallback {
    fun onSuccess()
    fun onFailure()
}
