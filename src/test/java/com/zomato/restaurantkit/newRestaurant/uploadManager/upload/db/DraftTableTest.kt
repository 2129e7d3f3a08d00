/*
 * Checks the review draft store through DraftDBWrapper; each test builds its own Room database
 * into DraftDB.instance before it makes the wrapper. Drafts are keyed by restaurant id, author id
 * and experience. The tests save drafts, read one back by its key, list an author's drafts, count
 * them, and delete by key or by author, running each wrapper operation through its class's
 * invoke(). After each test the database is closed and the instance cleared, so the next test
 * builds a fresh one.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zomato.android.zcommons.data.SelectedPhoto
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The review drafts that the upload manager keeps per restaurant, author and experience. */
@RunWith(RobolectricTestRunner::class)
class DraftTableTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun closeDatabase() {
        DraftDB.instance?.close()
        DraftDB.instance = null
    }

    @Test
    fun aSavedDraftIsReadBackByItsKeyWithPhotosAndTagsAndDeletedByIt() {
        // The instance is set before the wrapper is made, and main-thread queries are allowed
        // because the calls run on the test thread.
        DraftDB.instance = Room.databaseBuilder(context, DraftDB::class.java, "draft_db")
            .allowMainThreadQueries().build()
        val wrapper = DraftDBWrapper(context)
        // Restaurant 7, a rating of 4 and the text Great food; the other constructor values are
        // not checked below.
        val draft = Draft("Cafe", 7, "now", 4f, "Great food").apply {
            experience = "dining"
            reviewUniqueKey = "u1"
            tagReviewMap = mapOf(2 to "Anna")
            selectedPhotos = arrayListOf(SelectedPhoto("file:///a.jpg", "TYPE_DEVICE", null, "starter"))
            reviewTags = hashMapOf("food" to arrayListOf(ReviewTagItemData(3, "Tasty", "food_tags")))
        }

        // Saved for author 42, then read back by restaurant 7, author 42 and experience dining.
        DraftDBWrapperAddOrUpdate1(wrapper, draft, 42).invoke()
        val restored = DraftDBWrapperGetDraft1(wrapper, 7, 42, "dining").invoke()

        assertEquals(7L, restored.resid)
        assertEquals("Great food", restored.text)
        assertEquals(4f, restored.rating)
        // assertEquals compares with equals, so the restored map, photo list and tag map must hold
        // equal entries and elements.
        assertEquals(mapOf(2 to "Anna"), restored.tagReviewMap)
        assertEquals(draft.selectedPhotos, restored.selectedPhotos)
        assertEquals(draft.reviewTags, restored.reviewTags)
        // another experience of the same restaurant is another draft
        assertNull(DraftDBWrapperGetDraft1(wrapper, 7, 42, "delivery").invoke().text)

        // Delete returns the number of rows removed, 1 here.
        assertEquals(1, DraftDBWrapperDelete1(wrapper, 7, 42, "dining").invoke())
        // After the delete the key finds nothing, and as with delivery above, the read returns a
        // draft whose text is null rather than null itself.
        assertNull(DraftDBWrapperGetDraft1(wrapper, 7, 42, "dining").invoke().text)
    }

    @Test
    fun anAuthorsDraftListHoldsOnlyThatAuthorsDrafts() {
        DraftDB.instance = Room.databaseBuilder(context, DraftDB::class.java, "draft_db")
            .allowMainThreadQueries().build()
        val wrapper = DraftDBWrapper(context)
        // Two drafts, for different restaurants and for authors 42 and 43.
        DraftDBWrapperAddOrUpdate1(wrapper, Draft("Cafe", 7, "now", 4f, "Mine").apply { experience = "dining" }, 42).invoke()
        DraftDBWrapperAddOrUpdate1(wrapper, Draft("Deli", 8, "now", 3f, "Theirs").apply { experience = "dining" }, 43).invoke()

        // Author 42's list holds only the draft saved for 42.
        assertEquals(listOf("Mine"), DraftDBWrapperGetAllDrafts1(wrapper, 42).invoke().map { it.text })
    }

    @Test
    fun countingAnAuthorsDraftsKeepsThemAndClearingRemovesOnlyTheirs() {
        DraftDB.instance = Room.databaseBuilder(context, DraftDB::class.java, "draft_db")
            .allowMainThreadQueries().build()
        val wrapper = DraftDBWrapper(context)
        DraftDBWrapperAddOrUpdate1(wrapper, Draft("Cafe", 7, "now", 4f, "Mine").apply { experience = "dining" }, 42).invoke()
        DraftDBWrapperAddOrUpdate1(wrapper, Draft("Deli", 8, "now", 3f, "Also mine").apply { experience = "dining" }, 42).invoke()
        DraftDBWrapperAddOrUpdate1(wrapper, Draft("Deli", 8, "now", 3f, "Theirs").apply { experience = "dining" }, 43).invoke()

        // The DAO count, the wrapper's suspend count and the list size all give 2 for author 42,
        // and counting removes nothing.
        assertEquals(2, wrapper.database.getDraftDao().countByUser(42))
        assertEquals(2, runBlocking { wrapper.getCount(42) })
        assertEquals(2, DraftDBWrapperGetAllDrafts1(wrapper, 42).invoke().size)

        // deleteAllByUser returns the rows removed, 2; author 43's draft stays until Clear1
        // removes it and returns 1.
        assertEquals(2, runBlocking { wrapper.database.getDraftDao().deleteAllByUser(42) })
        assertEquals(0, DraftDBWrapperGetAllDrafts1(wrapper, 42).invoke().size)
        assertEquals(1, DraftDBWrapperClear1(wrapper, 43).invoke())
        assertEquals(0, DraftDBWrapperGetAllDrafts1(wrapper, 43).invoke().size)
    }

    @Test
    fun anAuthorsDraftListIsNewestFirst() {
        DraftDB.instance = Room.databaseBuilder(context, DraftDB::class.java, "draft_db")
            .allowMainThreadQueries().build()
        val wrapper = DraftDBWrapper(context)
        // The older draft is saved first, with timestamp 100, and the newer one second, with 200.
        DraftDBWrapperAddOrUpdate1(wrapper, Draft("Cafe", 7, "now", 4f, "Older").apply { experience = "dining"; timestamp = 100 }, 42).invoke()
        DraftDBWrapperAddOrUpdate1(wrapper, Draft("Deli", 8, "now", 3f, "Newer").apply { experience = "dining"; timestamp = 200 }, 42).invoke()

        // The list is ordered by timestamp, highest first, not by save order.
        assertEquals(listOf("Newer", "Older"), DraftDBWrapperGetAllDrafts1(wrapper, 42).invoke().map { it.text })
    }
}
