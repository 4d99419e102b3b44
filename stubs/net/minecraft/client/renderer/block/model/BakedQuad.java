// Stand-in for Minecraft's BakedQuad.
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;

public class BakedQuad {
    protected int[] vertices;
    protected int tintIndex;
    protected Direction direction;

    public int[] getVertices() {
        return vertices;
    }

    /**
     * Unset, tintIndex is 0, so isTinted returns true.
     */
    public boolean isTinted() {
        return tintIndex != -1;
    }

    public int getTintIndex() {
        return tintIndex;
    }

    public Direction getDirection() {
        return direction;
    }
}
