package com.zomato.android.book.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.application.zomato.partner.dining.R
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.android.zcommons.zcaller.PhoneCaller
import com.zomato.commons.helpers.ResourceUtils

/**
 * The sheet over the availability screen that offers to call the restaurant ("restaurant"
 * argument): it shows its first number, and a tap calls it.
 */
class BookRestaurantCallFragment : Fragment() {

    private val restaurant: BookingItemModelData?
        get() = arguments?.getSerializable("restaurant") as? BookingItemModelData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        NitroTextView(inflater.context).apply {
            val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_medium)
            setPadding(padding, padding, padding, padding)
            text = restaurant?.phoneList?.firstOrNull().orEmpty()
            setOnClickListener { makeCall() }
        }

    /** Calls the restaurant's first number. */
    fun makeCall() {
        val restaurant = restaurant ?: return
        val phone = restaurant.phoneList?.firstOrNull()?.takeIf { it.isNotEmpty() } ?: return
        PhoneCaller(this, phone, restaurant.id).dial()
    }
}
