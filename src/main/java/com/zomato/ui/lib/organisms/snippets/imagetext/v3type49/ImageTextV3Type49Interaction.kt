/*
 * Three tap callbacks for the v3 type 49 snippet. Each has an empty default, so implementers
 * override only the ones they need.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type49

interface ImageTextV3Type49Interaction {
    fun onV3ImageTextSnippetType49Clicked(type: V3ImageTextSnippetDataType49?, incrementState: Boolean) {}

    fun onV3ImageTextSnippetType49Decremented(type: V3ImageTextSnippetDataType49?) {}

    fun onV3ImageTextSnippetType49IncrementFailed(type: V3ImageTextSnippetDataType49?) {}
}
