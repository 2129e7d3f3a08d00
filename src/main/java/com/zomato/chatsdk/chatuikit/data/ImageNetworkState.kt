package com.zomato.chatsdk.chatuikit.data

/**
 * Where an image bubble's picture is: waiting to be sent or fetched, to be fetched on a tap, failed to load, or a shared location's map.
 */
enum class ImageNetworkState {
    TO_BE_UPLOADED,
    TO_BE_DOWNLOADED,
    TAP_TO_LOAD_FROM_NETWORK,
    ERROR_ON_LOADING,
    LOCATION
}
