/*
 * Builds the RecyclerView holder for VideoAllControlsType1Data items. It creates a
 * VideoSnippetFragment view sized by itemsPerScreen and a VideoAllControlsType1ViewModel that
 * reaches the interaction listener through a weak reference. A DefaultToroPlayerImplementation
 * joins the fragment's PlayerView to that same view model. The fragment is wired to the view model
 * first, then all three pieces go to VideoAllControlsType1ViewHolder, which delegates playback
 * calls to the wrapper.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetFragment
import java.lang.ref.WeakReference

class VideoAllControlsType1VR (
    val interactionListener: VideoEventListener,
    val itemsPerScreen: Int = 1
) : DataBindingViewRenderer<VideoAllControlsType1Data, VideoAllControlsType1ViewHolder>(
    VideoAllControlsType1Data::class.java
) {


    override fun createViewHolder(parent: ViewGroup): VideoAllControlsType1ViewHolder {
        val context = parent.context
        val fragment =
            VideoSnippetFragment(context)
        // The width comes from the items_per_screen_video_type_1 dimension with itemsPerScreen
        // passed as widthPercentage; AtomicViewUtils decides how the two combine.
        AtomicViewUtils.setViewWidthFromDimen(
            view = fragment,
            dimenResId = R.dimen.items_per_screen_video_type_1,
            widthPercentage = itemsPerScreen
        )
        // The PlayerView is looked up inside this fragment, so the player wrapper below drives the
        // fragment's own player view.
        val view = fragment.findViewById<PlayerView>(R.id.playerView)
        // A WeakReference does not keep the listener alive, so the view model cannot extend the
        // listener's lifetime.
        val viewModel = VideoAllControlsType1ViewModel(WeakReference(interactionListener))
        fragment.setupVideoVMInteraction(viewModel)

        val videoPlayable = DefaultToroPlayerImplementation(view, viewModel)
        return VideoAllControlsType1ViewHolder(videoPlayable, fragment, viewModel)
    }
}
