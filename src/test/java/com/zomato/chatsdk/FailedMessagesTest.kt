/*
 * Checks the Room DAO for failed messages against an in-memory MessagesDB. Inserting a second row
 * with an existing messageId keeps the first row. deleteOlderThan removes only rows strictly older
 * than the cutoff, and deleteByMessageId removes a single message. Rows are read back with raw SQL
 * so the test sees exactly what the table holds.
 */
package com.zomato.chatsdk

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zomato.chatsdk.repositories.data.FailedMessageEntity
import com.zomato.chatsdk.repositories.db.MessagesDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The failed messages the chat keeps on the device (Room's MessagesDB_Impl and its DAO). */
@RunWith(RobolectricTestRunner::class)
class FailedMessagesTest {

    /**
     * Only the id, the text and the timestamp vary; the other fields stay fixed.
     */
    private fun failed(id: String, message: String, timestamp: Long) =
        FailedMessageEntity(message, 3, "c1", 1, "text", id, "u1", timestamp, null, null)

    @Test
    fun aMessageIsKeptOnceAndOnlyOlderOnesExpire() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), MessagesDB::class.java)
            .allowMainThreadQueries().build()
        val dao = db.getDao()
        dao.insert(failed("m1", "first", 100))
        dao.insert(failed("m1", "again", 300))
        dao.insert(failed("m2", "second", 200))
        dao.insert(failed("m3", "third", 50))

        // With a cutoff of 100, m3 at 50 is removed and m1 at 100 is kept. m2 at 200 is kept until
        // the next line deletes it, which leaves m1=first.
        dao.deleteOlderThan(100)
        dao.deleteByMessageId("m2")

        val cursor = db.openHelper.readableDatabase.query("SELECT messageId, message FROM failed_message_entity")
        val rows = generateSequence { if (cursor.moveToNext()) cursor.getString(0) + "=" + cursor.getString(1) else null }.toList()
        cursor.close()
        db.close()
        assertEquals(listOf("m1=first"), rows)
    }
}
