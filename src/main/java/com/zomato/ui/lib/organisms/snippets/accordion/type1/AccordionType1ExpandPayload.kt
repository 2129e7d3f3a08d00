package com.zomato.ui.lib.organisms.snippets.accordion.type1

/** Rebinding payload that only opens (true) or closes (false) an accordion type 1 card. */
data class AccordionType1ExpandPayload(val shouldExpand: Boolean?)
