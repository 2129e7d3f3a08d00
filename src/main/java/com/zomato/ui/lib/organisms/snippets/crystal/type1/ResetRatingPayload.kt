package com.zomato.ui.lib.organisms.snippets.crystal.type1

/** Rebinding payload that sets a crystal card's rating stars back to the given rating. */
data class ResetRatingPayload(val rating: Int)
