/*
 * Two constants, each naming a way a client is set up again.
 */
package com.library.zomato.jumbo2.tables

enum class ReInitClientMechanism {
    REFLECTION_INIT,
    REFLECTION_FAILURE_NON_PINNING_INIT,
}
