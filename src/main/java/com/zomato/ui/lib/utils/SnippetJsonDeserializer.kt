/*
 * Turns one snippet JSON object from a page response into a SnippetResponseData, when Gson is set
 * to use this class as a deserializer. deserialize hands off to deserializeSnippet, which passes
 * the object to the companion's fill. fill reads the common keys in a fixed order and, once the
 * type is known, calls back for the data. That callback reaches parseSnippetData, which looks up
 * the data's Type first in the library's table of snippet types and then in the host app's
 * provider, and parses the matching element with Gson. The host provider and its Gson are looked
 * up again on every call rather than kept, so every instance sees the same provider.
 */
package com.zomato.ui.lib.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.lib.init.providers.InitProvider
import com.zomato.ui.lib.init.providers.UiLibHost
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Type

/**
 * Parses a snippet of a page response: its "layout_config", "type", "snippet_config",
 * "load_more_config" and "id", and its data, found under the key named by the type (or under
 * "data") and parsed into the class of that type. The layout's snippet type, when given, wins
 * over "type". Kits extend it for their own snippet types.
 */
open class SnippetJsonDeserializer : JsonDeserializer<Any?> {

    /**
     * The entry point Gson calls. It only forwards to deserializeSnippet, so a subclass changes
     * parsing by overriding that method and keeps its typed return value. Because
     * deserializeSnippet's return type is non-null, this never returns null, even for a null or
     * non-object element.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any? =
        deserializeSnippet(json, typeOfT, context)

    /**
     * Open so that kits can wrap or replace the parsing. An override must still return a
     * SnippetResponseData, because the declared return type is non-null. json, typeOfT and context
     * are passed in as Gson hands them over.
     */
    open fun deserializeSnippet(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SnippetResponseData {
        // Only a JSON object is read. A null element, an array or a primitive all become a null
        // jsonObject. fill still runs on it, and every field then comes out null, so the caller
        // gets an empty SnippetResponseData and not an exception or null.
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject
        // The response is created here and filled in place by fill. The lambda sends the data step
        // to deserializeSnippetData, which is a final member that calls the companion's
        // parseSnippetData. To parse other snippet types, an override of deserializeSnippet must
        // pass its own parseData to fill, since this lambda is fixed.
        return SnippetResponseData().apply { fill(this, jsonObject) { type, data -> deserializeSnippetData(type, data) } }
    }

    /**
     * The data of a snippet of type, parsed from jsonObject; null for an unknown type or when
     * there is no data.
     */
    fun deserializeSnippetData(type: String?, jsonObject: JsonObject?): Any? = parseSnippetData(type, jsonObject)

    /**
     * Holds helpers that are shared by all instances and do not depend on them. parseSnippetData
     * and getSnippetDataType are JvmStatic, so Java code can call them on the class without an
     * instance.
     */
    companion object {
        // The host's InitProvider, read from UiLibHost each time it is called. When no provider is
        // set, this is null: only library snippet types can then be resolved, and gson falls back
        // to AtomicLibInit.
        internal fun host(): InitProvider? = UiLibHost.provider

        // The host's Gson is preferred, so any adapters the host has registered with it apply to
        // snippet parts. When there is no host, or the host returns no Gson, the one from
        // AtomicLibInit.gsonProvider is used. The choice is made again on every call.
        internal fun gson(): Gson = host()?.getGson() ?: AtomicLibInit.gsonProvider.getGson()

        /**
         * Reads the common keys of a snippet into response, and its data with parseData.
         */
        internal fun fill(response: SnippetResponseData, jsonObject: JsonObject?, parseData: (String?, JsonObject?) -> Any?) {
            // A single Gson is fetched once and used for the layout, snippet and load-more configs
            // of this call. The data step gets its own Gson through parseSnippetData.
            val gson = gson()
            // A string id, and also a number or boolean id, comes out as its text; for example, 42
            // becomes "42". An id that is an object, an array or JSON null fails the primitive
            // check, so the id is left null instead of throwing.
            response.id = jsonObject?.get("id")?.takeIf { it.isJsonPrimitive }?.asString
            // The layout is parsed before the type on purpose, because the next line takes the
            // type from it first. When "layout_config" is absent, get returns null and layoutData
            // stays null.
            response.layoutData = jsonObject?.get("layout_config")?.let { gson.fromJson(it, LayoutData::class.java) }
            // The type is the layout's snippetType when that is set. Only otherwise is the
            // top-level "type" read. For example, with a layout snippet type
            // "timer_snippet_type_1" and "type" set to "image_snippet_type_1", the response type
            // is "timer_snippet_type_1", and the data is then looked up under that key.
            response.type = response.layoutData?.snippetType ?: jsonObject?.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // Parsed with the same Gson as the layout. When the key is absent, snippetConfig stays
            // null.
            response.snippetConfig = jsonObject?.get("snippet_config")?.let { gson.fromJson(it, SnippetConfig::class.java) }
            // Read in the same way as snippet_config; when the key is absent, loadMoreConfig stays
            // null.
            response.loadMoreConfig = jsonObject?.get("load_more_config")?.let { gson.fromJson(it, LoadMoreConfig::class.java) }
            // Has to come last, because parseData needs the type that was settled above. If it ran
            // before the type was assigned, the data would be parsed with a null type and so would
            // always be null. The whole object is passed, not a sub-element, so that parseData can
            // pick the key itself.
            response.snippetData = parseData(response.type, jsonObject)
        }

        /**
         * The data of a snippet of type: the library's own types first, then those the host app
         * knows.
         */
        @JvmStatic
        fun parseSnippetData(type: String?, jsonObject: JsonObject?): Any? {
            // Without a type there is nothing to look up, so the data is null whatever the object
            // holds.
            type ?: return null
            // The library table is checked first, so the host is asked only about types the
            // library does not map. A host cannot give its own data type to a name the library
            // already maps. A type known to neither gives null data and not an error.
            val dataType = getSnippetDataType(type) ?: host()?.getTypeForSnippet(type) ?: return null
            // The key named by the type is tried first, and "data" only when that key is absent.
            // For example, type "timer_snippet_type_1" reads jsonObject["timer_snippet_type_1"]. A
            // key that is present but holds JSON null is a JsonNull element, not Kotlin null, so
            // it does not fall back to "data". When neither key is present, the result is null.
            val element = jsonObject?.get(type) ?: jsonObject?.get("data") ?: return null
            // Parsed with the resolved Type, so a TypeToken for a list keeps its element type when
            // Gson builds the value. Malformed data makes Gson throw here, and nothing in this
            // class catches it, so the error reaches whoever called deserialize.
            return gson().fromJson<Any>(element, dataType)
        }

        /**
         * The type that the data of a library snippet of type parses into, null for another type.
         */
        @JvmStatic
        fun getSnippetDataType(type: String): Type? = when (type) {
            "accordion_snippet_type_1" -> AccordionSnippetDataType1Token().type
            "accordion_snippet_type_2" -> AccordionType2Token().type
            "accordion_snippet_type_3" -> AccordionSnippetDataType3TypeToken().type
            "accordion_snippet_type_5" -> AccordionType5TypeToken().type
            "accordion_snippet_type_6" -> AccordionType6Token().type
            "accordion_snippet_type_7" -> AccordionSnippetDataType7TypeToken().type
            "calculation_snippet_type_1" -> CalculationsSnippetDataType1ListToken().type
            "choose_one_snippet_type_1" -> ChooseOneType1TypeToken().type
            "counter_snippet_type_1" -> CounterSnippetDataType1TypeToken().type
            "crystal_gold_super_share" -> CrystalGoldSuperShareDataToken().type
            "crystal_header_banner_type_1" -> CrystalHeaderBannerDataType1ListTypeToken().type
            "crystal_snippet_type_1" -> CrystalType1TypeToken().type
            "crystal_snippet_type_2" -> CrystalSnippetDataType2TypeToken().type
            "crystal_snippet_type_3" -> CrystalSnippetDataType3TypeToken().type
            "crystal_snippet_type_4" -> CrystalSnippetDataType4TypeToken().type
            "crystal_snippet_type_9" -> CrystalType9ItemListToken().type
            "crystal_video_snippet_type_1" -> CrystalVideoType1ItemListToken().type
            "empty_snippet" -> EmptySnippetDataToken().type
            "empty_snippet_type_2" -> EmptySnippetType2DataToken().type
            "form_field_snippet_type_2" -> FormFieldDataType2TypeToken().type
            "form_field_snippet_type_3" -> FormFieldDataType3TypeToken().type
            "gold_snippet_type_1" -> GoldSnippetDataType1TypeToken().type
            "header_snippet_type_5" -> HeaderSnippetDataType5Token().type
            "histogram_snippet_type_1" -> HistogramSnippetType1ListTypeToken().type
            "image_snippet_type_1" -> ImageSnippetDataType1ListToken().type
            "image_text_snippet_type_10" -> ImageTextType10ItemListToken().type
            "image_text_snippet_type_12" -> ImageTextSnippetDataType12ListToken().type
            "image_text_snippet_type_14" -> ImageTextSnippetDataType14ListTypeToken().type
            "image_text_snippet_type_15" -> ImageTextSnippetDataType15ListTypeToken().type
            "image_text_snippet_type_16" -> ImageTextSnippetDataType16ListTypeToken().type
            "image_text_snippet_type_17" -> ImageTextType17ListTypeToken().type
            "image_text_snippet_type_2" -> ImageTextType2ItemListToken().type
            "image_text_snippet_type_24" -> ImageTextSnippetDataType24ListToken().type
            "image_text_snippet_type_25" -> ImageTextSnippetDataType25ListTypeToken().type
            "image_text_snippet_type_26" -> ImageTextType26ItemListToken().type
            "image_text_snippet_type_27" -> SnippetItemListImageTextSnippetDataType27TypeToken().type
            "image_text_snippet_type_28" -> SnippetItemListImageTextSnippetDataType28TypeToken().type
            "image_text_snippet_type_29" -> ImageTextType29ListTypeToken().type
            "image_text_snippet_type_3" -> ImageTextType3ListTypeToken().type
            "image_text_snippet_type_30" -> ImageTextType30ItemListToken().type
            "image_text_snippet_type_31" -> ImageTextType31ItemListToken().type
            "image_text_snippet_type_33" -> ImageTextSnippetDataType33ListToken().type
            "image_text_snippet_type_35" -> ImageTextType35ItemListToken().type
            "image_text_snippet_type_37" -> ImageTextSnippetDataType37ListTypeToken().type
            "image_text_snippet_type_38" -> ImageTextSnippetDataType38ListTypeToken().type
            "image_text_snippet_type_39" -> ImageTextSnippetDataType39ListToken().type
            "image_text_snippet_type_40" -> ImageTextSnippetDataType40ListTypeToken().type
            "image_text_snippet_type_42" -> ImageTextType42ListTypeToken().type
            "image_text_snippet_type_43" -> ImageTextSnippetDataType43ListTypeToken().type
            "image_text_snippet_type_45" -> ImageTextType45ItemListToken().type
            "image_text_snippet_type_48" -> ImageTextSnippetDataType48ListTypeToken().type
            "image_text_snippet_type_7" -> ImageTextSnippetDataType7ListToken().type
            "image_text_snippet_type_8" -> ImageTextSnippetDataType8ListTypeToken().type
            "image_text_snippet_type_9" -> ImageTextSnippetDataType9TypeToken().type
            "info_rail_type_10" -> InfoRailType10ListToken().type
            "info_rail_type_14" -> InfoRailType14TypeToken().type
            "info_rail_type_16" -> InfoRailType16TypeToken().type
            "info_rail_type_2" -> InfoRailType2ListTypeToken().type
            "info_rail_type_8" -> InfoRailType8DataListTypeToken().type
            "input_text_snippet_type_5" -> InputTextSnippetType5DataTypeToken().type
            "input_text_type_3" -> InputTextType3Token().type
            "input_text_type_4" -> InputTextType4Token().type
            "instruction_snippet_type_4" -> InstructionsV4Token().type
            "location_audio" -> LocationAudioDataToken().type
            "media_snippet_type_1" -> MediaType1ItemListToken().type
            "multi_line_text_snippet_type_1" -> MultilineTextSnippetDataType1ListToken().type
            "multi_line_text_snippet_type_10" -> MultilineTextType10TypeToken().type
            "multi_line_text_snippet_type_11" -> SnippetItemListMultilineTextSnippetDataType11TypeToken().type
            "multi_line_text_snippet_type_2" -> MultilineTextSnippetDataType2TypeToken().type
            "multi_line_text_snippet_type_3" -> SnippetItemListMultilineTextSnippetDataType3TypeToken().type
            "multi_line_text_snippet_type_4" -> MultilineTextSnippetType4DataToken().type
            "multi_line_text_snippet_type_6" -> MultiLineTextType6TypeToken().type
            "multi_line_text_snippet_type_8" -> MultilineTextType8TypeToken().type
            "multi_line_text_snippet_type_9" -> MultilineTextSnippetDataType9TypeToken().type
            "order_history_snippet_type_1" -> OrderHistoryType1TypeToken().type
            "order_history_snippet_type_2" -> OrderHistoryType2TypeToken().type
            "order_item_card_type_1" -> OrderItemsCardDataToken().type
            "pill_snippet_type_1" -> PillSnippetType1ListToken().type
            "plan_widget_snippet_type_2" -> PlanWidgetSnippetType2DataToken().type
            "plan_widget_snippet_type_3" -> PlanWidgetSnippetDataType3ListToken().type
            "plan_widget_snippet_type_4" -> PlanWidgetSnippetDataType4Token().type
            "promo_rail_type_1" -> PromoRailType1ItemListToken().type
            "promo_rail_type_6" -> PromoRailType6Token().type
            "radio_button_snippet_type_1" -> RadioButtonDataListTypeToken().type
            "radio_button_type_3" -> RadioButton3ListToken().type
            "radio_button_type_4" -> RadioButton4ListToken().type
            "radio_button_type_5" -> SnippetItemListBaseRadioButton5DataTypeToken().type
            "radio_button_type_6" -> SnippetItemListRadioButton6DataTypeToken().type
            "radio_button_type_7" -> SnippetItemListRadioButton7DataTypeToken().type
            "rating_snippet_type_1" -> RatingSnippetType1ListToken().type
            "res_bottom_container" -> ResBottomContainerListToken().type
            "rider_tip_snippet" -> RiderTipSnippetToken().type
            "saving_snippet_type_1" -> SavingSnippetDataType1ListToken().type
            "snackbar_snippet_type_1" -> SnackbarType1TypeToken().type
            "snackbar_snippet_type_2" -> SnackbarSnippetDataType2TypeToken().type
            "snackbar_snippet_type_3" -> SnackbarSnippetDataType3TypeToken().type
            "snippet_config_separator" -> SnippetConfigSeparatorTypeToken().type
            "tab_snippet_type_3" -> TabSnippetType3DataToken().type
            "tab_snippet_type_5" -> TabSnippetType5DataTypeToken().type
            "tab_snippet_type_6" -> TabSnippetType6DataTypeToken().type
            "tabular_snippet_type_1" -> TabularType1TypeToken().type
            "text_field_snippet_type_3" -> TextFieldSnippetType3TypeToken().type
            "text_field_snippet_type_4" -> TextFieldSnippetType4TypeToken().type
            "text_snippet_type_10" -> TextType10ListTypeToken().type
            "text_snippet_type_14" -> TextSnippetType14TypeToken().type
            "text_snippet_type_15" -> TextSnippetType15Token().type
            "text_snippet_type_16" -> TextSnippetType16TypeToken().type
            "text_snippet_type_17" -> TextSnippetType17TypeToken().type
            "text_snippet_type_18" -> TextSnippetType18TypeToken().type
            "ticket_snippet_type_1" -> TicketType1ListTypeToken().type
            "ticket_snippet_type_2" -> TicketType2ListTypeToken().type
            "ticket_snippet_type_3" -> TicketSnippetType3DataToken().type
            "ticket_snippet_type_4" -> TicketSnippetType4ListToken().type
            "ticket_snippet_type_5" -> TicketSnippetType5ListTypeToken().type
            "ticket_snippet_type_6" -> TicketSnippetType6ListTypeToken().type
            "ticket_snippet_type_7" -> TicketSnippetType7ListToken().type
            "ticket_snippet_type_8" -> TicketSnippetType8ListTypeToken().type
            "ticket_snippet_type_9" -> SnippetItemListTicketSnippetType9DataTypeToken().type
            "timeline_type_1" -> TimelineType1TypeToken().type
            "timeline_type_3" -> TimelineType3ListTypeToken().type
            "timer_snippet_type_1" -> TimerType1Token().type
            "timer_snippet_type_2" -> TimerType2Token().type
            "timer_snippet_type_3" -> TimerType3Token().type
            "tips_snippet_type_2" -> TipsType2TypeToken().type
            "tips_snippet_type_3" -> TipsType3TypeToken().type
            "v2_image_text_snippet_type_1" -> SnippetItemListV2ImageTextSnippetDataType1TypeToken().type
            "v2_image_text_snippet_type_10" -> V2ImageTextType10ListTypeToken().type
            "v2_image_text_snippet_type_11" -> V2ImageTextType11ListTypeToken().type
            "v2_image_text_snippet_type_13" -> V2ImageTextSnippetDataType13ListTypeToken().type
            "v2_image_text_snippet_type_14" -> V2ImageTextSnippetDataType14ListTypeToken().type
            "v2_image_text_snippet_type_15" -> V2ImageTextSnippetDataType15TypeToken().type
            "v2_image_text_snippet_type_16" -> V2ImageTextSnippetDataType16ListToken().type
            "v2_image_text_snippet_type_17" -> V2ImageTextSnippetDataType17ListTypeToken().type
            "v2_image_text_snippet_type_2" -> SnippetItemListV2ImageTextSnippetDataType2TypeToken().type
            "v2_image_text_snippet_type_26" -> V2ImageTextSnippetType26ListToken().type
            "v2_image_text_snippet_type_28" -> V2ImageTextType28ItemListToken().type
            "v2_image_text_snippet_type_29" -> V2ImageTextType29ItemListToken().type
            "v2_image_text_snippet_type_3" -> V2ImageTextType3ListTypeToken().type
            "v2_image_text_snippet_type_30" -> V2ImageTextType30ItemListToken().type
            "v2_image_text_snippet_type_34" -> V2ImageTextType34ListTypeToken().type
            "v2_image_text_snippet_type_37" -> V2ImageTextSnippetDataType37ListTypeToken().type
            "v2_image_text_snippet_type_38" -> V2ImageTextSnippetDataType38ListTypeToken().type
            "v2_image_text_snippet_type_39" -> V2ImageTextSnippetDataType39ListTypeToken().type
            "v2_image_text_snippet_type_43" -> V2ImageTextSnippetDataType43ListTypeToken().type
            "v2_image_text_snippet_type_44" -> V2ImageTextType44ListTypeToken().type
            "v2_image_text_snippet_type_45" -> V2ImageTextSnippetDataType45ListTypeToken().type
            "v2_image_text_snippet_type_53" -> V2ImageTextSnippetDataType53ListTypeToken().type
            "v2_image_text_snippet_type_55" -> V2ImageTextType55ItemListToken().type
            "v2_image_text_snippet_type_56" -> V2ImageTextSnippetDataType56ListTypeToken().type
            "v2_image_text_snippet_type_57" -> V2ImageTextType57ItemListToken().type
            "v2_image_text_snippet_type_58" -> V2ImageTextType58ItemListToken().type
            "v2_image_text_snippet_type_6" -> V2ImageTextSnippetDataType6ListTypeToken().type
            "v2_image_text_snippet_type_62" -> V2ImageTextSnippetDataType62ListTypeToken().type
            "v2_image_text_snippet_type_63" -> V2ImageTextType63ItemListToken().type
            "v2_image_text_snippet_type_64" -> V2ImageTextType64ItemListToken().type
            "v2_image_text_snippet_type_65" -> SnippetItemListV2ImageTextSnippetType65DataTypeToken().type
            "v2_image_text_snippet_type_66" -> V2ImageTextSnippetType66ListToken().type
            "v2_image_text_snippet_type_67" -> V2ImageTextSnippetType67ListToken().type
            "v2_image_text_snippet_type_68" -> V2ImageTextSnippetType68ListToken().type
            "v2_image_text_snippet_type_69" -> V2ImageTextSnippetDataType69ListToken().type
            "v2_image_text_snippet_type_7" -> V2ImageTextSnippetDataType7ListTypeToken().type
            "v2_image_text_snippet_type_70" -> SnippetItemListV2ImageTextSnippetType70DataTypeToken().type
            "v2_image_text_snippet_type_71" -> V2ImageTextType71ItemListToken().type
            "v2_image_text_snippet_type_72" -> V2ImageTextType72ItemListToken().type
            "v2_image_text_snippet_type_74" -> SnippetItemListV2ImageTextSnippetDataType74TypeToken().type
            "v2_image_text_snippet_type_76" -> V2ImageTextType76ListTypeToken().type
            "v2_image_text_snippet_type_78" -> V2ImageTextType78ListTypeToken().type
            "v2_image_text_snippet_type_79" -> SnippetItemListV2ImageTextSnippetType79DataTypeToken().type
            "v2_image_text_snippet_type_82" -> V2ImageTextType82ListTypeToken().type
            "v2_text_snippet_type_83" -> V2TextType83ListTypeToken().type
            "v2_title_subtitle_snippet_type_84" -> V2TitleSubtitleType84ListTypeToken().type
            "v3_image_text_snippet_type_10" -> V3ImageTextSnippetDataType10ListTypeToken().type
            "v3_image_text_snippet_type_11" -> V3ImageTextSnippetDataType11ListTypeToken().type
            "v3_image_text_snippet_type_19" -> V3ImageTextType19ItemListToken().type
            "v3_image_text_snippet_type_21" -> V3ImageTextSnippetDataType21ListTypeToken().type
            "v3_image_text_snippet_type_22" -> V3ImageTextSnippetDataType22ListToken().type
            "v3_image_text_snippet_type_23" -> V3ImageTextType23ItemListToken().type
            "v3_image_text_snippet_type_24" -> V3ImageTextType24ItemListToken().type
            "v3_image_text_snippet_type_25" -> ZV3ImageTextType25ListTypeToken().type
            "v3_image_text_snippet_type_26" -> V3ImageTextSnippetDataType26ListToken().type
            "v3_image_text_snippet_type_27" -> V3ImageTextSnippetDataType27ListToken().type
            "v3_image_text_snippet_type_3" -> V3ImageTextType3ListTypeToken().type
            "v3_image_text_snippet_type_30" -> V3ImageTextSnippetDataType30ListToken().type
            "v3_image_text_snippet_type_33" -> V3ImageTextType33ItemListToken().type
            "v3_image_text_snippet_type_35" -> SnippetItemListV3ImageTextSnippetDataType35TypeToken().type
            "v3_image_text_snippet_type_36" -> SnippetItemListV3ImageTextSnippetDataType36TypeToken().type
            "v3_image_text_snippet_type_4" -> V3ImageTextType4ListTypeToken().type
            "v3_image_text_snippet_type_40" -> V3ImageTextType40ItemListToken().type
            "v3_image_text_snippet_type_42" -> ZV3ImageTextType42ListTypeToken().type
            "v3_image_text_snippet_type_43" -> V3ImageTextSnippetDataType43ListTypeToken().type
            "v3_image_text_snippet_type_44" -> SnippetItemListV3ImageTextSnippetDataType44TypeToken().type
            "v3_image_text_snippet_type_45" -> V3ImageTextSnippetDataType45ListToken().type
            "v3_image_text_snippet_type_47" -> V3ImageTextType47ListTypeToken().type
            "v3_image_text_snippet_type_48" -> V3ImageTextSnippetDataType48ListToken().type
            "v3_image_text_snippet_type_49" -> V3ImageTextSnippetDataType49ListToken().type
            "v3_image_text_snippet_type_50" -> V3ImageTextType50ListTypeToken().type
            "v3_image_text_snippet_type_51" -> V3ImageTextType51ListTypeToken().type
            "v3_image_text_snippet_type_53" -> ZV3ImageTextSnippetDataType53ListTypeToken().type
            "v3_image_text_snippet_type_54" -> V3ImageTextSnippetDataType54ListTypeToken().type
            "v3_image_text_snippet_type_57" -> V3ImageTextType57ItemListToken().type
            "v3_image_text_snippet_type_58" -> V3ImageTextType58ListTypeToken().type
            "v3_image_text_snippet_type_59" -> V3ImageTextType59ListTypeToken().type
            "v3_image_text_snippet_type_60" -> V3ImageTextType60ListTypeToken().type
            "v3_image_text_snippet_type_63" -> V3ImageTextSnippetDataType63ListTypeToken().type
            "video_snippet_type_7" -> VideoType7TypeToken().type
            "video_text_snippet_type_1" -> VideoTextSnippetDataType1TypeToken().type
            "video_text_snippet_type_2" -> VideoTextSnippetDataType2Token().type
            "video_text_snippet_type_3" -> VideoTextSnippetDataType3TypeToken().type
            "view_pager_snippet_type_1" -> ViewPagerSnippetType1DataToken().type
            "view_pager_snippet_type_2" -> ViewPagerSnippetType2DataToken().type
            "view_pager_snippet_type_3" -> ViewPagerType3TypeToken().type
            "view_pager_snippet_type_4" -> ViewPagerSnippetType4TypeToken().type
            "view_pager_snippet_type_6" -> ViewPagerSnippetType6DataToken().type
            else -> null
        }
    }
}
