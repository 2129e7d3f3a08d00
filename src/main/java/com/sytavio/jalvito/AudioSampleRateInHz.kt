package com.sytavio.jalvito

/**
 * The sample rate of the 16-bit mono PCM audio that a session is fed.
 */
data class AudioSampleRateInHz(val value: Int)
