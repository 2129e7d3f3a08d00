/*
 * Holds one mutable, process-wide SharedAddressViewModel reference, which
 * SaveSharedAddressViewModel.onCleared clears.
 */
package com.zomato.library.locations.share

class SaveSharedAddressRepoProvider {
    companion object {
        var repository: SharedAddressViewModel? = null
    }
}
