/*
 * Holds the error_log table's fields on a TableBuilder subclass, with numbered extras kept in a
 * map.
 */
package com.library.zomato.jumbo2.tables

class ErrorLogTable {

    class Builder : TableBuilder("error_log") {
        var eventName: String? = null
        var label: String? = null
        var detail: String? = null
        var category: String? = null
        var trace: String? = null
        var className: String? = null
        var causeName: String? = null
        private val extras = HashMap<String, String?>()

        /**
         * Sets "extra" + index.
         */
        fun setExtra(index: Int, value: String?) {
            // The key is "extra" plus the index, so index 2 writes "extra2", and setting an index
            // again replaces its value.
            extras["extra$index"] = value
        }
    }
}
