package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.DelegatingVideoViewInteraction
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

/** Passes the video's calls on to its player container's interaction. */
class VideoInteractionHandler(delegate: VideoViewInteraction) : DelegatingVideoViewInteraction(delegate)
