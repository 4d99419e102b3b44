// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    public JsonElement createFloat(float value) {
        return new JsonPrimitive(value);
    }

    public DataResult<Number> getNumberValue(JsonElement input) {
        return DataResult.success(input.getAsNumber());
    }

    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    public JsonElement emptyMap() {
        return new JsonObject();
    }

    public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
        JsonObject result = map.getAsJsonObject().deepCopy();
        result.add(key.getAsString(), value);
        return DataResult.success(result);
    }

    public DataResult<JsonElement> get(JsonElement input, String key) {
        return DataResult.success(input.getAsJsonObject().get(key));
    }
}
