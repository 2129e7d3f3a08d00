/*
 * Holds a single AppliedKeysProvider reference and exposes it as a read-only property.
 */
package com.zomato.android.zcommons.filters.interfaces

class AppliedKeysHolder(val appliedKeysProvider: AppliedKeysProvider)
