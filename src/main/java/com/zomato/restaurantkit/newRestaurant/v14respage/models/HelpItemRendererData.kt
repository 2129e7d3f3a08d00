/*
 * Wraps a HelpItemData, held in a var, as a UniversalRvData entry.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class HelpItemRendererData(
    var helpItemData: HelpItemData
) : UniversalRvData
