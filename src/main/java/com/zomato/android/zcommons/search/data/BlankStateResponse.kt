package com.zomato.android.zcommons.search.data

import java.io.Serializable

/** What the blank state API answers (the search screen before a query). */
class BlankStateResponse : Serializable
