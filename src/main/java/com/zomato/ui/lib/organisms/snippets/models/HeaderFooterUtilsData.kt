package com.zomato.ui.lib.organisms.snippets.models

/**
 * Scroll state of a horizontal list's header and footer: how far the list has scrolled under
 * them and the header's alpha derived from it. Kept on the data so a rebound view resumes it.
 */
open class HeaderFooterUtilsData {
    @Transient
    var headerScrollOffset: Float = 0f

    @Transient
    var headerAlpha: Float = 1f

    @Transient
    var footerScrollOffset: Float = 0f
}
