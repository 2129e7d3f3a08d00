package com.zomato.android.zcommons.search.data

/** The host of an auto-suggest footer; a footer tap is only tracked, so it declares nothing yet. */
interface FooterInteraction
