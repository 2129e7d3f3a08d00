package com.library.zomato.jumbo2.tables

/**
 * Every field is optional; an unset event name stays EVENT_NAME_UNSPECIFIED instead of null.
 */
class AppDebugEventsTracking {
  /**
   * @param eventName name of the event.
   * @param snippetInfo info related to the event.
   * @param appMetaData metadata about the device and app.
   */
  data class Builder(
    val eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
    val snippetInfo: SnippetInfo? = null,
    val appMetaData: AppMetaData? = null,
  )
}
