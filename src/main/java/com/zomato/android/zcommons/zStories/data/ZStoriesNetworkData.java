/*
 * Holds a story page as a type tag plus a typed payload. The class annotation makes Gson use the
 * nested deserializer, which picks the payload's class from the "type" field next to it. The
 * payload is kept as Serializable, so a page can be put into a fragment's arguments.
 */
package com.zomato.android.zcommons.zStories.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * One page of a story: its type and its page data, parsed from "data" into the page data class of
 * its type ("type_2" to "type_6", a guess); another type leaves the page data null.
 */
@JsonAdapter(ZStoriesNetworkData.Deserializer.class)
public class ZStoriesNetworkData implements Serializable {
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The field is declared as Serializable, so Gson alone could not choose a concrete class; the
     * deserializer chooses it.
     */
    @SerializedName("data")
    @Expose
    private Serializable storyPageData;

    public ZStoriesNetworkData(String type, Serializable storyPageData) {
        this.type = type;
        this.storyPageData = storyPageData;
    }

    public String getType() {
        return type;
    }

    public Serializable getStoryPageData() {
        return storyPageData;
    }

    public static class Deserializer implements JsonDeserializer<ZStoriesNetworkData> {
        @Override
        public ZStoriesNetworkData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A non-object element, such as an array or a string, gives a null page instead of
            // throwing.
            if (json == null || !json.isJsonObject()) return null;
            JsonObject object = json.getAsJsonObject();
            JsonElement typeElement = object.get("type");
            // A missing or non-primitive type leaves type null, and null matches no branch below.
            String type = typeElement != null && typeElement.isJsonPrimitive() ? typeElement.getAsString() : null;
            Class<? extends Serializable> dataClass = null;
            if ("type_2".equals(type)) dataClass = ZStoryType2Data.class;
            else if ("type_3".equals(type)) dataClass = ZStoryType3Data.class;
            else if ("type_4".equals(type)) dataClass = ZStoryType4Data.class;
            else if ("type_5".equals(type)) dataClass = ZStoryType5Data.class;
            else if ("type_6".equals(type)) dataClass = ZStoryType6Data.class;
            JsonElement data = object.get("data");
            // The payload is parsed only when the type is known and "data" is present. For
            // example, {"type":"type_7","data":{}} keeps the type "type_7" with null page data.
            Serializable pageData = dataClass != null && data != null ? context.deserialize(data, dataClass) : null;
            return new ZStoriesNetworkData(type, pageData);
        }
    }
}
