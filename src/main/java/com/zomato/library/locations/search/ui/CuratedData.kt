/*
 * Holds the rows for the address list together with whether the list should scroll back to its
 * top.
 */
package com.zomato.library.locations.search.ui

import com.zomato.android.zcommons.recyclerview.RecyclerItem

data class CuratedData(val list: List<RecyclerItem>, val scrollToTop: Boolean)
