/*
 * Keeps chat messages grouped into day sections in one mutable list, either the list passed in or
 * a new one. An item joins the section whose start plus dayMillis spans its timestamp. If no
 * section matches, a new one is made at the message's start of day. Updates and removal find items
 * by message id, and a section left empty is dropped.
 */
package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatuikit.chatwindow.MessageDaySection
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.helpers.startOfDayMillis
import java.util.Date

class MessageStoreImpl(
  private val initialSections: MutableList<MessageDaySection>? = null
) : MessageSectionRepo {

  /**
   * The passed list is used as the store itself, not copied, so changes show in the caller's list.
   */
  private val sections = initialSections ?: mutableListOf()

  override fun updateMessage(messageId: String, internalMessageId: String) {
    // Every section is searched, not just up to the first match.
    sections.forEach {
      val sectionItem = it.findByMessageId(messageId)
      sectionItem?.chatCollectionData?.internalMessageId = internalMessageId
      // The server holds the message now: it is sent (one read already stays read).
      (sectionItem?.chatCollectionData as? BaseBubbleData)?.takeIf { it.deliveryStatus != DeliveryStatus.READ }?.deliveryStatus = DeliveryStatus.SENT
    }
  }

  override fun removeMessage(messageId: String) {
    for (section in sections) {
      val item = section.findByMessageId(messageId) ?: continue
      // A failed remove moves on to later sections.
      if (!section.items.remove(item)) continue

      if (section.items.isEmpty()) {
        sections.remove(section)
      }
      // Stops after the first removal, so the loop does not go on over the list it just changed.
      break
    }
  }

  override fun findPreviousSection(item: MessageSectionItem): MessageDaySection? =
    item.chatCollectionData.run {
      // Inside it.run, timestamp is the section's start, so the match is start <= message time <
      // start + dayMillis.
      sections.firstOrNull { timestamp >= it.timestamp && timestamp < it.run { timestamp + dayMillis } }
        ?.let {
          // A message id already in that day returns null from the whole function and adds
          // nothing.
          if (it.findByMessageId(messageId) != null)
            return null
          else it.apply { items.add(item) }
        }
        ?: run {
          // New sections are appended at the end, so list order follows insertion, not date.
          MessageDaySection(Date(timestamp).startOfDayMillis())
            .apply { items.add(item) }
            .apply { sections.add(this) }
        }
    }

  /**
   * Same lookup as findPreviousSection, but the item goes to the front of its day; a new day still
   * holds it as its only item.
   */
  override fun findNextSection(item: MessageSectionItem): MessageDaySection? =
    item.chatCollectionData.run {
      sections.firstOrNull { timestamp >= it.timestamp && timestamp < it.run { timestamp + dayMillis } }
        ?.let {
          if (it.findByMessageId(messageId) != null)
            return null
          else it.apply { items.add(0, item) }
            .apply { items.indexOf(item) }
        }
        ?: run {
          MessageDaySection(Date(timestamp).startOfDayMillis())
            .apply { items.add(item) }
            .apply { sections.add(this) }
        }
    }

  override fun hasMessage(messageId: String): Boolean {
    return sections.any { section ->
      section.findByMessageId(messageId) != null
    }
  }

  /**
   * Returns the internal list itself, so a caller's changes alter the store.
   */
  override fun getAllSections(): MutableList<MessageDaySection> = sections
}
