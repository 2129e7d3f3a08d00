package com.library.zomato.jumbo2.tables

/**
 * Class containing the builder for menu fab rail tracking
 */
class MenuFabRailTracking {
    /**
     * Only eventName has a non-null default, EVENT_UNSPECIFIED. Every other field stays null
     * unless passed.
     */
    data class Builder(
        @ACTION val eventName:EventName = EventName.EVENT_UNSPECIFIED,
        @RESID val resID:Int? = null,
        @MENUCATEGORY val categoryName:String? = null,
        @CATEGORYCOUNT val categoryCount:Int? = null,
        @ITEMRANK val categoryRank:Int? = null
    )
}
