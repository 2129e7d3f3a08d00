package com.zomato.ui.atomiclib.snippets

/** Marks data whose row the list shows as a card. */
interface AddCardView
