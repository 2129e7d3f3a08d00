/*
 * Holds one rider ping report as an immutable data class of fourteen nullable fields, all
 * defaulting to null, so callers can set any subset with named arguments or copy(). Generated
 * equals, hashCode and copy cover every field, while toString is written by hand.
 */
package com.library.zomato.jumbo2.tables

// Class to capture Rider ping information
data class RiderPingTrackingBuilder(
    val pingId: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val pingStatus: String? = null,
    val rejectionReason: String? = null,
    val entityId: String? = null,
    val entityType: String? = null,
    val service: String? = null,
    val appType: String? = null,
    val appVersion: String? = null,
    val OSVersion: String? = null,
    val deviceName: String? = null,
    val networkType: String? = null,
    val networkOperator: String? = null
) {

    /**
     * Labels the output "Builder(" instead of the class name, and string concatenation prints null
     * fields as "null"; for example, latitude 12.5 prints as "latitude=12.5".
     */
    override fun toString(): String {
        // Each new constructor property must also be added here, or it will be missing from the
        // text.
        return "Builder(pingId=" + pingId +
            ", latitude=" + latitude +
            ", longitude=" + longitude +
            ", pingStatus=" + pingStatus +
            ", rejectionReason=" + rejectionReason +
            ", entityId=" + entityId +
            ", entityType=" + entityType +
            ", service=" + service +
            ", appType=" + appType +
            ", appVersion=" + appVersion +
            ", OSVersion=" + OSVersion +
            ", deviceName=" + deviceName +
            ", networkType=" + networkType +
            ", networkOperator=" + networkOperator + ")"
    }
}
