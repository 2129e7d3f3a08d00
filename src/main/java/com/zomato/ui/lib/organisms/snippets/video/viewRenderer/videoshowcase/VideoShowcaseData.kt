package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data

/** The video of a showcase snippet, played with the selective controls. */
class VideoShowcaseData : VideoSelectiveControlsType1Data()
