package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

/** Takes the video's calls when its container has no interaction to pass them to: ignores them. */
class VideoInteractionFallbackHandler : VideoViewInteraction
