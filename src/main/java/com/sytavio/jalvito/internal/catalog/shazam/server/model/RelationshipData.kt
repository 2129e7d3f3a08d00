/*
 * One linked resource, known only by its id, which may be absent.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class RelationshipData(val id: String?)
