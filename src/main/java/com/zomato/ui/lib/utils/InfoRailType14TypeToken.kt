/*
 * Gson TypeToken subclass that captures InfoRailType14Data for runtime type resolution.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data

class InfoRailType14TypeToken : TypeToken<InfoRailType14Data>()
