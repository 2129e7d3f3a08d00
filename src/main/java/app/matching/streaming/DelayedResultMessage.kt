/*
 * Supplies a fixed text label for delayed match results.
 */
package app.matching.streaming

private class DelayedResultMessage : () -> String {
  override fun invoke() = "Delayed MatchResult"
}
