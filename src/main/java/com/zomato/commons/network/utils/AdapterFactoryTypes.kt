package com.zomato.commons.network.utils

/**
 * Which Gson a parse goes through: the app's own, or the one that reads network responses.
 */
enum class AdapterFactoryTypes {
    APP,
    NETWORK,
}
