/*
 * Adds the view-side actions the view model can request to TagSelectionInteraction.
 */
package com.zomato.library.mediakit.reviews.writereview.view

interface ReviewTagViewListener : TagSelectionInteraction {
    fun clearText()
    fun showMaxTagsError(maxTags: Int)
    fun hideKeyboard()
}
