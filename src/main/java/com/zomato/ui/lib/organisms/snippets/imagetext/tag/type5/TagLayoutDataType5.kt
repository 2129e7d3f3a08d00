/*
 * Holds the data for one tag snippet item: the tag, optional padding config, background colour,
 * border, spacing, an id and a mutable list item. Being a data class, its equality, hashing and
 * copy cover all seven constructor properties, including the mutable ones.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5

import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderHolder
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TagLayoutDataType5(
    val tagData: TagData,
    val layoutConfigData: LayoutConfigData? = null,
    override var bgColor: ColorData? = null,
    override val id: String? = null,
    var rvItemData: UniversalRvData? = null,
    override var border: Border? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
) : BaseSnippetData(), UniversalRvData, ColorDataHolder, Identifiable, SpacingConfigurationHolder, BorderHolder
