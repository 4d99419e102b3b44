// Stand-in for Minecraft's TagLoader: tag members read from data/<ns>/tags/<registry>/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class TagLoader {
    private static final Map<TagKey<?>, Set<ResourceLocation>> TAGS = new ConcurrentHashMap<>();

    public static boolean contains(TagKey<?> tag, ResourceLocation id) {
        return members(tag).contains(id);
    }

    private static Set<ResourceLocation> members(TagKey<?> tag) {
        Set<ResourceLocation> members = TAGS.get(tag);
        if (members == null) {
            members = new HashSet<>();
            TAGS.put(tag, Collections.emptySet());
            load(tag, members);
            TAGS.put(tag, members);
        }
        return members;
    }

    private static void load(TagKey<?> tag, Set<ResourceLocation> members) {
        ResourceLocation registry = tag.registry().location();
        String dir = registry.getNamespace().equals("minecraft") ? registry.getPath() : registry.getNamespace() + "/" + registry.getPath();
        String path = "data/" + tag.location().getNamespace() + "/tags/" + dir + "/" + tag.location().getPath() + ".json";
        try {
            for (URL url : Collections.list(TagLoader.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) members.clear();
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        // Object entries give only their id and any required flag is ignored;
                        // Minecraft skips missing optional entries and fails the tag on missing
                        // required ones.
                        String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (entry.startsWith("#"))
                            members.addAll(members(new TagKey<>(tag.registry(), ResourceLocation.parse(entry.substring(1)))));
                        else
                            members.add(ResourceLocation.parse(entry));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
