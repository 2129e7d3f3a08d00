package com.library.zomato.jumbo2.tables

/**
 * An event of the app's event table, named and with a payload.
 */
class TrackingEvent {
    class Builder : JumboTables.JumboEventBuilder()
}
