/*
 * Counts down in one-second ticks, formatting the time left as minutes and zero-padded seconds
 * into the shared timeText reference, then pushes the template with that text, and an incremented
 * tick count, into the view model.
 */
package payments.zomato.paymentkit.upicollect.viewmodel

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class VerificationCountdownTimer(
    val timeText: Ref.ObjectRef<String?>,
    val viewModel: VPAVerificationActivityViewModel,
    val template: String,
    val tickCounter: Ref.IntRef,
    millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // For 125000 ms left: 2 minutes, and 125 minus 120 gives 5 seconds, so the text is "2:05".
        timeText.element = String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
        viewModel.timerText.value = template.replace("XXXXX", timeText.element!!)
        tickCounter.element++
        viewModel.tickCount.value = tickCounter.element
    }

    override fun onFinish() {
    }
}
