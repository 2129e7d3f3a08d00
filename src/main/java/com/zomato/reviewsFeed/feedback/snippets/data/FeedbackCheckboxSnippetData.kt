/*
 * Row data for a checkbox snippet with an optional suffix icon, carrying the row's spacing, corner
 * radii, visibility and background through the list interfaces it implements.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.reviewsFeed.feedback.data.FeedbackVisibilityData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2

import java.io.Serializable

class FeedbackCheckboxSnippetData(
    var checkBoxData: CheckBoxData?,
    val suffixIcon: IconData?,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var isVisible: Boolean = true
) : Serializable, UniversalRvData, SpacingConfigurationHolder, CornerRadiusData2, FeedbackVisibilityData {
    /**
     * Declared in the body rather than the constructor, so it starts as null and can only be set
     * after construction.
     */
    override var bgColor: ColorData? = null
}
