/*
 * Tests TimelineFactory and two MatchResult filters. TimelineFactory turns a match whose item
 * carries an offset into a flow of delayed results, one at each boundary of its items' time
 * ranges. Each result lists the items playing at that point and moves the audio start by the wait
 * before it. RemoveMatchedMediaItems keeps items whose offset falls inside their time ranges, plus
 * items with no ranges. When none remain, it returns the first item stripped of its parameters.
 * MatchedItemFilter keeps items by their frequency skew ranges.
 */
package timeline

import app.AudioTimestamp
import app.SystemTimeProvider
import app.matching.results.SignatureStripper
import app.matching.results.filter.MatchedItemFilter
import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MatchedMediaItem
import com.sytavio.jalvito.MediaItem
import com.sytavio.jalvito.Signature
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TimelineTest {
    /**
     * The match audio starts at 1000 ms, and the later timestamps are measured from it.
     */
    private val start = AudioTimestamp(SystemTimeProvider, 1_000L)
    private val signature = Signature(ByteArray(0), 0, start)

    /**
     * offsetMs becomes the item's e, and the extra parameters join the sh_title entry in its media
     * map.
     */
    private fun item(title: String, offsetMs: Float?, vararg parameters: Pair<String, Any>) =
        MatchedMediaItem(MediaItem(mapOf("sh_title" to title, *parameters)), null, 0.5f, offsetMs, start)

    private fun titles(match: MatchResult) = (match as MatchResult.Match).matchedMediaItems.map { it.title }

    @Test
    fun timelineEmitsTheItemsPlayingAtEachRangeBoundary() = runBlocking {
        // The verse is heard at 100 ms with a range of 0–0.3 s, the chorus plays 0.2–0.5 s, and
        // the song has no range, so it appears in every emission.
        val verse = item("verse", 100f, "sh_timeRanges" to listOf(listOf(0.0, 0.3)))
        val chorus = item("chorus", null, "sh_timeRanges" to listOf(listOf(0.2, 0.5)))
        val song = item("song", null)
        val match = MatchResult.Match(listOf(verse, chorus, song), signature)

        val results = TimelineFactory()(match).delayedResults().toList()

        // Boundaries 200, 300 and 500 ms after the 100 ms the match was heard at.
        assertEquals(
            listOf(listOf("song", "verse", "chorus"), listOf("song", "chorus"), listOf("song")),
            results.map(::titles)
        )
        // The last wait runs from the 300 ms boundary to 500 ms, which is 200 ms, so the audio
        // start becomes 1000 + 200 = 1200.
        val last = (results.last() as MatchResult.Match).matchedMediaItems
        assertEquals(500f, last.first().e)
        // Each emission's audio start is moved on by the wait before it.
        assertEquals(1_200L, last.first().audioStartTimestamp.timestampMs)
    }

    @Test
    fun matchWithoutOffsetHasNoTimeline() = runBlocking {
        // The only item has no offset, so the flow emits nothing.
        val match = MatchResult.Match(listOf(item("song", null)), signature)

        assertEquals(emptyList<MatchResult>(), TimelineFactory()(match).delayedResults().toList())
    }

    @Test
    fun filtersKeepItemsInRangeAndStripTheMatchWhenNoneIs() {
        // 1000 ms lies inside 0.5–2.0 s and 5000 ms does not. The untimed item has no ranges and
        // is kept anyway.
        val inTime = item("in", 1_000f, "sh_timeRanges" to listOf(listOf(0.5, 2.0)))
        val outOfTime = item("out", 5_000f, "sh_timeRanges" to listOf(listOf(0.5, 2.0)))
        val untimed = item("untimed", 5_000f)
        val timeFilter = RemoveMatchedMediaItems(SignatureStripper())

        assertEquals(listOf("in", "untimed"), titles(timeFilter(MatchResult.Match(listOf(inTime, outOfTime, untimed), signature))))
        // With nothing left, the match keeps its first item's timing but no media data.
        val stripped = timeFilter(MatchResult.Match(listOf(outOfTime), signature)).matchedMediaItems.single()
        // The stripped item's media parameters, title included, are emptied, while its offset of
        // 5000 stays.
        assertEquals(emptyMap<String, Any>(), stripped.parameters)
        assertEquals(5_000f, stripped.e)

        val skewFilter = MatchedItemFilter(SignatureStripper())
        // Only the item with the 0.4–0.6 skew range passes; the one with 0–0.1 is dropped.
        val skewed = item("skewed", null, "sh_frequencySkewRanges" to listOf(listOf(0.0, 0.1)))
        val inSkew = item("in-skew", null, "sh_frequencySkewRanges" to listOf(listOf(0.4, 0.6)))
        assertEquals(listOf("in-skew"), titles(skewFilter(MatchResult.Match(listOf(skewed, inSkew), signature))))
    }
}
