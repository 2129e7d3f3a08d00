package com.zomato.android.zcommons.rating

/** The host of a rating pop-up (its holder is handed one; nothing here calls a member yet). */
interface RatingCommunicator
