/*
 * Gson type token for DeliveryInstructionsV2Data, returned for instruction_snippet_type_2 by
 * UiKitCommunicatorImpl.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data

open  class DeliveryInstructionsV2TypeToken : TypeToken<DeliveryInstructionsV2Data>()
