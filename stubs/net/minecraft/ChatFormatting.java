// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    GOLD,
    GRAY,
    DARK_GRAY,
    AQUA
}
