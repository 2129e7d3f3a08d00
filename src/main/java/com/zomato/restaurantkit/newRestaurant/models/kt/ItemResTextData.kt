/*
 * Describes one styled text row with its paddings, color and truncation settings. getType returns
 * the mutable dataType, which starts at 126, so a caller or subclass can show this model under
 * another view type.
 */
package com.zomato.restaurantkit.newRestaurant.models.kt

import android.view.Gravity
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

open class ItemResTextData(var text: CharSequence, var textViewType: Int, var textColor: Int, var topPadding: Int, var bottomPadding: Int, var sidePadding: Int, val lineSpacingExtra : Int = 0) : CustomRestaurantData {
    var gravity: Int = Gravity.START
    var expanded: Boolean = false
    var truncationLength: Int = 0
    var truncationActionText: CharSequence? = null
    var joiningText: String? = null
    var shouldSetMovementMethod: Boolean = false
    var dataType: Int = 126
    override fun getType(): Int {
        return dataType
    }
}
