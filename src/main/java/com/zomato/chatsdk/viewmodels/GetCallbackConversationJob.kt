/*
 * Calls getCallbackConversation with the VM's conversationName and returns its pair unchanged.
 */
package com.zomato.chatsdk.viewmodels

internal suspend fun CallbackActivityVM.getCallbackConversationJob(): Pair<Boolean, Int> {
    return getCallbackConversation(conversationName)
}
