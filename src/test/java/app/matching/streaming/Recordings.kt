package app.matching.streaming

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.sytavio.jalvito.AudioSampleRateInHz
import com.sytavio.jalvito.DeveloperToken
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.ShazamCatalog
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLog

/** Audio for the tests, and a microphone that plays it into a session. */
object Recordings {
    const val RATE = 16000

    /** A tune of quarter-second notes picked by [seed]: 16-bit mono PCM at [RATE]. */
    fun melody(seed: Int, seconds: Int): ByteArray {
        val random = java.util.Random(seed.toLong())
        val pcm = ByteArray(seconds * RATE * 2)
        var phase = 0.0
        var frequency = 0.0
        for (i in 0 until seconds * RATE) {
            if (i % (RATE / 4) == 0) frequency = 300.0 + 50 * random.nextInt(20)
            phase += 2 * PI * frequency / RATE
            val sample = (6000 * sin(phase)).toInt()
            pcm[2 * i] = sample.toByte()
            pcm[2 * i + 1] = (sample shr 8).toByte()
        }
        return pcm
    }

    fun session(token: String): AudioMatchSession = runBlocking {
        val catalog = ShazamCatalog(developerTokenProvider = { DeveloperToken(token) }, locale = Locale.US)
        (AudioMatchSession.create(catalog, AudioSampleRateInHz(RATE), 30) as JalviToResult.Success).data
    }

    /**
     * Plays [audio], then silence, into the microphone and feeds what AudioRecord reads to [session]
     * until closed. The microphone keeps pace with the session, so that what it hears does not hang
     * on how fast the machine is: it plays a second once the last one is taken, while the session
     * waits for more audio than it has (it logs "Waiting for Nms of audio.") and, as a microphone
     * records on, while it pauses, up to the longest signature the session takes; else it waits.
     * It plays for the session's first result only (it logs "Terminating with figure"), the one
     * the tests take: the session listens on for the next one until the test's collector cancels it.
     */
    fun play(session: AudioMatchSession, audio: ByteArray): AutoCloseable {
        val worker = session.signatureProducer as SignatureWorker
        val recorded = worker.signatureGenerator.recordedDurationFlow
        val earlierLogs = ShadowLog.getLogsForTag("JalviTo").size
        val recording = AtomicBoolean(true)
        var played = 0
        // The audio the session had taken and the lines it had logged when last looked at: a second
        // is played only once these have moved on.
        var before = Pair(-1L, -1)

        fun wantsAudio(): Boolean {
            val logs = ShadowLog.getLogsForTag("JalviTo").drop(earlierLogs).map { it.msg }
            val now = Pair(recorded.value, logs.size)
            if (now == before) return false
            val step = logs.lastOrNull { it.startsWith("Waiting for ") || it.startsWith("Recognition paused") }
            val wanted = when {
                step == null || logs.any { it.startsWith("Terminating") } -> -1L
                step.startsWith("Waiting for ") -> step.removePrefix("Waiting for ").substringBefore("ms").toLong()
                else -> worker.catalog.maximumSignatureDurationMs()
            }
            before = now
            return now.first <= wanted
        }

        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                while (!wantsAudio()) {
                    if (!recording.get()) return 0
                    Thread.sleep(1)
                }
                val n = minOf(size, maxOf(0, audio.size - played))
                System.arraycopy(audio, played, data, offset, n)
                data.fill(0, offset + n, offset + size)
                played += n
                return size
            }
        })
        val size = RATE * 2
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size
        )
        record.startRecording()
        val reader = Thread {
            val buffer = ByteArray(size)
            while (recording.get()) {
                val read = record.read(buffer, 0, size)
                if (read > 0) session.feed(buffer, read, System.currentTimeMillis())
            }
        }.apply { start() }
        return AutoCloseable {
            recording.set(false)
            reader.join()
            record.release()
            session.signatureProducer.stop()
        }
    }
}
