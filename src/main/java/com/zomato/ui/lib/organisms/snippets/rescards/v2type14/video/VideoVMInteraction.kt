package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.DelegatingVideoViewInteraction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

/** Passes the card video's calls on to its player container's interaction. */
class VideoVMInteraction(delegate: VideoViewInteraction) : DelegatingVideoViewInteraction(delegate)
