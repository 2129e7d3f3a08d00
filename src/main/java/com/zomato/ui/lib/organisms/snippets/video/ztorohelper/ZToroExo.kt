package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

/** The same provider as [ZExoCreatorProvider], under the name the stories ask for it by. */
typealias ZToroExo = ZExoCreatorProvider
