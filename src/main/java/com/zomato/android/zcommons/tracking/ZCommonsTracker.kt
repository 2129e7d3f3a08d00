package com.zomato.android.zcommons.tracking

/**
 * Base of the apps' trackers (the consumer kit's ZConsumerTracker builds its location events on
 * it).
 */
open class ZCommonsTracker
