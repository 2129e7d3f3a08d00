/*
 * Three constants, each naming a network engine and whether it pins.
 */
package com.library.zomato.jumbo2.tables

enum class NetworkEngineVariant {
    CRONET_ENGINE_WITH_PINNING,
    CRONET_ENGINE_WITHOUT_PINNING,
    OKHTTP_ENGINE_WITH_PINNING,
}
