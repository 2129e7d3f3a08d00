package com.jalmevel.mxdiningv2.shazam

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.matching.streaming.AudioMatchSession
import com.google.gson.Gson
import com.sytavio.jalvito.AudioSampleRateInHz
import com.sytavio.jalvito.DeveloperToken
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.StreamingMatchSource
import com.sytavio.jalvito.ShazamCatalog
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Listens to the restaurant's music for the recording duration. An [AudioCaptureTask] reads the
 * microphone on its own thread into a session over the remote catalog; the songs recognised in
 * that time go out as the worker's output, under [KEY_RESULTS], as a JSON list of
 * [ShazamRequestData]. A failed match ends the recording and fails the work.
 */
class ShazamWorkManager(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    // Read by the capture task on every pass.
    @Volatile
    var recording = false

    @Volatile
    var audioRecord: AudioRecord? = null

    @Volatile
    var session: StreamingMatchSource? = null

    override suspend fun doWork(): Result {
        val token = inputData.getString(KEY_DEVELOPER_TOKEN).orEmpty()
        val catalog = ShazamCatalog(developerTokenProvider = { DeveloperToken(token) }, locale = null)
        val created = AudioMatchSession.create(catalog, SAMPLE_RATE, BUFFER_SECONDS)
        val matchSession = (created as? JalviToResult.Success)?.data ?: return Result.failure()
        val bufferSize = SAMPLE_RATE.value * 2
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE.value, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, bufferSize
        )
        session = matchSession
        audioRecord = record
        recording = true
        record.startRecording()
        val capture = Thread(AudioCaptureTask(bufferSize, this), "audio-capture").apply { start() }

        val songs = linkedMapOf<String?, ShazamRequestData>()
        var failed = false
        try {
            withTimeoutOrNull(inputData.getLong(KEY_RECORDING_DURATION, DEFAULT_RECORDING_DURATION_MS)) {
                matchSession.flow().takeWhile { it !is MatchResult.Error }.collect { result ->
                    (result as? MatchResult.Match)?.toRequestDataList()?.forEach { songs[it.shazamId] = it }
                }
                failed = true
            }
        } finally {
            recording = false
            capture.join()
            record.stop()
            record.release()
            audioRecord = null
            session = null
        }
        if (failed) return Result.failure()
        return Result.success(workDataOf(KEY_RESULTS to Gson().toJson(songs.values)))
    }

    companion object {
        const val KEY_RECORDING_DURATION = "recording_duration"
        const val KEY_DEVELOPER_TOKEN = "developer_token"
        const val KEY_RESULTS = "results"
        const val DEFAULT_RECORDING_DURATION_MS = 30_000L

        // One read of the microphone is a second of audio, and the session keeps the last 30.
        val SAMPLE_RATE = AudioSampleRateInHz(16000)
        const val BUFFER_SECONDS = 30
    }
}
