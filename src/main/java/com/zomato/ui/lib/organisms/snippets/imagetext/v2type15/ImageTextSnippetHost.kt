package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

/** The view an image animation reports back to: it schedules its next update when one ends. */
interface ImageTextSnippetHost {
    fun scheduleDelayedUpdate()
}
