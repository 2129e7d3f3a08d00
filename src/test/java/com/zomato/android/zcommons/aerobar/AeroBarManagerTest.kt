package com.zomato.android.zcommons.aerobar

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AeroBarManagerTest {

    private fun bar(id: String, title: String) = AeroBarData(1).apply {
        this.id = id
        this.title = title
    }

    @After
    fun clear() {
        AeroBarManager.getAeroBarDataList().forEach { AeroBarManager.removeAeroBar(it) }
    }

    @Test
    fun aBarWithTheIdOfAShownOneReplacesItOnTopAndRemovingItEmptiesTheStack() {
        AeroBarManager.addAeroBar(bar("review_1", "Posting your review"))
        AeroBarManager.addAeroBar(bar("photos_2", "Uploading 2 photos"))
        val posted = bar("review_1", "Your review was posted")
        AeroBarManager.addAeroBar(posted)

        val bars = AeroBarManager.getAeroBarDataList()
        assertEquals(listOf("photos_2", "review_1"), bars.map { it.id })
        assertEquals("Your review was posted", bars.last().title)
        assertEquals(1, posted.itemPositionInStack)

        AeroBarManager.removeAeroBar(posted)
        AeroBarManager.addAeroBar(bar("", "no id"))
        assertEquals(listOf("photos_2"), AeroBarManager.getAeroBarDataList().map { it.id })
        AeroBarManager.removeAeroBar(AeroBarManager.getAeroBarDataList().single())
        assertTrue(AeroBarManager.getAeroBarDataList().isEmpty())
    }
}
