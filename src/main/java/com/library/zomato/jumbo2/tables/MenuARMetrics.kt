/*
 * Holds one menu AR metrics event as an immutable record. The nested Builder data class carries an
 * event name plus optional restaurant, catalogue, menu position, AR model, popup, error and device
 * fields, with several of them typed by the nested enums.
 */
package com.library.zomato.jumbo2.tables

class MenuARMetrics {
    enum class Source
    enum class TapType
    enum class ARModelSource
    enum class PopupActionType
    enum class SourceFlowType

    /**
     * Every property has a default, so a caller names only the fields that apply to its event and
     * the rest stay null; copy() derives a variant without passing the shared fields again.
     */
    data class Builder(
        @ACTION val eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
        @RESID val resID:Int? = null,
        @CATALOGUEID val catalogueID:String? = null,
        @MENUCATEGORY val categoryName:String? = null,
        @MENUSUBCATEGORY val subCategoryName:String? = null,
        @LOADTIME val loadTime:Int? = null,
        @CATEGORYCOUNT val categoryCount:Int? = null,
        @ITEMCOUNT val itemCount:Int? = null,
        @SUBCATEGORYCOUNT val subcategoryCount:Int? = null,
        @ARSOURCE val arSource:Source? = null,
        @TAPTYPE val tapType:TapType?=null,
        @ITEMRANK val itemRank:Int?=null,
        @CATEGORYRANK val categoryRank:Int?=null,
        @MODELSOURCEARSOURCE val modelSource:ARModelSource? = null,
        @POPUPACTIONPOPUPACTIONTYPE val popupActionType:PopupActionType? = null,
        @ERRORMESSAGE val errorMessage:String? = null,
        @BUTTONTEXT val buttonText:String? = null,
        @BATTERYLEVEL val batteryLevel:Int? = null,
        @DEVICEDETAILS val deviceDetails:String? = null,
        @SOURCEFLOWTYPE val sourceFlowType:SourceFlowType? = null
    )
}
