/*
 * Holds a know-more list display: an optional header snippet, its row items and a bottom button,
 * all nullable and defaulting to null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class RestaurantKnowMoreListDisplayData(
    val header: SnippetResponseData? = null,
    val list: List<UniversalRvData>? = null,
    val bottomButton: ButtonData? = null
)
