package com.zomato.ui.lib.organisms.snippets.imagetext.v2type72

/** The image text v2 type 72 view, as the click dispatcher names it. */
typealias ImageTextV2Type72ViewHolder = V2ImageTextSnippetType72View
