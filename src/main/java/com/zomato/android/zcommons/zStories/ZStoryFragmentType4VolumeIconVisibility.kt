/*
 * Hides the close icon, and throws if binding is null, so call it only while the view exists.
 */
package com.zomato.android.zcommons.zStories

import android.view.View

fun ZStoryFragmentType4.hideVolumeIcon() {
    binding!!.closeIcon.apply { visibility = View.GONE }
}
