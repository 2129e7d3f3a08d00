/*
 * Captures PromoRailType6Data as a Gson TypeToken so JSON can be deserialized into it.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.promo.type6.PromoRailType6Data

class PromoRailType6Token : TypeToken<PromoRailType6Data>()
