/*
 * Holds one MediaPlayer at a time and publishes its state as LiveData for a recording's player
 * row. loadAudio first releases any earlier player, then prepares the new one asynchronously;
 * onPrepared publishes the length and moves the state to paused. A play before preparation only
 * sets playWhenReady, so playback starts once onPrepared runs. While playing, a coroutine in
 * viewModelScope polls the position every 100 ms. Pause, completion, release and onCleared all
 * stop that polling.
 */
package com.zomato.android.zcommons.viewModels

import android.media.MediaPlayer
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Plays one recording, a local file or a url, with MediaPlayer. Its state is 99 with nothing
 * loaded, -1 while loading, 0 paused and 1 playing; progress and duration are in ms.
 */
open class AudioPlayerViewModel : ViewModel(), AudioPlayerViewModel2 {

    override val playbackState = MutableLiveData(STATE_IDLE)
    override val progress = MutableLiveData(0)
    override val duration = MutableLiveData(0)
    override val errorMessage = MutableLiveData<String>()
    private val durationText = MutableLiveData("")
    private val maxAudioTime = MutableLiveData<Int?>()
    private val recorderEvent = MutableLiveData<String?>()

    /**
     * A null player means nothing is loaded. isPrepared guards the calls that need a prepared
     * player, which are start and seekTo.
     */
    private var player: MediaPlayer? = null
    private var isPrepared = false
    private var playWhenReady = false
    private var progressJob: Job? = null

    override fun getDurationText(): LiveData<String> = durationText

    override fun getMaxAudioTimeLD(): LiveData<Int?> = maxAudioTime

    override fun getRecorderEvent(): LiveData<String?> = recorderEvent

    override fun loadAudio(url: String) {
        // Releasing first ends the earlier player and its polling job before the new player's
        // listeners are set.
        release()
        playbackState.value = STATE_LOADING
        MediaPlayer().also { player = it }.apply {
            setOnPreparedListener { onPrepared(it) }
            setOnCompletionListener {
                stopProgressUpdates()
                progress.value = 0
                playbackState.value = STATE_PAUSED
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            setOnErrorListener { _, what, _ ->
                errorMessage.value = "MediaPlayer error $what"
                this@AudioPlayerViewModel.release()
                true
            }
            // setDataSource can throw for a bad path or url. The player is then released and the
            // state goes back to idle.
            try {
                setDataSource(url)
                prepareAsync()
            } catch (e: Exception) {
                errorMessage.value = e.message
                this@AudioPlayerViewModel.release()
            }
        }
    }

    private fun onPrepared(mediaPlayer: MediaPlayer) {
        isPrepared = true
        duration.value = mediaPlayer.duration
        durationText.value = formatTime(mediaPlayer.duration)
        // This is whole seconds, truncated: 65,500 ms gives 65.
        maxAudioTime.value = mediaPlayer.duration / 1000
        playbackState.value = STATE_PAUSED
        if (playWhenReady) play()
    }

    /** With nothing loaded, asks the recorder for its recording and plays it once it is loaded. */
    override fun play() {
        val mediaPlayer = player
        if (mediaPlayer == null || !isPrepared) {
            playWhenReady = true
            if (mediaPlayer == null) recorderEvent.value = "play"
            return
        }
        playWhenReady = false
        mediaPlayer.start()
        playbackState.value = STATE_PLAYING
        // The old job is cancelled before a new one is launched, so only one polling loop ever
        // runs.
        progressJob?.cancel()
        progressJob = viewModelScope.launch {
            // The loop also ends by itself once the player stops playing, for example at the end
            // of the recording.
            while (isActive && player?.isPlaying == true) {
                progress.value = player?.currentPosition ?: 0
                delay(PROGRESS_INTERVAL_MS)
            }
        }
    }

    override fun pause() {
        playWhenReady = false
        if (player?.isPlaying == true) player?.pause()
        stopProgressUpdates()
        // With nothing prepared, the state stays idle or loading instead of claiming paused.
        if (isPrepared) playbackState.value = STATE_PAUSED
    }

    /** Back to the start, paused. */
    override fun reset() {
        pause()
        if (isPrepared) player?.seekTo(0)
        progress.value = 0
    }

    /** Drops the recording: nothing is loaded after. */
    override fun delete() {
        release()
        durationText.value = ""
        duration.value = 0
        maxAudioTime.value = null
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The seek bar's progress is taken as milliseconds, the same unit as duration. Only the
        // user's drags seek, so setting the bar from the progress LiveData does not feed back into
        // a seek.
        if (fromUser && isPrepared) {
            player?.seekTo(progress)
            this.progress.value = progress
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

    private fun stopProgressUpdates() {
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * Afterwards a new loadAudio is needed before anything can play.
     */
    private fun release() {
        stopProgressUpdates()
        player?.release()
        player = null
        isPrepared = false
        progress.value = 0
        playbackState.value = STATE_IDLE
    }

    override fun onCleared() {
        // Releasing here frees the player's native resources when the view model is cleared.
        release()
        super.onCleared()
    }

    companion object {
        const val STATE_IDLE = 99
        const val STATE_LOADING = -1
        const val STATE_PAUSED = 0
        const val STATE_PLAYING = 1
        private const val PROGRESS_INTERVAL_MS = 100L

        /** 65,000 ms gives "1:05". */
        fun formatTime(millis: Int): String {
            // Integer division drops the remainder: 65,999 ms gives 65 s, which formats as "1:05".
            val seconds = millis / 1000
            return "%d:%02d".format(seconds / 60, seconds % 60)
        }
    }
}
