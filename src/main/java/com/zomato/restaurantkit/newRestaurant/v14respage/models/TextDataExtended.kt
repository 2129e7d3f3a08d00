/*
 * Pairs text data with two colour values and layout spacing, so one object carries the text plus
 * its tint and spacing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Both colours default to Int.MIN_VALUE, and the layout config starts from the micro spacing
 * dimension resource.
 */
data class TextDataExtended(
    val textData: TextData?,
    val attrColor: Int = Int.MIN_VALUE,
    val staticColor: Int = Int.MIN_VALUE,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(
        R.dimen.sushi_spacing_micro
    )
) : Serializable
