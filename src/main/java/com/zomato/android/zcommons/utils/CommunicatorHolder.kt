package com.zomato.android.zcommons.utils

/**
 * The holder of the commons kit's communicator that the app sets at start: the kits read it
 * under this name too.
 */
typealias CommunicatorHolder = MeasurementEventKeyProvider
