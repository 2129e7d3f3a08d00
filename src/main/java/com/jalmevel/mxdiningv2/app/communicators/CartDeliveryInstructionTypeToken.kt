/*
 * Gson type token for CartDeliveryInstructionData, returned for instruction_snippet_type_1 by
 * UiKitCommunicatorImpl.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData

open class CartDeliveryInstructionTypeToken: TypeToken<CartDeliveryInstructionData>()
