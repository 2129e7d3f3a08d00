/*
 * Inflates the media preview layout, removes itself through the parent fragment manager when the
 * close icon is tapped, and forwards a CameraPreviewItemData found in its arguments to the
 * communicator.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

class MediaPreviewFragment : androidx.fragment.app.Fragment() {
    private lateinit var communicator: CameraPreviewView.CameraPreviewListener
    private var closeIcon: ZIconFontTextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_media_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeIcon = this.view?.findViewById(R.id.close_icon)
        val mediaContainer = this.view?.findViewById<LinearLayout>(R.id.media_container)
        closeIcon?.setOnClickListener {
            // commit is asynchronous, so the fragment is removed on a later pass of the manager,
            // not during this click.
            parentFragmentManager.beginTransaction().remove(this@MediaPreviewFragment).commit()
        }

        // A missing argument, or one of any other type, matches no branch and is ignored.
        val data = arguments?.getSerializable("media_bubble_data_key")
        when (data) {
            is CameraPreviewItemData -> {
                // The communicator is lateinit; this check avoids the exception thrown by reading
                // it before it has been assigned.
                if (::communicator.isInitialized) {
                    communicator.onPreviewClicked(data)
                }
            }
        }
    }

    companion object
}
