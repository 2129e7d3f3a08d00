package com.zomato.android.zcommons.search

/**
 * What the auto-suggest rows and their renderers are handed by the search screen that shows them.
 */
interface AutoSuggestCallback
