package timeline

import com.sytavio.jalvito.MatchResult
import kotlinx.coroutines.flow.Flow

/**
 * Gives the results that follow from a match as the matched audio plays on.
 */
interface ResultFlowMapper {
    fun delayedResults(): Flow<MatchResult>
}
