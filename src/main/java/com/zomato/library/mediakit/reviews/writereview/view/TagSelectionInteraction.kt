/*
 * Callbacks a host implements to hear about tag picks, submits, typed text, selection changes, and
 * focus on a ReviewTagSelectionView.
 */
package com.zomato.library.mediakit.reviews.writereview.view

interface TagSelectionInteraction {
    fun onTagSelected(adapterPosition: Int,
                      searchApiType: String?,
                      sectionId: String?,
                      tagId: String?)
    fun onViewAttached(view: ReviewTagSelectionView)
    fun onSelectionChanged()
    fun onTextChanged(text: String)

    fun onTagSubmitted(searchApiType: String?,
                       currentlyEnteredText: String?,
                       sectionId: String?,
                       tagId: String?,
                       score: Int,
                       shouldCreate: Boolean)
}
