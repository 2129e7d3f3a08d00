package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.uitracking.TrackingData

/** What an action card's "data" parses into, by its sub-type ([ActionCardDataDeseralizer]). */
class ActionCardGoldDataTypeToken : TypeToken<GoldAdditionalActionCardData>()

class ActionCardZpayDataTypeToken : TypeToken<ZPayData>()

class ActionCardDefaultDataTypeToken : TypeToken<BaseAdditionalActionCardData>()

class ActionCardTrackingDataTypeToken : TypeToken<List<TrackingData>>()
