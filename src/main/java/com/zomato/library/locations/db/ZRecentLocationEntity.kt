/*
 * Defines the Recent_Location row as both a Room entity and a Gson model. The same constants name
 * each column and JSON key, and the DAO's SQL strings reuse them, so all three stay in step.
 */
package com.zomato.library.locations.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One row per recent location; Bundle holds the bytes from NetworkUtils.serializeObject, matched by
 * entity_id and entity_name.
 */
@Entity(tableName = "Recent_Location")
data class ZRecentLocationEntity(
    @field:PrimaryKey(autoGenerate = true) val id: Int,

    @ColumnInfo(name = ZRecentLocationEntity.COLUMN_NAME_ENTITY_ID)
    @SerializedName(ZRecentLocationEntity.COLUMN_NAME_ENTITY_ID)
    var EntityId: Int,
    @ColumnInfo(name = ZRecentLocationEntity.COLUMN_NAME_ENTITY_NAME)
    @SerializedName(ZRecentLocationEntity.COLUMN_NAME_ENTITY_NAME)
    var EntityType: String,
    @ColumnInfo(name = ZRecentLocationEntity.COLUMN_NAME_TIMESTAMP)
    @SerializedName(ZRecentLocationEntity.COLUMN_NAME_TIMESTAMP)
    var Timestamp: Long,
    @ColumnInfo(name = ZRecentLocationEntity.COLUMN_NAME_BUNDLE)
    @SerializedName(ZRecentLocationEntity.COLUMN_NAME_BUNDLE)
    var Bundle: ByteArray?
) {

    /**
     * EntityType is stored under entity_name. Renaming any constant changes the table's column
     * name, which Room treats as a schema change from version 1.
     */
    companion object {
        const val COLUMN_NAME_ENTITY_ID = "entity_id"
        const val COLUMN_NAME_ENTITY_NAME = "entity_name"
        const val COLUMN_NAME_TIMESTAMP = "timestamp"
        const val COLUMN_NAME_BUNDLE = "bundle"
    }
}
