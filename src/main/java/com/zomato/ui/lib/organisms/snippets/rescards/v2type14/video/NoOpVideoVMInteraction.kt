package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video

import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction

/** Takes the card video's calls when its container has no interaction to pass them to: ignores them. */
class NoOpVideoVMInteraction : VideoViewInteraction
