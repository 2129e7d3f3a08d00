package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

/** The same provider as [ZExoCreatorProvider], under the name the media rails ask for it by. */
typealias ExoPlayerProvider = ZExoCreatorProvider
