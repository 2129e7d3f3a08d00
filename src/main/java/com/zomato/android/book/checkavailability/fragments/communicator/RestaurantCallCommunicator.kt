package com.zomato.android.book.checkavailability.fragments.communicator

/**
 * A host that shows the restaurant call sheet over the availability screen.
 */
interface RestaurantCallCommunicator
