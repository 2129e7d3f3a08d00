/*
 * Contract for objects that expose an observable Boolean enabled state as LiveData.
 */
package com.zomato.ui.lib.utils

import androidx.lifecycle.LiveData

interface EnabledStateProvider {

    fun getEnabledState(): LiveData<Boolean>
}
