/*
 * Declares an empty class with no members, arguments or behaviour.
 */
package com.jalmevel.mxdiningv2.app.di

class NotificationsModule
