/*
 * Groups two immutable data classes for one app performance metric record, with Builder nesting an
 * optional FrameInfo of frame counts.
 */
package com.library.zomato.jumbo2.tables

class AppPerfMetric {
    /**
     * Both counts default to 0 rather than null, so FrameInfo() with no arguments reports zero
     * frames.
     */
    data class FrameInfo(
        val slowFrames: Int = 0,
        val frameCounts: Int = 0
    )
    data class Builder (
        val eventName: String? = null,
        val pageName: String? = null,
        val appType: String? = null,
        val appVersion: String? = null,
        val osVersion: String? = null,
        val deviceName: String? = null,
        val countryId: Int? = null,
        val entityId: String? = null,
        val entityType: String? = null,
        val businessType: String? = null,
        val networkType: String? = null,
        val networkOperator: String? = null,
        val durationTaken: Long? = null,
        val frameInfo: FrameInfo? = null,
        val isDebug: Boolean? = null

    )
}
