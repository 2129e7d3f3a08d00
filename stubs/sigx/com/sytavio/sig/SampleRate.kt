// Stand-in for the SigX signature engine's types, whose native library no registry serves.
package com.sytavio.sig

class SampleRate private constructor(val hz: Int) {
    companion object {
        @JvmStatic
        fun fromInt(hz: Int): SampleRate {
            require(hz in 8000..48000) { "Unsupported sample rate $hz" }
            return SampleRate(hz)
        }
    }
}
