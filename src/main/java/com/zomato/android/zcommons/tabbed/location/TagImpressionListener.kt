package com.zomato.android.zcommons.tabbed.location

import com.zomato.ui.atomiclib.data.TagData

/**
 * Told when the location header shows its tag (the GPS-off tag), so that the host tracks the
 * tag's impression.
 */
interface TagImpressionListener {
    fun onTagImpression(data: TagData)
}
