/*
 * Describes a paragraph list item with a title, subtitle, description, right image, click action,
 * background color and layout config. It extends BaseTrackingData, is a UniversalRvData item, and
 * exposes its bgColor through ColorDataHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ParagraphVRData(
    @Expose val titleData: TextDataExtended? = null,
    @Expose val subTitleData: TextDataExtended? = null,
    @Expose val descriptionData: TextDataExtended? = null,
    @Expose override var bgColor: ColorData? = null,
    @Expose val layoutConfigData: LayoutConfigData? = null,
    @Expose val rightImage: ImageData? = null,
    @Expose val clickAction: ActionItemData? = null
) : BaseTrackingData(), UniversalRvData, ColorDataHolder
