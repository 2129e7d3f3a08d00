/*
 * One bar's cool-down record in the form Gson writes into the preferences list.
 */
package com.zomato.android.zcommons.aerobar

internal data class AeroBarCoolDownEntity(
    val id: String,
    val impTimestamp: Long,
    val tapTimeStamp: Long,
    val impCount: Int,
    val tapCount: Int,
    val sessionId: String
) {
    companion object
}
