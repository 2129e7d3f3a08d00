package app.signature

import com.sytavio.jalvito.AudioSampleRateInHz

// Converts a byte count into milliseconds: two bytes per sample, divided by the sample rate.
internal class ByteLengthDurationMapper(private val audioSampleRateInHz: AudioSampleRateInHz) :
    (Int) -> Long by ({ lengthInBytes: Int ->
        ((lengthInBytes / 2) * 1000 / audioSampleRateInHz.value).toLong()
    })
