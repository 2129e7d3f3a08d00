/*
 * Checks that Gson reads the restaurant tab into NewRestaurant with its sections, and that
 * findSection finds a section by its type. A daily menu section gets its header title, its footer
 * button and all three items, yet its item count is 2, while an info section with one item counts
 * 1. An unset hideSectionSeparator stays null and an explicit false is kept. A no-op event
 * communicator is set before each test.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.Gson
import com.library.zomato.commonskit.initializers.Communicator
import com.zomato.android.zcommons.periodictasks.TaskFilter
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The restaurant tab as the server sends it: its sections, each with header, footer and items. */
@RunWith(RobolectricTestRunner::class)
class RestaurantSectionsTest {
    @Before
    fun setUp() {
        // Each method does nothing, so event calls made while parsing have no effect.
        MeasurementEventKeyProvider.communicator = object : Communicator {
            override fun ensureInitialized() {}
            override fun onLogin() {}
            override fun onLogout() {}
            override fun logEvent(eventName: String?, properties: HashMap<String, Any>?) {}
            override fun getPendingEvents(): ArrayList<out TaskFilter> = ArrayList()
            override fun flushEvents() {}
            override fun clearSession() {}
            override fun stopServices() {}
            override fun startServices() {}
        }
    }

    @Test
    fun aTabReadsEachSectionAndShowsTwoItemsOfAMenuSection() {
        val json = """{"sections": [
            {"section_type": "RES_DAILY_MENU", "header": {"title": {"text": "Menu"}},
             "footer": {"button": {"text": "See all"}},
             "section_items": [{"type": "DAILY_MENU_ITEMS_LIST"}, {"type": "DAILY_MENU_ITEMS_LIST"}, {"type": "DAILY_MENU_ITEMS_LIST"}]},
            {"section_type": "RES_INFO", "hide_section_separator": false, "section_items": [{"type": "RES_HEADER"}]}
        ]}"""
        val restaurant = Gson().fromJson(json, NewRestaurant::class.java)

        val menu = restaurant.findSection("RES_DAILY_MENU")!!
        assertEquals("Menu", menu.header?.title?.text)
        assertEquals("See all", menu.footer?.button?.text)
        assertEquals(3, menu.sectionItems?.size)
        // Three items are read, but the menu section's item count is capped at 2.
        assertEquals(2, menu.sectionItemCount)
        // Absent from the json, the flag stays null rather than false.
        assertNull(menu.hideSectionSeparator)

        val info = restaurant.findSection("RES_INFO")!!
        assertEquals(1, info.sectionItemCount)
        assertEquals(false, info.hideSectionSeparator)
        // The item's type string RES_HEADER is read as the TYPE_RES_HEADER type.
        assertEquals(BaseRestaurantSectionItemData.SectionItemTypes.TYPE_RES_HEADER.type, info.sectionItems!![0]?.type)
        // A section type that is not in the json gives null.
        assertNull(restaurant.findSection("RES_ADS"))
    }
}
