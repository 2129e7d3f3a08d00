/*
 * Supplies the DELETE statement that removes SSIDLocationTable rows matching an entity's ssid. The
 * base adapter compiles createQuery, and bind fills its single parameter for each entity.
 */
package com.zomato.android.locationkit.fetcher.ssid

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class SSIDLocationDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<SSIDLocationEntity>(database) {

    override fun createQuery(): String {
        return "DELETE FROM `SSIDLocationTable` WHERE `ssid` = ?"
    }

    /**
     * A null ssid binds NULL, and since = NULL never matches in SQL, no row is deleted.
     */
    public override fun bind(statement: SupportSQLiteStatement, value: SSIDLocationEntity) {
        val ssid = value.ssid
        if (ssid == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, ssid)
        }
    }
}
