/*
 * Supplies a fixed white color and appends a separator item to a snippet list according to its
 * config.
 */
package com.zomato.library.locations.address.curator

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithTextData

object CuratorSeparatorUtils {

    fun getWhiteColorData(): ColorData = ColorData("white", "900")

    /**
     * Adds nothing when the config or its type is null, and a text separator when a title is
     * present; otherwise adds the type object itself, mutated in place to take the config's
     * colors.
     */
    fun addSeparator(container: ArrayList<Any>, separatorConfig: SnippetConfigSeparator?) {
        when {
            separatorConfig?.snippetConfigSeparatorType == null -> {
                // Skip adding separator
            }
            !separatorConfig.title?.text.isNullOrEmpty() -> {
                container.add(ZSeparatorWithTextData(separatorConfig))
            }
            else -> {
                val separatorType = separatorConfig.snippetConfigSeparatorType!!.apply {
                    colorData = separatorConfig.colorData
                    bgColor = separatorConfig.bgColor
                }
                container.add(separatorType)
            }
        }
    }
}
