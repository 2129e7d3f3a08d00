package com.zomato.android.book.checkavailability.diningpref.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItem

/** The blank space above the questions (type 2). */
class DiningPrefHeader : RecyclerItem {
    override fun getType(): Int = 2
}
