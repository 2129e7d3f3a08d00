/*
 * Connects two sheet view-model LiveData streams to caller callbacks: max audio time goes to
 * observeInt, and the upload URL goes to observeText. Each callback is wrapped in its
 * function-type class, then in CallbackObserver, and observed under the weakly held owner.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import androidx.lifecycle.LifecycleOwner
import com.jalmevel.mxdiningv2.login.ui.fragments.CallbackObserver
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.LiveDataObserver
import java.lang.ref.WeakReference

class SheetLiveDataObserver(val bottomSheet: GenericFormBottomSheet): LiveDataObserver {
    override fun observeInt(
        lifecycleOwner: WeakReference<LifecycleOwner>,
        callback: (Int?) -> Unit,
    ) {
        // If the owner has already been collected, nothing is registered.
        lifecycleOwner.get()?.let {
            bottomSheet.audioPlayerViewModel.getMaxAudioTimeLD().observe(it, CallbackObserver(MaxAudioTimeCallback(callback), 6))
        }
    }

    override fun observeText(
        lifecycleOwner: WeakReference<LifecycleOwner>,
        callback: (String?) -> Unit,
    ) {
        lifecycleOwner.get()?.let {
            // A null upload-URL LiveData also skips registration.
            bottomSheet.audioRecordingViewModel.getUploadUrlLD()?.observe(it, CallbackObserver(UploadUrlCallback(callback), 6))
        }
    }

}
