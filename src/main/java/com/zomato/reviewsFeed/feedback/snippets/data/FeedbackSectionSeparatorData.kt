/*
 * Describes a list row that has no content of its own, only spacing, layout configuration and
 * background colour, which list code reads through the holder interfaces it implements.
 * layoutConfigData defaults to a new LayoutConfigData, spacing and bgColor stay null unless given,
 * and bgColor is a var so it can be changed after construction.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FeedbackSectionSeparatorData(
    override val spacingConfiguration: SpacingConfiguration? = null,
    override val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var bgColor: ColorData? = null
) : UniversalRvData, SpacingConfigurationHolder, LayoutConfigHolder, ColorDataHolder
