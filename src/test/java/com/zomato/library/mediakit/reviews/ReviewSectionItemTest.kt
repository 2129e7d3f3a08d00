/*
 * Parses a server-style review form with Gson and checks each item's data comes back as the class
 * its type selects. The cases are a tag question, a tag nested under it, a toast, and null for an
 * unknown type. No Android runtime is used, so this runs as a plain JUnit test.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.Gson
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The review form as the server sends it: each section's data is read by its type. */
class ReviewSectionItemTest {
    @Test
    fun sectionsReadTheirDataByType() {
        // Three items: a tag question holding one tag, a toast, and an item whose type matches
        // none. Keys mix snake case such as max_selected_tag_count with camel case such as tagId.
        val json = """{"type":"TAG_QUESTIONS","items":[
            {"type":"TAG_QUESTION","data":{"question_type":"food","question":"What did you like?",
              "max_selected_tag_count":3},"items":[{"type":"TAG","data":{"tagId":7,"text":"Biryani"}}]},
            {"type":"TOAST","data":{"type":"photo","title":{"text":"Add photos"}}},
            {"type":"UNKNOWN","data":{"question":"ignored"}}]}"""
        val form = Gson().fromJson(json, ReviewSectionItem::class.java)

        val question = form.items[0]
        // The cast fails the test if the type did not select this data class.
        val questionData = question.data as TagQuestionItemData
        assertEquals("food", questionData.questionType)
        assertEquals(3, questionData.maxSelectedTagCount)
        assertEquals("Biryani", (question.items[0].data as ReviewTagItemData).text)
        assertEquals("photo", (form.items[1].data as ReviewToastSectionItemData).type)
        // The unknown type gives null data rather than an error, even though its JSON had a data
        // object.
        assertNull(form.items[2].data)
    }
}
