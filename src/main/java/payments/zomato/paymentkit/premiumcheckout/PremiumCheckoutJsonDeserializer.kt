/*
 * Gson deserializer for one animation state. It reads the "type" string and, for the two known
 * state types, parses the payload into PremiumCheckoutAnimationStateData with the shared Gson
 * instance. Any other type keeps its type string but gets null data.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.lang.reflect.Type

class PremiumCheckoutJsonDeserializer : JsonDeserializer<PremiumCheckoutAnimationState> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): PremiumCheckoutAnimationState {

        val topLevelObject = element?.getAsJsonObject()
        val animationTypeElement = topLevelObject?.get("type")
        val deserializerTypeElement = topLevelObject?.get("deserializer_type")
        val type = animationTypeElement?.getAsString()

        val data = animationTypeElement?.getAsString()
        val deserializerType = deserializerTypeElement?.getAsString()

        val dataClass = when (data) {
            "order_success_state",
            "crystal_polling_state" -> {
                PremiumCheckoutAnimationStateData::class.java
            }
            else -> null
        }

        val animationStateData = dataClass?.let { clazz ->
            val dataElement = (topLevelObject?.get("data") ?: topLevelObject?.get(data)) ?: return@let null
            AtomicLibInit.provider?.getGson()?.fromJson(dataElement, clazz)
        }

        return PremiumCheckoutAnimationState(type = type, data = animationStateData)
    }
}
