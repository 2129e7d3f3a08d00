/*
 * Gson type token that keeps the generic ConcurrentHashMap<String, Array<String>> type available
 * at runtime despite erasure.
 */
package com.application.zomato.tabbed.home

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

class IconsMapTypeToken : TypeToken<ConcurrentHashMap<String, Array<String>>>()
