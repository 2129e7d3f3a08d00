package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/** What a list holder hands its inner renderers to talk back about items of type [T]. */
interface RendererCommunicator<T>
