package com.zomato.android.zmediakit.photos.photos.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity

class SelectMediaClickListener(
        private val activity: SelectMediaActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = activity.viewModel

        // With showPreview set this button acts as Done. Otherwise it opens the preview of the
        // picked photos; nothing happens once onDestroy has cleared the communicator.
        if (viewModel.showPreview) {
            viewModel.handleDone(false)
        } else viewModel.communicator?.let {
            val bundle = Bundle()
            bundle.putSerializable("source", viewModel.source)
            bundle.putSerializable("selected_media_photo_list", viewModel.mediaLoader.getSelectedPhotoList())
            activity.startActivity(Intent(activity, MediaPreviewActivity::class.java).putExtras(bundle))
        }
    }
}
