/*
 * Describes one queued upload as a row of upload_table, with its BUNDLE column holding raw bytes
 * as a BLOB. Identity rests only on uploadId, so equals and hashCode ignore every other field.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "upload_table")
class UploadEntity {

    /**
     * Left at the constructor default 0, the id is assigned by Room on insert; until then equals
     * treats any two such entities as equal.
     */
    @ColumnInfo(name = "ID", index = true)
    @PrimaryKey(autoGenerate = true)
    val uploadId: Int

    @ColumnInfo(name = "USER_ID", index = true)
    val userId: Int

    @ColumnInfo(name = "TIMESTAMP")
    val timeStamp: Long

    @ColumnInfo(name = "TYPE")
    val type: Int

    @ColumnInfo(name = "BUNDLE", typeAffinity = ColumnInfo.BLOB)
    var bundle: ByteArray?

    constructor(uploadId: Int = 0, userId: Int, timeStamp: Long, type: Int, bundle: ByteArray?) {
        this.uploadId = uploadId
        this.userId = userId;
        this.timeStamp = timeStamp
        this.type = type
        this.bundle = bundle
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (this === other) {
            return true
        }

        if (javaClass != other.javaClass) {
            return false
        }

        val other = other as UploadEntity

        return uploadId == other.uploadId
    }

    override fun hashCode(): Int {
        return uploadId
    }

    /**
     * contentToString prints each byte of the bundle, or null when there is none.
     */
    override fun toString(): String {
        return "UploadEntity(id=$uploadId, userId=$userId, timeStamp=$timeStamp, type=$type, bundle=${bundle.contentToString()})"
    }
}
