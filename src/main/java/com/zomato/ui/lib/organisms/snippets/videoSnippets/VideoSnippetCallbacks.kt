/*
 * An empty interface; implementers gain the type and nothing else.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

interface VideoSnippetCallbacks
