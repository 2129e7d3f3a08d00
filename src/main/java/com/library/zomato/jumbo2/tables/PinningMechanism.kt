/*
 * Two constants, each naming a flow that a pinning setup can follow.
 */
package com.library.zomato.jumbo2.tables

enum class PinningMechanism {
    NORMAL_FLOW,
    CRONET_FLOW,
}
