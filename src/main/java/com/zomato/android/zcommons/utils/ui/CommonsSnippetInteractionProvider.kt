package com.zomato.android.zcommons.utils.ui

/**
 * The name the screens give the kits' snippet interaction provider.
 */
typealias CommonsSnippetInteractionProvider = BaseCommonsSnippetInteraction
