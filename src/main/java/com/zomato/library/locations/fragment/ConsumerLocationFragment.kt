package com.zomato.library.locations.fragment

/**
 * The app's location header screen: the library's [LocationFragment], which the header's base
 * classes tell apart from other location fragments.
 */
abstract class ConsumerLocationFragment : LocationFragment()
