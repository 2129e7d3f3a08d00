package app.signature.session

/**
 * Gives a [MatcherBasedSession] its matchers.
 */
internal interface MatcherProvider
