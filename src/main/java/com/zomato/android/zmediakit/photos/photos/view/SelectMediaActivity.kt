package com.zomato.android.zmediakit.photos.photos.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.permissions.StoragePermissionStatus
import com.zomato.android.zcommons.permissions.getStoragePermissionStatus
import com.zomato.android.zmediakit.databinding.ActivitySelectMediaBinding
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.viewmodel.SelectMediaViewModel

/**
 * The photo picker screen: started for a result with a "source", "media_type", limits and
 * "SHOW_PREVIEW", it shows the phone's media (once storage may be read) three to a row, with the
 * camera as the first cell, and ends with the picked photos under "selected_media_photo_list"
 * (see MediaUtils.finishWithSelectedPhotos).
 */
class SelectMediaActivity : AppCompatActivity() {

    /** What the picker's view model holds of its screen. */
    interface Communicator

    lateinit var binding: ActivitySelectMediaBinding
    lateinit var viewModel: SelectMediaViewModel

    /** Cleared while the camera opens, so a second tap opens no second camera. */
    var canOpenCamera = true
    var cameraController: CameraController? = null

    val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.any { it }) viewModel.registerMediaObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = SelectMediaViewModel(this, SelectMediaCommunicator(this), intent.extras ?: Bundle())
        viewModel.setupRecyclerView(binding.recyclerView)
        viewModel.getButtonText().observe(this) { binding.doneButton.text = it }
        binding.doneButton.setOnClickListener(SelectMediaClickListener(this))
        val mediaType = MediaUtils.toStoragePermissionMediaType(intent.getStringExtra("media_type"))
        if (getStoragePermissionStatus(this, storagePermissionLauncher, mediaType = mediaType) != StoragePermissionStatus.DENIED) {
            viewModel.registerMediaObservers()
        }
    }

    /** Back from the camera (request 1): it may open again, and what it took is listed. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            canOpenCamera = true
            if (resultCode == RESULT_OK) viewModel.mediaLoader.run {
                // The camera's pictures (files, by uri) join the selection.
                data?.getStringArrayListExtra("selected_media_string_list")?.forEach { uri ->
                    (selectedPhotos ?: LinkedHashMap<String, Photo>().also { selectedPhotos = it })[uri] = Photo(uri).apply { isSelected = true }
                }
                loadMedia(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }
}
