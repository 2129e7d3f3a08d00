package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

/** The view model of a type 4 video snippet's player: resumed and paused with its screen. */
open class ImageTextV3Type10ViewModel : VideoSnippet4VideoVM()
