/*
 * Appends at most one separator row to a snippet list, chosen from a SnippetConfigSeparator. It
 * adds nothing without a type, a text separator when there is a title, and otherwise the
 * separator's own typed object, recolored.
 */
package com.zomato.chatsdk.curator

import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithTextData

object SnippetSeparatorBuilder {
    val snippetTypes = listOf(
        "v3_image_text_snippet_type_30",
        "image_text_snippet_type_45",
        "image_text_snippet_type_27",
        "empty_snippet"
        )

    fun addSeparator(list: java.util.ArrayList<Any>, separator: SnippetConfigSeparator?) {
        when {
            separator?.snippetConfigSeparatorType == null -> return

            // A non-empty title takes priority over the type, and the whole separator is wrapped.
            separator.title?.text?.isNotEmpty() == true -> list.add(ZSeparatorWithTextData(separator))

            else -> {
                // apply changes the type object itself, giving it the separator's colors and
                // gradient before it is added.
                val separatorData = separator.snippetConfigSeparatorType!!.apply {
                    colorData = separator.colorData
                    bgColor = separator.bgColor
                    gradient = separator.gradient
                }
                list.add(separatorData)
            }
        }
    }
}
