package com.library.zomato.jumbo2.tables

/**
 * An event of the app's event table, named and with a payload.
 */
class TrackingEvent(table: EventTable) : JumboEvent(table.event.tableName, table.event.payload) {
    class Builder : JumboTables.JumboEventBuilder()
}
