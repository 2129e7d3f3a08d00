/*
 * The handler type BaseFragment requires of a back-handling fragment's parent.
 */
package com.zomato.android.zcommons.baseClasses

interface BackPressPropagator : BackPressHandler
