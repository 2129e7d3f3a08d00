package timeline

/**
 * The events a timeline steps through; see [TimelineEvents].
 */
interface TimelineEventSource
