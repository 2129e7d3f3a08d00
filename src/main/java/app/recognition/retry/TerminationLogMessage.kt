package app.recognition.retry

import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.f_2

internal class TerminationLogMessage(private val result: MatchResult) : () -> String {
    override fun invoke(): String = "Recognition terminated with " +
        when (result) {
            is MatchResult.b_2 -> "Match: " +
                result.a.joinToString(",", transform = MediaItemTextMapper)
            is MatchResult.c_2 -> "No Match"
            is MatchResult.a_2 -> "Error"
        } + "."

    /**
     * Items with no text add an empty string, so the list keeps one comma-separated slot per item.
     */
    private object MediaItemTextMapper : Function1<f_2, String> {
        override fun invoke(item: f_2) = item.d() ?: ""
    }
}
