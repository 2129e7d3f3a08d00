/*
 * Records one menu tracking event. The Builder data class pairs an event name, an optional event
 * type and a restaurant ID with catalogue, category and subcategory lists, story data and an
 * action source.
 */
package com.library.zomato.jumbo2.tables

import com.library.zomato.jumbo2.tables.data.CatalogueData
import com.library.zomato.jumbo2.tables.data.CategoryData
import com.library.zomato.jumbo2.tables.data.StoriesData
import com.library.zomato.jumbo2.tables.data.SubcategoryData

import java.util.ArrayList

/**
 * Class containing the builder for menu tracking
 */
class MenuTracking {
    enum class EventType

    /**
     * The list properties are typed as java.util.ArrayList, so callers must pass that concrete
     * type; null means no list was given, which is distinct from an empty list.
     */
    data class Builder(
        @ACTION val eventName: EventName = EventName.EVENT_UNSPECIFIED,
        @EVENT val eventType:EventType?=null,
        @RESID val resID:Int? = null,
        @MENUCATALOGUEDATA val catalogueListData:ArrayList<CatalogueData>? = null,
        @MENUCATEGORYDATA val categoryListData:ArrayList<CategoryData>? = null,
        @MENUSUBCATEGORYDATA val subcategoryListData:ArrayList<SubcategoryData>? = null,
        @STORIESDATA val storyData:StoriesData? = null,
        @ACTIONSOURCE val actionSource:String? = null
    )
}
