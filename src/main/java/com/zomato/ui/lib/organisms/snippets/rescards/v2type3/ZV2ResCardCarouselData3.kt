package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

/** A type 3 restaurant card shown with its media carousel. */
open class ZV2ResCardCarouselData3 : ZV2ResCardData3()
