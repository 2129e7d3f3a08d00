package com.zomato.android.zcommons.utils

/** The overlay's name for the holder of the commons kit's communicator. */
typealias CommunicatorProvider = MeasurementEventKeyProvider
