/*
 * Calls the VM's getPubSubConfig and returns its Boolean and Int pair unchanged.
 */
package com.zomato.chatsdk.viewmodels

internal suspend fun CallbackActivityVM.getPubSubConfigJob(): Pair<Boolean, Int> {
    return getPubSubConfig()
}
