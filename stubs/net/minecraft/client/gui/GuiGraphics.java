// Stand-in for Minecraft's GuiGraphics: records each draw call as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        calls.add("fill " + minX + " " + minY + " " + maxX + " " + maxY + " " + Integer.toHexString(color));
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        calls.add("blitSprite " + sprite + " " + x + " " + y + " " + width + " " + height);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        calls.add("drawString " + text.getString() + " " + x + " " + y + " " + Integer.toHexString(color));
        // Returns the starting x in this stub; Minecraft returns the x where the drawn text ends.
        return x;
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
        calls.add("renderFakeItem " + stack + " " + x + " " + y);
    }
}
