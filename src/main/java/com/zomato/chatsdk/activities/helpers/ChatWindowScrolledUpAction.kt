/*
 * Sets the fragment's drop-down icon layout from a threshold flag: VISIBLE once the threshold is
 * reached, GONE otherwise.
 */
package com.zomato.chatsdk.activities.helpers

import android.view.View
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal class ChatWindowScrolledUpAction(val reachedThreshold:Boolean) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
      if(reachedThreshold) {
          // Visibility is only written when it differs, so repeated invocations leave an already
          // correct view untouched.
          if (chatMainWindowFragment.dropDownIconLayout.visibility != View.VISIBLE)
              chatMainWindowFragment.dropDownIconLayout.visibility = View.VISIBLE
      }
      else {
          if (chatMainWindowFragment.dropDownIconLayout.visibility != View.GONE)
              chatMainWindowFragment.dropDownIconLayout.visibility = View.GONE
      }
    }
}
