// Stand-in for NeoForge's RenderTypeHelper.
package net.neoforged.neoforge.client;

import net.minecraft.client.renderer.RenderType;

public final class RenderTypeHelper {
    /**
     * Returns its input unchanged, ignoring cull.
     */
    public static RenderType getEntityRenderType(RenderType chunkRenderType, boolean cull) {
        return chunkRenderType;
    }
}
