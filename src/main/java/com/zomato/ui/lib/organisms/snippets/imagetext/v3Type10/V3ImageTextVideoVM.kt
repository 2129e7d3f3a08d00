package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM

/** The view model of the video of an image-text type 10 snippet. */
class V3ImageTextVideoVM : VideoSnippet4VideoVM()
