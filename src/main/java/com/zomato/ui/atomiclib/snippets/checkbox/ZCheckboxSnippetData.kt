/*
 * Data for one checkbox snippet list item: the checkbox's own data plus optional spacing and an
 * optional id, exposed through the three list interfaces.
 */
package com.zomato.ui.atomiclib.snippets.checkbox

import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZCheckboxSnippetData(
    val checkBoxData: ZCheckboxData,
    override val spacingConfiguration: SpacingConfiguration?,
    override val id: String? = null
) :
    SpacingConfigurationHolder, Identifiable, UniversalRvData
