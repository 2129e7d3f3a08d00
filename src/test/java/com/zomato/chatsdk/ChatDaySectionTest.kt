/*
 * Plain JUnit test of MessageDaySection. It fills a section's items out of order, sorts them in
 * place, and looks messages up by server id and by internal id. As the sort shows, items compare
 * by their message timestamp.
 */
package com.zomato.chatsdk

import com.zomato.chatsdk.chatuikit.chatwindow.MessageDaySection
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.SnippetMessageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ChatDaySectionTest {

    /**
     * One owner shared by every message; only ids and times differ.
     */
    private val owner = OwnerData(OwnerType.SENDER, 1, "u1")

    private fun message(id: String, internalId: String, time: Long) =
        MessageSectionItem(SnippetMessageData(id, internalId, owner, time, hasPrimaryUserRead = null))

    @Test
    fun aDaysMessagesSortByTimeAndAreFoundByEitherId() {
        val section = MessageDaySection(0L)
        // Added as 300, 100, 200 so the sort has work to do.
        section.items.addAll(listOf(message("m3", "local-3", 300L), message("m1", "local-1", 100L), message("m2", "local-2", 200L)))
        section.items.sort()

        assertEquals(listOf("m1", "m2", "m3"), section.items.map { it.chatCollectionData.messageId })
        assertEquals(200L, section.findByMessageId("m2")?.chatCollectionData?.timestamp)
        assertEquals("m3", section.findByInternalMessageId("local-3")?.chatCollectionData?.messageId)
        // An unknown id yields null rather than an exception.
        assertNull(section.findByMessageId("missing"))
    }
}
