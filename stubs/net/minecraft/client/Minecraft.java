// Stand-in for Minecraft's client: one instance holding the client services (font, block renderer, block colors, sounds).
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    /**
     * Made when the class loads in this stub; Minecraft sets its instance when the client starts.
     */
    private static final Minecraft instance = new Minecraft();
    public final Font font = new Font();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final BlockColors blockColors = new BlockColors();
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft getInstance() {
        return instance;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
