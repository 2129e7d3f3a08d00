/*
 * Supplies the StepperV2Data type for parsing stepper_v2 option content.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data

class StepperV2DataTypeToken : TypeToken<StepperV2Data>()
