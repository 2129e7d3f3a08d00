/*
 * Open subclass of ItemResTextData that passes its six text and padding arguments straight to the
 * parent constructor.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData

open class ItemBulletTextData (text: CharSequence, textSize: Int, textColor: Int, paddingStart: Int, paddingTop: Int, paddingEnd: Int) :
    ItemResTextData(text,textSize,textColor,paddingStart,paddingTop,paddingEnd) {
    /**
     * Returns the constant 1013, and subclasses can override it again.
     */
    override fun getType(): Int = 1013

}
