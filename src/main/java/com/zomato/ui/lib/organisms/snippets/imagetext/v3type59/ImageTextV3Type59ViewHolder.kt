package com.zomato.ui.lib.organisms.snippets.imagetext.v3type59

/** The image text v3 type 59 view, as the click dispatcher names it. */
typealias ImageTextV3Type59ViewHolder = ImageTextV3Type59View
