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
        // picked photos for the picker's restaurant, if any (a res_id of -1 names none); nothing
        // happens once onDestroy has cleared the communicator.
        if (viewModel.showPreview) {
            viewModel.handleDone(false)
        } else viewModel.communicator?.let {
            val bundle = Bundle()
            bundle.putSerializable("source", viewModel.source)
            bundle.putInt("res_id", viewModel.arguments.getInt("res_id", -1))
            bundle.putString("res_name", viewModel.arguments.getString("res_name"))
            bundle.putSerializable("selected_media_photo_list", viewModel.mediaLoader.getSelectedPhotoList())
            activity.startActivity(Intent(activity, MediaPreviewActivity::class.java).putExtras(bundle))
        }
    }
}
