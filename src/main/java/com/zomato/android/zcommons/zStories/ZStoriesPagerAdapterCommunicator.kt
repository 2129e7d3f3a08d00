/*
 * Supplies a pager adapter with the story count and each position's fragment.
 */
package com.zomato.android.zcommons.zStories

import androidx.fragment.app.Fragment

interface ZStoriesPagerAdapterCommunicator {
    fun getStoriesCount(): Int
    fun getFragment(position: Int): Fragment
}
