// Stand-in for Minecraft's Language: en_us strings from assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class Language {
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();

    public static Language getInstance() {
        // Built lazily from every en_us.json on the class path; Minecraft's instance is loaded up
        // front and replaced when the selected language changes.
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        ClassLoader loader = Language.class.getClassLoader();
        TreeSet<String> namespaces = new TreeSet<>();
        try {
            for (URL url : Collections.list(loader.getResources("assets"))) {
                if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) url.openConnection()).getJarFile().stream()
                            .map(e -> e.getName().split("/"))
                            .filter(p -> p.length > 1 && p[0].equals("assets"))
                            .forEach(p -> namespaces.add(p[1]));
                } else {
                    String[] names = new File(url.toURI()).list();
                    if (names != null) Collections.addAll(namespaces, names);
                }
            }
            for (String namespace : namespaces)
                for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json")))
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                .forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
                    }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    public String getOrDefault(String key, String fallback) {
        return strings.getOrDefault(key, fallback);
    }

}
