// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

import org.jetbrains.annotations.Nullable;

public final class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        ResourceLocation id = tryBuild(namespace, path);
        // This throws IllegalArgumentException, while Minecraft throws its own
        // ResourceLocationException, which is not a subclass of it.
        if (id == null) throw new IllegalArgumentException("Invalid resource location: " + namespace + ":" + path);
        return id;
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return fromNamespaceAndPath("minecraft", path);
    }

    public static ResourceLocation parse(String id) {
        ResourceLocation location = tryParse(id);
        // This is the same IllegalArgumentException; Minecraft throws ResourceLocationException
        // here too.
        if (location == null) throw new IllegalArgumentException("Invalid resource location: " + id);
        return location;
    }

    @Nullable
    public static ResourceLocation tryParse(String id) {
        int i = id.indexOf(':');
        return i < 1 ? tryBuild("minecraft", id.substring(i + 1)) : tryBuild(id.substring(0, i), id.substring(i + 1));
    }

    @Nullable
    public static ResourceLocation tryBuild(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new ResourceLocation(namespace, path) : null;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }
}
