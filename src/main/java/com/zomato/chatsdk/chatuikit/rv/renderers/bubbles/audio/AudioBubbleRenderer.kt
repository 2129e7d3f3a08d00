package com.zomato.chatsdk.chatuikit.rv.renderers.bubbles.audio

import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface

/**
 * The change handed to the window's audio bubbles when a voice note starts playing: the note that
 * plays, so that the others pause.
 */
class AudioBubbleRenderer(val playingAudio: AudioBubbleDataInterface)
