/*
 * Callback told the new enabled state as a Boolean.
 */
package com.zomato.ui.android.buttons

interface EnabledStateListener {

  fun onEnabledChanged(isEnabled: Boolean)
}
