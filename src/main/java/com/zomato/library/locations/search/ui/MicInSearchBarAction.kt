/*
 * Opens the voice listening bottom sheet for location search, giving the fragment to it as a
 * weakly held listener, and shows it only while the fragment's activity is alive.
 */
package com.zomato.library.locations.search.ui

import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import java.lang.ref.WeakReference

class MicInSearchBarAction(private val fragment: LocationSearchFragment) : () -> Unit {
    override fun invoke() {
        // The sheet is built on every call, even when it is not shown.
        val bottomsheet = VoiceListeningBottomsheet
            .newInstance(VoiceListeningBottomsheet.InitModal("location"))
            .apply {
                listenerRef = WeakReference(fragment)
            }
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            fragment.activity?.supportFragmentManager?.let {
                bottomsheet.show(it, "VoiceListeningBottomSheet")
            }
        }
    }
}
