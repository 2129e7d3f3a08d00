/*
 * Builds a progressive SigX signature engine at the configured sample rate and wraps it in a
 * SigxBasedSignatureGenerator. The generator is paired with a byte-to-millisecond duration mapper
 * built from the same rate and with the system clock.
 */
package app.signature

import app.SystemTimeProvider
import com.sytavio.jalvito.AudioSampleRateInHz
import com.sytavio.jalvito.InternalError
import com.sytavio.jalvito.JalviToException
import com.sytavio.jalvito.JalviToResult
import com.sytavio.sig.SampleRate
import com.sytavio.sig.SigOptions
import com.sytavio.sig.SigType
import com.sytavio.sigx.SigX

internal class SignatureGeneratorCreator(
    private val audioSampleRateInHz: AudioSampleRateInHz,
) {

    suspend operator fun invoke(): JalviToResult<JalviToException, SigxBasedSignatureGenerator> = runCatching {
        // Native libraries are loaded only when SigX reports them not loaded. Any exception from
        // construction or loading is caught by runCatching and becomes an internal-error Failure
        // that carries the cause.
        SigX(
            SigType.PROGRESSIVE,
            SampleRate.fromInt(audioSampleRateInHz.value),
            SigOptions.NORMAL
        ).apply { if (!SigX.isLoaded()) SigX.libToLoad.forEach(System::loadLibrary) }
    }.fold(
        {
            JalviToResult.Success(
                SigxBasedSignatureGenerator(
                    it,
                    ByteLengthDurationMapper(audioSampleRateInHz),
                    SystemTimeProvider
                )
            )
        },
        { JalviToResult.Failure(JalviToException(InternalError.ERROR_LOADING_SHAZAM_CORE, it)) }
    )
}
