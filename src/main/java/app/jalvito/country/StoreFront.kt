/*
 * Wraps a store front id; equality compares only that id.
 */
package app.jalvito.country

internal data class StoreFront(val id: String)
