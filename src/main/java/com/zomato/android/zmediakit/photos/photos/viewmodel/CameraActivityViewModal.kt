/*
 * Holds camera screen state in a ViewModel so it survives configuration changes: flash, capture
 * result, selected paths, selection limits, camera mode, position, video length and zoom. The
 * LiveData fields let the screen observe changes. Factory builds an instance with no arguments.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zmediakit.photos.photos.view.CameraMode

class CameraActivityViewModal : ViewModel() {
    var isFlashEnabled = false
    val captureResult = MutableLiveData<Pair<Int, Uri>>()
    val selectedPaths = ArrayList<String>()
    val selectedPathsLive = MutableLiveData<ArrayList<String>>()
    var maxSelection = 10
    var minSelection = 10
    val cameraModeLive = MutableLiveData<CameraMode>()

    fun setCameraMode(cameraMode: CameraMode) {
        // postValue can be called from any thread; observers get the mode later on the main
        // thread, and only the latest of several quick posts is delivered.
        cameraModeLive.postValue(cameraMode)
    }

    var isEnabled = true

    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CameraActivityViewModal() as T
        }
    }

    var savedPosition = -1

    var maxVideoSeconds = 30

    var defaultZoom = 1;
}
