package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

/** The tab row of a home page, whose items are the home tabs (sub tabs). */
interface HomeTabSnippet : BaseTabSnippet
