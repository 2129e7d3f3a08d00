/*
 * Holds a been-here flag and a count, and turns them into a title and subtitle from string
 * resources for a restaurant list item that uses the BaseRestaurantData types.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

class ResBeenHereData(var isBeenHereMarked: Boolean,
                      var beenHereCount: Int) : BaseRestaurantData(), CustomRestaurantData {

    /**
     * Returns a fixed type constant for this item.
     */
    override fun getType(): Int {
        return 144
    }

    fun getTitle(): String {
        val titleString: String = if (isBeenHereMarked) {
            ResourceUtils.getString(R.string.you_have_been_here)
        } else {
            ResourceUtils.getString(R.string.have_you_been_here)
        }
        return titleString
    }

    fun getSubTitle(): String {
        val subTitleString: String
        // A count of zero or less gets the be-first prompt and exactly 1 uses the singular string,
        // while 5, for example, gives the plural string filled with 5.
        subTitleString = when {
            beenHereCount <= 0 -> ResourceUtils.getString(R.string.be_first_one_been_here)
            beenHereCount == 1 -> ResourceUtils.getStringWithInt(R.string.person_been_here, beenHereCount)
            else -> ResourceUtils.getStringWithInt(R.string.people_been_here, beenHereCount)
        }

        return subTitleString
    }
}
