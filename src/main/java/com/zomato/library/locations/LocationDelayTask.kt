package com.zomato.library.locations

import android.os.AsyncTask

import com.jalmevel.mxdiningv2.helpers.RequestHeaders

/**
 * Sleeps 5000 ms off the main thread. onPostExecute then runs on the main thread and calls
 * stopUpdates unless stopOnFinish was cleared.
 */
class LocationDelayTask (@JvmField val listener: ZomatoLocationListener) : AsyncTask<Void, Void, Void>() {

  // cleared once a location arrives, so the delay no longer stops the updates
  @JvmField
  var stopOnFinish = true

  override fun doInBackground(vararg voids: Void?): Void? {
      try {
          Thread.sleep(5000)
      } catch (e: InterruptedException) {
          RequestHeaders.provider?.logException(e)
      }

      return null
  }

  override fun onPostExecute(v: Void?) {
      if (stopOnFinish) {
          listener.stopUpdates()
      }
  }
}
