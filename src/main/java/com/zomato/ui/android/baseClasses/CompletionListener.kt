/*
 * Callback with a single no-argument completion notification.
 */
package com.zomato.ui.android.baseClasses

interface CompletionListener {

    fun onComplete()
}
