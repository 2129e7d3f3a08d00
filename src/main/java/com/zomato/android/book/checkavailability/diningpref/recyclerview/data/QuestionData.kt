package com.zomato.android.book.checkavailability.diningpref.recyclerview.data

import com.zomato.android.book.checkavailability.diningpref.DiningPrefOption
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.android.nitro.responseitem.ResponseItemData

/** One seating preference question: a response row (type 1) of its answers. */
class QuestionData(title: String?, val options: ArrayList<DiningPrefOption>) :
    ResponseItemData<DiningPrefOption>(title, options), RecyclerItem {
    override fun getType(): Int = 1
}
