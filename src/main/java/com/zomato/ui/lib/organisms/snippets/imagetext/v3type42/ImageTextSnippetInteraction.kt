/*
 * Tap callbacks for a type 42 card and its tag, both empty by default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type42

interface ImageTextSnippetInteraction {
    fun onZV3ImageTextSnippetType42Clicked(type: ZV3ImageTextSnippetDataType42?) {}

    fun onZV3ImageTextSnippetType42TagClicked(type: ZV3ImageTextSnippetDataType42?) {}
}
