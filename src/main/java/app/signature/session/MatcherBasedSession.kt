package app.signature.session

import com.sytavio.jalvito.Catalog
import com.sytavio.jalvito.JalviToException
import com.sytavio.jalvito.JalviToResult

internal class MatcherBasedSession(
    private val catalog: Catalog,
    private val matcherProvider: MatcherProvider,
) {
    companion object {
        /**
         * The NullPointerException reaches the caller directly and is not wrapped in a
         * JalviToResult.Failure.
         */
        internal suspend fun create(): JalviToResult<JalviToException, MatcherBasedSession> {
            // Neither value is ever assigned, so this always fails with a NullPointerException.
            val catalog: Catalog? = null
            val matcherProvider: MatcherProvider? = null
            return JalviToResult.Success(MatcherBasedSession(catalog!!, matcherProvider!!))
        }
    }
}
