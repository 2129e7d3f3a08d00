/*
 * Gson TypeToken subclass that captures CrystalGoldSuperShareData as a reflectable Type for
 * parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.crystal.data.CrystalGoldSuperShareData

class CrystalGoldSuperShareDataToken :
    TypeToken<CrystalGoldSuperShareData?>()
