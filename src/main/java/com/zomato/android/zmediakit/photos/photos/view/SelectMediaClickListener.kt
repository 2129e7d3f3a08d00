package com.zomato.android.zmediakit.photos.photos.view

import android.os.Bundle
import android.view.View

class SelectMediaClickListener(
        private val activity: SelectMediaActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = activity.viewModel

        // With showPreview set this button acts as Done. Otherwise nothing happens once onDestroy
        // has cleared the communicator.
        if (viewModel.showPreview) {
            viewModel.handleDone(false)
        } else viewModel.communicator?.let {
            val bundle = Bundle()
            bundle.putSerializable("source", viewModel.source)
            // the communicator that opens the preview is never initialized
            throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        }
    }
}
