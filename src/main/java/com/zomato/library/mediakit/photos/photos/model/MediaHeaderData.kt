package com.zomato.library.mediakit.photos.photos.model

import com.zomato.ui.android.nitro.pageheader.PageHeaderItem

/** The preview list's header row (type 4): the screen's title and what will be done with the photos. */
class MediaHeaderData(pageTitle: String?, pageSubtitle: String?) : PageHeaderItem(pageTitle, pageSubtitle) {
    init {
        type = 4
    }
}
