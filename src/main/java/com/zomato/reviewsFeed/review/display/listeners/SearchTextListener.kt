/*
 * Callback contract that reports text edits and clearing of a search field.
 */
package com.zomato.reviewsFeed.review.display.listeners

interface SearchTextListener {

    fun onTextChanged(text: String)

    fun onCleared()

}
