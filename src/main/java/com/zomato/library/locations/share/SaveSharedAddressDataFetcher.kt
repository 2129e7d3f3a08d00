/*
 * Creates the `SharedAddressApi` service through `MxDiningHelper` once, when each fetcher is
 * constructed, and exposes it as `service`.
 */
package com.zomato.library.locations.share

import com.library.zomato.commonskit.MxDiningHelper

class SaveSharedAddressDataFetcher {
    val service: SharedAddressApi = MxDiningHelper.createService(SharedAddressApi::class.java)
}
