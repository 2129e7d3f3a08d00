package com.library.zomato.jumbo2.tables

import com.google.gson.annotations.SerializedName

/**
 * A row of the user life-cycle table: what the user did (action) on which entity, in which
 * section of the screen.
 */
class ULCTable(builder: Builder) {
    val event: JumboEvent = builder.build()

    class Builder : TableBuilder("ulc_events") {
        @SerializedName("action") var action: String? = null
        @SerializedName("entity_type") var entityType: String? = null
        @SerializedName("entity_id") var entityId: String? = null
        @SerializedName("section") var section: String? = null
        @SerializedName("label") var label: String? = null
        @SerializedName("obj_storable") var objStorable: String? = null
    }
}
