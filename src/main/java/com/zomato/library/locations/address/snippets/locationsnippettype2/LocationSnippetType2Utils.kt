/*
 * Keeps, in their original order, the subtitle items whose id has a usable value in the data's
 * model map, or returns null when there is no subtitle list.
 */
package com.zomato.library.locations.address.snippets.locationsnippettype2

import java.util.ArrayList

object LocationSnippetType2Utils {
  @JvmStatic
  fun filterVisibleSubtitleItems(
    data: LocationSnippetType2Data
  ): ArrayList<LocationSnippetType2Data.SubtitleListItem>? {
    val subtitleItems = data.subtitleItemsData
    return if (subtitleItems != null) {
      val filteredItems = ArrayList<LocationSnippetType2Data.SubtitleListItem>()
      for (item in subtitleItems) {
        // An item shows only if its id maps to a non-empty value other than "false"; for example,
        // "true" or "2" show, while "", null, "false" or a missing key hide it.
        val shouldShow =
          data.modelMap.containsKey(item.id) &&
              !data.modelMap[item.id].isNullOrEmpty() &&
              data.modelMap[item.id] != "false"
        if (shouldShow) {
          filteredItems.add(item)
        }
      }
      filteredItems
    } else {
      null
    }
  }
}
