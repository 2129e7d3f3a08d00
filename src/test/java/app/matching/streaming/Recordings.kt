package app.matching.streaming

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.sytavio.jalvito.AudioSampleRateInHz
import com.sytavio.jalvito.DeveloperToken
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.g_2
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowAudioRecord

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
        val catalog = g_2(developerTokenProvider = { DeveloperToken(token) }, d = Locale.US)
        (AudioMatchSession.create(catalog, AudioSampleRateInHz(RATE), 30) as JalviToResult.Success).data
    }

    /**
     * Plays [audio], then silence, into the microphone, a second of it every 20 ms, and feeds what
     * AudioRecord reads to [session] until closed.
     */
    fun play(session: AudioMatchSession, audio: ByteArray): AutoCloseable {
        var played = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(20)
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
        val recording = AtomicBoolean(true)
        val reader = Thread {
            val buffer = ByteArray(size)
            while (recording.get()) {
                session.feed(buffer, record.read(buffer, 0, size), System.currentTimeMillis())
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
