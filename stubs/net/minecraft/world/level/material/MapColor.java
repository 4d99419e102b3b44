// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

/**
 * No id or colour values, unlike Minecraft's MapColor.
 */
public final class MapColor {
    public static final MapColor NONE = new MapColor();
    public static final MapColor FIRE = new MapColor();
    public static final MapColor METAL = new MapColor();
    public static final MapColor STONE = new MapColor();
    public static final MapColor WATER = new MapColor();

    private MapColor() {}
}
