package com.library.zomato.jumbo2.tables

/**
 * @param osVersion OS Version of the Device.
 * @param deviceModel Device Model.
 * @param appVersion Current app version.
 */
class AppMetaData(
  val osVersion: String?,
  val deviceModel: String?,
  val appVersion: String?,
) {
  companion object

  /**
   * osVersion and deviceModel can be reassigned, but appVersion is fixed once the builder is
   * created.
   */
  data class Builder(
    var osVersion: String? = null,
    var deviceModel: String? = null,
    val appVersion: String? = null,
  ) {
    fun build() = AppMetaData(osVersion, deviceModel, appVersion)
  }
}
