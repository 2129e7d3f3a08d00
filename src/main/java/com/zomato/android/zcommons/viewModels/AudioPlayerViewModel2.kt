package com.zomato.android.zcommons.viewModels

import android.widget.SeekBar
import androidx.lifecycle.LiveData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController

/**
 * What a recording's player row asks of its player besides the controller: the length as m:ss
 * text, the length in seconds, an event that asks the recorder for its recording (a play with
 * nothing loaded), and the seek bar's changes.
 */
interface AudioPlayerViewModel2 : AudioPlayerController, SeekBar.OnSeekBarChangeListener {
    fun getDurationText(): LiveData<String>

    fun getMaxAudioTimeLD(): LiveData<Int?>

    fun getRecorderEvent(): LiveData<String?>
}
