/*
 * Declares the calls that change a restaurant page's visible content: replacing all items or one
 * section's items, updating items from a start position, removing one item, setting a button, tab
 * snippet or bottom container, showing a subtitle, and hiding or clearing the content. List
 * parameters are nullable, so each implementer decides what a null list means.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.BottomContainer
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

interface RestaurantContentUpdater {
    fun updateItemAt(positionStart: Int, items: ArrayList<*>?)

    fun setButtonItem(index: Int, data: ZButtonItemRendererData?)

    fun hideContent()

    fun setSectionItems(sectionId: String?, items: ArrayList<*>?)

    fun setBottomContainer(data: BottomContainer?)

    fun setTabSnippet(data: BaseTabSnippet?)

    fun showSubtitle(text: String?)

    fun setItems(items: ArrayList<UniversalRvData>?)

    fun removeItem(position: Int)

    fun clearContent()
}
