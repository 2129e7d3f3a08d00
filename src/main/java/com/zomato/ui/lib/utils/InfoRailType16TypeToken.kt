/*
 * Gson TypeToken subclass that captures InfoRailType16Data for runtime type resolution.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.inforail.type16.InfoRailType16Data

class InfoRailType16TypeToken : TypeToken<InfoRailType16Data>()
