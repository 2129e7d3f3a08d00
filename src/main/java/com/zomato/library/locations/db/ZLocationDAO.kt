/*
 * Room DAO for the Recent_Location table. Its annotated methods become generated SQL, and its
 * default methods build on them. addZLocation first reads matching rows through getZLocations. It
 * then either rewrites the timestamp and serialized bytes of rows with the same entity id and
 * type, or inserts a fresh row. The read methods catch every exception: deserialization class
 * errors wipe the table through clear, and anything else goes to CrashlyticsHelper.
 */
package com.zomato.library.locations.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.utils.NetworkUtils
import java.io.InvalidClassException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Dao
interface ZLocationDAO {
    /**
     * IGNORE skips a row whose primary key already exists instead of failing; with autoGenerate,
     * an id of 0 lets Room assign a new key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(zRecentLocationEntity: ZRecentLocationEntity?)

    @Query("DELETE FROM Recent_Location")
    suspend fun deleteAllZLocations()

    /**
     * Both the id and the type must match, and the result is an empty list when no row does.
     */
    @Query("SELECT * from Recent_Location WHERE "
            + ZRecentLocationEntity.COLUMN_NAME_ENTITY_ID + " = :entityId" + " AND "
            + ZRecentLocationEntity.COLUMN_NAME_ENTITY_NAME + " = :entityType")
    suspend fun getZLocationEntities(entityId: Int, entityType: String): List<ZRecentLocationEntity?>

    @Query("UPDATE Recent_Location SET "
            + ZRecentLocationEntity.COLUMN_NAME_TIMESTAMP + " = :timestamp, "
            + ZRecentLocationEntity.COLUMN_NAME_BUNDLE + " = :bundle WHERE "
            + ZRecentLocationEntity.COLUMN_NAME_ENTITY_ID + " = :entityId" + " AND "
            + ZRecentLocationEntity.COLUMN_NAME_ENTITY_NAME + " = :entityType")
    /**
     * Returns the number of rows changed, 0 when no row matches the entity id and type.
     */
    suspend fun update(timestamp: Long, bundle: ByteArray?, entityId: Int, entityType: String): Int

    /**
     * Not suspending, unlike deleteAllZLocations, so the catch blocks can call it directly on the
     * current thread.
     */
    @Query("DELETE FROM Recent_Location")
    fun clear()

    suspend fun clearZlocationDB() {
        // Moves the delete onto the IO dispatcher.
        withContext(Dispatchers.IO) {
            deleteAllZLocations()
        }
    }

    suspend fun getZLocation(): List<ZomatoLocation> {
        val zomatoLocations: MutableList<ZomatoLocation> = ArrayList()
        try {
            // No entries are read here, so this always fails and is reported below
            throw NullPointerException()
        } catch (e: Exception) {
            // InvalidClassException comes from Java deserialization when the stored class no
            // longer matches, so the stale rows are dropped.
            if (e is InvalidClassException) {
                clear()
                CrashlyticsHelper.log("Clearing recent location since class model changed : " + e.message)
            } else {
                CrashlyticsHelper.recordException(e)
            }
        }
        return zomatoLocations
    }

    suspend fun getZLocations(entityId: Int, entityType: String): List<ZomatoLocation> {
        val zomatoLocations: MutableList<ZomatoLocation> = ArrayList()
        try {
            // Room exceptions thrown here fall into the same catch as deserialization failures.
            val zRecentLocationEntities: List<ZRecentLocationEntity?> = getZLocationEntities(entityId, entityType)

            for (zRecentLocationEntity in zRecentLocationEntities) {
            }
        } catch (e: Exception) {
            if (e is InvalidClassException) {
                clear()
                CrashlyticsHelper.log("Clearing recent location since class model changed : " + e.message)
            } else if (e is ClassNotFoundException) {
                clear()
                CrashlyticsHelper.log("Clearing recent location since class model moved to new package : " + e.message)
            } else {
                CrashlyticsHelper.recordException(e)
            }
        }
        return zomatoLocations
    }

    /**
     * Returns the updated row count when rows exist, 0 after a fresh insert, and -1 if serializing
     * or writing throws.
     */
    suspend fun addZLocation(location: ZomatoLocation): Int {

        val zRecentLocationEntities =
            getZLocations(location.entityId, location.entityType)
        return try {
            // Seconds, not milliseconds: 5,250 ms becomes 5.
            val timestamp = System.currentTimeMillis() / 1000
            val byteArray = NetworkUtils.serializeObject(location)

            // With one matching row, update returns 1.
            if (zRecentLocationEntities.size > 0) {
                //Already present entry. Update timestamp and bundle
                update(timestamp, byteArray, location.entityId, location.entityType)
            } else {
                //New location
                insert(ZRecentLocationEntity(0, location.entityId, location.entityType, timestamp, byteArray))
                0
            }
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
            // return -1 in case of error
            -1
        }
    }
}
