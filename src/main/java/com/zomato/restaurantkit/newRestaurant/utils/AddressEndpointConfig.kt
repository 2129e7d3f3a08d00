package com.zomato.restaurantkit.newRestaurant.utils

/**
 * Which address endpoint a call takes: the gateway, the older endpoint, or (DONT_FORCE) the one
 * the stored flag names.
 */
enum class AddressEndpointConfig {
    DONT_FORCE,
    FORCE_GATEWAY,
    FORCE_OLD
}
