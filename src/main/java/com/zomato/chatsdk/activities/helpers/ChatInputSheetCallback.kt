/*
 * Host hook: notified when the form collapses, asked before it expands.
 */
package com.zomato.chatsdk.activities.helpers

interface ChatInputSheetCallback {
    fun onFormCollapsed()
    fun canExpandForm(): Boolean
}
