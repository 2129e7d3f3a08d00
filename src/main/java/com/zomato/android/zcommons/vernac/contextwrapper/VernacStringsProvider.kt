package com.zomato.android.zcommons.vernac.contextwrapper

/** The source of the app's strings in the user's language, as the vernac resources and layout factory are handed it. */
interface VernacStringsProvider
