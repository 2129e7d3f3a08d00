/*
 * Declares a store of chat messages grouped into day sections, with updates and removals by string
 * key, lookups of the sections on either side of an item, and a full section listing.
 */
package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatuikit.chatwindow.MessageDaySection
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem

interface MessageSectionRepo {
    fun updateMessage(key: String, entityJson: String)
    fun removeMessage(key: String)
    /**
     * The result is nullable, so callers must handle there being no earlier section.
     */
    fun findPreviousSection(section: MessageSectionItem): MessageDaySection?
    fun findNextSection(section: MessageSectionItem): MessageDaySection?
    fun hasMessage(id: String): Boolean
    fun getAllSections(): List<MessageDaySection>
}
