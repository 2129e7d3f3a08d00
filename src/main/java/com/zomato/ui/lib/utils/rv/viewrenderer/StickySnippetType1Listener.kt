package com.zomato.ui.lib.utils.rv.viewrenderer

/**
 * What a page hands StickySnippetType1VR to hear about its sticky header rows; the rows report no
 * events of their own yet.
 */
interface StickySnippetType1Listener
