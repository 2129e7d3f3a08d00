package search

/**
 * A session was asked for with a catalog that no searcher serves.
 */
class SearcherException(message: String) : Exception(message)
