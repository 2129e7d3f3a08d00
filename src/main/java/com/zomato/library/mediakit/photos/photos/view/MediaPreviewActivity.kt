/*
 * Hosts the media preview screen, whose layout is bound to a PhotoGalleryViewModel built from the
 * launch extras plus any saved state. Results from other screens update the view model's photo
 * picker: an edited photo is re-keyed to its new file path, and another result merges its extras
 * into the view model bundle before refreshing. On back, photos picked for the write-review photo
 * row are handed back through MediaUtils instead of a plain back. The picker's state is written
 * into the saved bundle so the next createViewModel can restore it.
 */
package com.zomato.library.mediakit.photos.photos.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.File
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.library.mediakit.databinding.OverlayRecyclerBinding
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoGalleryViewModel
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

open class MediaPreviewActivity : ViewModelActivity() {

    lateinit var viewModel: PhotoGalleryViewModel
    lateinit var binding: OverlayRecyclerBinding

    override fun inflateBinding(): ViewDataBinding {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_media_preview)
        return binding
    }

    override fun createViewModel(savedInstanceState: Bundle?): ViewModel {
        val host = SelectedMediaActions()
        val intent = intent
        val bundle = Bundle()
        intent?.extras?.let { bundle.putAll(it) }
        // Saved state is added after the intent extras, so on a shared key the saved value wins.
        savedInstanceState?.let { bundle.putAll(it) }

        viewModel = PhotoGalleryViewModel(applicationContext, host, bundle)
        return viewModel
    }

    /**
     * Uses the lateinit binding and viewModel, so it must run after inflateBinding and
     * createViewModel have set them.
     */
    override fun setupViews() {
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        setupToolbar("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val originalPath = data.getStringExtra("original_path")
                val newPath = data.getStringExtra("new_path")

                val photoPicker = viewModel.getPhotoPicker()
                // Selected photos are keyed by path: the photo is taken out under its old path and
                // put back under the new one, so lookups keep matching its imageUri; an unknown
                // original path leaves photo null and nothing changes.
                val photo = photoPicker.selectedPhotos?.remove(originalPath)
                photo?.imageUri = newPath
                photo?.let {
                    photoPicker.selectedPhotos?.put(newPath, photo)
                }
                if(photo!=null) {
                    viewModel.updatePhoto(photo);
                    photo.notifyChange();
                    // tell the media scanner about the new file so that it is immediately available to the user
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(newPath!!)))
                    viewModel.context.sendBroadcast(intent)
                }
            }

        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The returned extras overwrite matching keys in the view model's bundle before
                // the media state is refreshed.
                viewModel.bundle.putAll(data.extras!!)
                viewModel.refreshMediaState()
            }
        }
    }

    /*
     * Override onBackPressed to intercept when back is pressed in
     * preview screen
     */
    override fun onBackPressed() {
        // In this branch the default back handling is not called; the selected photos go to
        // MediaUtils.finishWithSelectedPhotos with this activity.
        if (viewModel.getSelectMediaSource() == SelectMediaSource.WRITE_REVIEW_PHOTO_ROW) {
            viewModel.host.activity.apply {
                MediaUtils.finishWithSelectedPhotos(this, viewModel.getPhotoPicker().getSelectedPhotoList())
            }
        } else {
            super.onBackPressed()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.getPhotoPicker().saveState(outState)
    }

    // Gives the view model and dialog callbacks access to the hosting activity
    interface MediaPreviewHost {
        val activity: MediaPreviewActivity
    }

    /**
     * Inner, so it can return the enclosing activity to code that holds only the host interface,
     * such as PhotoDeleteListener.
     */
    inner class SelectedMediaActions : MediaPreviewHost {
        override val activity: MediaPreviewActivity
            get() = this@MediaPreviewActivity
    }
}
