/*
 * Receives taps from ImageTextV2Type46Snippet; the default implementation ignores them.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type46

interface ImageTextV2Type46Listener {
    fun onV2ImageTextSnippetType46Clicked(type: V2ImageTextSnippetDataType46?) {}
}
