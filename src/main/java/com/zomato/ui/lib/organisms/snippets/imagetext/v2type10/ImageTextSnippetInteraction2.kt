package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

/**
 * The v2 type 10 snippet's interaction under a second name, for listeners that also implement the
 * v3 type 42 ImageTextSnippetInteraction and so cannot name both alike.
 */
interface ImageTextSnippetInteraction2 : ImageTextSnippetInteraction
