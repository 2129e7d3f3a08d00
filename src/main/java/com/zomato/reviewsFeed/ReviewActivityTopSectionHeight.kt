/*
 * Computes a top section height in pixels on every call: the status bar height plus the size_56
 * dimension.
 */
package com.zomato.reviewsFeed

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils

object ReviewActivityTopSectionHeight : Function0<Int> {
    override fun invoke(): Int {
        return ViewUtils.getStatusBarHeight() + ResourceUtils.getDimensionPixelOffset(R.dimen.size_56)
    }
}
