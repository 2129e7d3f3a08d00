/*
 * Runs whole recognition sessions against a local catalog server. setUp adds two songs with their
 * melodies at Recordings.RATE and points the client at the server through the catalog URL
 * property. Each test plays a melody through the Robolectric microphone from Recordings and takes
 * the session's first result. The tests then check what comes back for a known song, a song
 * without a video, an unknown melody, a rejected token and a closed server. Some also check how
 * many requests reached the server.
 */
package app.matching.streaming

import catalogservice.CatalogServer
import com.jalmevel.mxdiningv2.shazam.toRequestDataList
import com.sytavio.jalvito.MatchError
import com.sytavio.jalvito.MatchResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recognition.remote.BaseUrlProvider

@RunWith(RobolectricTestRunner::class)
class MusicRecognitionTest {
    private val server = CatalogServer("partner-token")

    @Before
    fun setUp() {
        // Seed 3 is never added here, so the melody in the no-match test is unknown to the server.
        server.add(CatalogServer.Song("101", "Blue Evening", "The Quartet", listOf("Jazz"), "QZ0000000101"), Recordings.melody(1, 20), Recordings.RATE)
        server.add(CatalogServer.Song("102", "Morning Run", "Solo Piano"), Recordings.melody(2, 20), Recordings.RATE)
        // This is the property BaseUrlProvider.fromSetting reads, and it is set before firstResult
        // builds any session.
        System.setProperty(BaseUrlProvider.CATALOG_URL_PROPERTY, server.url)
    }

    @After
    fun tearDown() = server.close()

    /**
     * Because of `use`, the player is closed even when the 20-second timeout throws, which stops
     * the reader thread and the signature producer.
     */
    private fun firstResult(token: String, audio: ByteArray): MatchResult {
        val session = Recordings.session(token)
        return Recordings.play(session, audio).use {
            runBlocking { withTimeout(20_000) { session.flow().first() } }
        }
    }

    @Test
    fun recordingOfACatalogSongIsMatchedAndReported() {
        // The recording starts five seconds into the song.
        val result = firstResult("partner-token", Recordings.melody(2, 20).copyOfRange(5 * 2 * Recordings.RATE, 18 * 2 * Recordings.RATE))

        // The cast fails the test if the first result is anything but a match.
        val match = result as MatchResult.Match
        val song = match.toRequestDataList().single()
        assertEquals("Morning Run", song.title)
        assertEquals("Solo Piano", song.artist)
        assertEquals("102", song.shazamId)
        // The clip starts at byte 5 × 2 × 16000 = 160000, five seconds into song 102, so e must be
        // 5000 within 100.
        assertEquals(5000f, match.matchedMediaItems.single().e!!, 100f)
    }

    @Test
    fun songWithoutAVideoIsReportedWithoutAVideoUrl() {
        val match = firstResult("partner-token", Recordings.melody(1, 20)) as MatchResult.Match

        // Song 101 was added with no video, so videoURl must be null.
        assertNull(match.toRequestDataList().single().videoURl)
    }

    @Test
    fun recordingOfAnUnknownSongGivesNoMatchOnceTheLongestSignatureIsTried() {
        val result = firstResult("partner-token", Recordings.melody(3, 20))

        // The service asks for longer recordings until the longest one has been tried: 4, 9, 13 s.
        assertTrue((result as MatchResult.NoMatch).querySignature.durationInMs > 12_000)
        // The count must be exactly 3, one request per signature length, with none sent twice.
        assertEquals(3, server.requestCount)
    }

    @Test
    fun rejectedTokenGivesUnauthorizedWithoutRetry() {
        val result = firstResult("expired-token", Recordings.melody(1, 20))

        assertEquals(MatchError.UNAUTHORIZED, (result as MatchResult.Error).exception.matchError)
        // A single request means the unauthorized answer ended the attempts at once.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun unreachableServiceGivesFailedMatchAttempt() {
        // The server is closed before the session is built, so the catalog URL points at nothing
        // that answers.
        server.close()

        val result = firstResult("partner-token", Recordings.melody(1, 20))

        assertEquals(MatchError.MATCH_ATTEMPT_FAILED, (result as MatchResult.Error).exception.matchError)
    }
}
