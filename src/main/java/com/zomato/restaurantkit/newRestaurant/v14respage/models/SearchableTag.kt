/*
 * ReviewTag subclass whose copy constructor takes tagId, text, clickAction and postKey from an
 * existing tag.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.zdatakit.restaurantModals.ReviewTag

class SearchableTag : ReviewTag {
    constructor() : super() {}

    constructor(tag: ReviewTag) : this() {
        tagId = tag.tagId
        text = tag.text
        clickAction = tag.clickAction
        postKey = tag.postKey
    }
}
