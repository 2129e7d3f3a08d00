/*
 * Checks the session's retry rules against a MockWebServer whose answers are handed out in the
 * order they were queued. firstResult queues the answers, points the catalog URL property at the
 * server, plays 30 s of melody 1 and returns the first result. Each test asserts the result type,
 * the error, the signature length and the number of requests. The request count accumulates on the
 * one server, which is why the second half of the first test expects 4 rather than 2.
 */
package app.recognition.retry

import app.matching.streaming.Recordings
import com.sytavio.jalvito.MatchError
import com.sytavio.jalvito.MatchResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recognition.remote.BaseUrlProvider

@RunWith(RobolectricTestRunner::class)
class RetryRulesTest {
    private val service = MockWebServer()
    /**
     * This is a minimal answer matching song 7, used as the answer that follows a failure or a
     * retry request.
     */
    private val match = """{"results":{"matches":[{"id":"7"}]},
        "resources":{"shazamSongs":{"7":{"attributes":{"name":"Blue Evening","artistName":"The Quartet"}}}}}"""

    @After
    fun tearDown() = service.shutdown()

    private fun firstResult(vararg answers: MockResponse): MatchResult {
        // The answers are queued before the session exists, so even the first request finds one
        // waiting.
        answers.forEach(service::enqueue)
        System.setProperty(BaseUrlProvider.CATALOG_URL_PROPERTY, service.url("/").toString())
        val session = Recordings.session("partner-token")
        return Recordings.play(session, Recordings.melody(1, 30)).use {
            runBlocking { withTimeout(20_000) { session.flow().first() } }
        }
    }

    @Test
    fun serverErrorIsRetriedOnceWithTheLongestSignature() {
        val recovered = firstResult(MockResponse().setResponseCode(503), MockResponse().setBody(match))
        assertTrue(recovered is MatchResult.Match)
        assertEquals(2, service.requestCount)

        // Both answers fail, so after its one retry the session reports the error together with
        // the signature that retry sent.
        val failed = firstResult(MockResponse().setResponseCode(500), MockResponse().setResponseCode(502))
        assertEquals(MatchError.MATCH_ATTEMPT_FAILED, (failed as MatchResult.Error).exception.matchError)
        assertTrue(failed.querySignature!!.durationInMs > 12_000)
        // The 4 counts the two requests of the recovered session plus the two of the failed one.
        assertEquals(4, service.requestCount)
    }

    @Test
    fun noMatchIsRetriedWithTheDurationTheServiceAsksFor() {
        val result = firstResult(
            MockResponse().setBody("""{"results":{"matches":[],"retry":{"retryInMilliseconds":6000}}}"""),
            MockResponse().setBody(match)
        )

        val signature = (result as MatchResult.Match).querySignature
        // The duration must be above the 6000 ms the service asked for and below the longest
        // signature, which the first test shows is past 12 s.
        assertTrue(signature.durationInMs in 6_001..11_999)
        assertEquals(2, service.requestCount)
    }

    @Test
    fun intermissionPausesAndStartsAgainFromFreshAudio() {
        val result = firstResult(
            MockResponse().setBody(
                """{"results":{"matches":[],"retry":{"recordingIntermissionInMilliseconds":1000,"retryInMilliseconds":5000}}}"""
            ),
            MockResponse().setBody(match)
        )

        // The microphone records on through the pause, up to the longest signature: a signature
        // from before it would be past the longest one.
        val signature = (result as MatchResult.Match).querySignature
        // The low end of this range follows the 5000 ms retry the answer asked for.
        assertTrue(signature.durationInMs in 5_001..11_999)
    }

    @Test
    fun invalidSignatureAnswerGivesItsError() {
        val result = firstResult(MockResponse().setBody("""{"results":{"exceptions":[{"code":"sh.001"}]}}"""))

        assertEquals(MatchError.INVALID_SIGNATURE, (result as MatchResult.Error).exception.matchError)
        // A single request means an exception code in the answer is reported at once rather than
        // retried.
        assertEquals(1, service.requestCount)
    }
}
