package com.zomato.android.zcommons.zcaller

/** Options a caller may hand [PhoneCaller] with the numbers; the caller reads none yet. */
class CallOptions
