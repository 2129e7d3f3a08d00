package com.zomato.ui.atomiclib.data.interfaces

/** Base of the listeners snippets tell about user interactions. */
interface InteractionListener
