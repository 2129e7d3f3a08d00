/*
 * Declares an empty abstract class; it has no members and binds nothing.
 */
package com.jalmevel.mxdiningv2.app.di

abstract class NotificationsBindingModule
