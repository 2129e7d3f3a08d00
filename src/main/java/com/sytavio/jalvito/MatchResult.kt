/*
 * Models a match query's three outcomes as a sealed class; Match and NoMatch always carry the
 * query signature, but an Error's may be null.
 */
package com.sytavio.jalvito

sealed class MatchResult {
    data class Match(
        val matchedMediaItems: List<MatchedMediaItem>,
        val querySignature: Signature
    ) : MatchResult()

    data class NoMatch(
        val querySignature: Signature,
    ) : MatchResult()

    data class Error(
        val exception: JalviToMatchException,
        val querySignature: Signature?,
    ) : MatchResult()
}
