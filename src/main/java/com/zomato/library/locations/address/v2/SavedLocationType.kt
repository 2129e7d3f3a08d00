package com.zomato.library.locations.address.v2

/**
 * What a saved result replaced: a saved address (its id is the address id) or a saved location.
 */
enum class SavedLocationType {
    TYPE_ADDRESS,
    TYPE_LOCATION
}
