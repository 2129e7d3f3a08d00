/*
 * The nested Deserializer builds each section of the review form from Gson's JSON tree. It reads
 * "type" first and picks the class for "data" from that type, so the same "data" key holds a
 * different model in each kind of section. Child "items" are read back through the same adapter,
 * so sections can nest to any depth. A built section exposes only getters.
 */
package com.zomato.library.mediakit.reviews.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * One section of the review form as the server sends it: its type, the data that the type names
 * and its child sections.
 */
@JsonAdapter(ReviewSectionItem.Deserializer.class)
public class ReviewSectionItem implements Serializable {

    private String type;
    private Object data;
    private List<ReviewSectionItem> items;

    public ReviewSectionItem(String type, Object data, List<ReviewSectionItem> items) {
        this.type = type;
        this.data = data;
        this.items = items;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public List<ReviewSectionItem> getItems() {
        return items;
    }

    /** The class of a section's data by its type; a type with no data class keeps no data. */
    static Class<?> dataClass(String type) {
        // A missing or JSON-null "type" arrives here as null. Returning early also keeps null out
        // of the string switch below, which would otherwise throw a NullPointerException.
        if (type == null) {
            return null;
        }
        switch (type) {
            case "TAP_TO_RATE":
                return RatingItemData.class;
            case "TOGGLE_OBJECT":
                return ToggleItemData.class;
            case "TAG":
                return ReviewTagItemData.class;
            case "TAG_QUESTION":
                return TagQuestionItemData.class;
            case "MEDIA":
                return MediaItemData.class;
            case "REVIEW_TEXT":
                return ReviewTextSectionItemData.class;
            case "SUBMIT_BUTTON":
                return SubmitButtonItemData.class;
            case "UNRATED_O2_ORDER":
                return DeliveryOrderItemData.class;
            case "TOAST":
                return ReviewToastSectionItemData.class;
            case "PAGE_HEADER":
                return PageHeaderData.class;
            // An unknown type such as "BANNER" gets null here. The deserializer then drops that
            // section's "data" but still keeps its type and items.
            default:
                return null;
        }
    }

    public static final class Deserializer implements JsonDeserializer<ReviewSectionItem> {
        @Override
        public ReviewSectionItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A non-object element, such as a bare string in an "items" array, becomes a null
            // section instead of failing the whole parse.
            if (!json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : null;
            Class<?> dataClass = dataClass(type);
            // For example, {"type":"MEDIA","data":{"title":"x"}} gives a MediaItemData whose title
            // is "x". The whole object is already a tree, so key order in the JSON does not
            // matter.
            Object data = dataClass != null && object.has("data") ? context.deserialize(object.get("data"), dataClass) : null;
            // The TypeToken keeps the list's element type. Each element therefore comes back
            // through this same deserializer by way of the @JsonAdapter on the class.
            List<ReviewSectionItem> items = object.has("items")
                    ? context.deserialize(object.get("items"), new TypeToken<List<ReviewSectionItem>>() { }.getType())
                    : null;
            return new ReviewSectionItem(type, data, items);
        }
    }
}
