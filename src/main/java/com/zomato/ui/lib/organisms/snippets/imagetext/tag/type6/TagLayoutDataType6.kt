package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6

import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderHolder
import com.zomato.ui.atomiclib.data.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The data model for [ZTagLayout6].
 */
data class TagLayoutDataType6(
    val tagData: TagData? = null,
    val layoutConfigData: LayoutConfigData? = null,
    var shouldEnableHapticFeedback: Boolean = false,
    override var bgColor: ColorData? = null,
    var gradientColorData: GradientColorData? = null,
    override val id : String? = null,
    override var border: Border? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var topRadius : Float? = null,
    override var bottomRadius : Float? = null
) : BaseSnippetData(), UniversalRvData, ColorDataHolder,Identifiable,SpacingConfigurationHolder, BorderHolder, CornerRadiusProvider
