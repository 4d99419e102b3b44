package com.nordalix.morepropulsion.content.creative;

import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.content.creative.MorePropulsionCreativeTab.Section;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Draws the section headings over the empty slots that MorePropulsionCreativeTab leaves for them.
 */
public final class MorePropulsionCreativeTabRenderer {
    private static final int SLOT = 18;
    private static final int VISIBLE_ROWS = 5;
    /**
     * Top-left corner of the creative grid's first slot cell, relative to the screen's origin.
     */
    private static final int GRID_X = 8;
    private static final int GRID_Y = 17;
    private static final ResourceLocation SIDEBAR_PANEL = sprite("creative_sidebar");
    private static final ResourceLocation PASSENGER_AIRCRAFT = sprite("passenger_aircraft");
    private static final ResourceLocation FIGHTER_AIRCRAFT = sprite("fighter_aircraft");

    private MorePropulsionCreativeTabRenderer() {
    }

    public static void register() {
        NeoForge.EVENT_BUS.addListener(MorePropulsionCreativeTabRenderer::onRenderForeground);
    }

    /**
     * The foreground event is drawn relative to the screen's origin, after the slots and before
     * tooltips.
     */
    private static void onRenderForeground(final ContainerScreenEvent.Render.Foreground event) {
        if (!(event.getContainerScreen() instanceof CreativeModeInventoryScreen screen)
                || !(MorePropulsion.MORE_PROPULSION_TAB.get() instanceof MorePropulsionCreativeTab tab)) {
            return;
        }
        // The screen lists the selected tab's own stack instances, and ItemStack compares by
        // identity, so the lists are equal only while this tab is shown.
        final List<ItemStack> shown = screen.getMenu().items;
        if (!shown.equals(tab.getDisplayItems())) {
            return;
        }

        final int topRow = topRow(screen.getMenu().slots, shown);
        for (final Section section : Section.values()) {
            final int row = tab.sectionRow(section) - topRow;
            if (row >= 0 && row < VISIBLE_ROWS) {
                drawHeading(event.getGuiGraphics(), section, GRID_Y + row * SLOT);
            }
        }
    }

    /**
     * The first row scrolled into view, found from the first visible stack's place in the layout.
     */
    private static int topRow(final List<Slot> slots, final List<ItemStack> shown) {
        for (int slot = 0; slot < VISIBLE_ROWS * MorePropulsionCreativeTab.COLUMNS; slot++) {
            final ItemStack stack = slots.get(slot).getItem();
            if (!stack.isEmpty()) {
                return shown.indexOf(stack) / MorePropulsionCreativeTab.COLUMNS - slot / MorePropulsionCreativeTab.COLUMNS;
            }
        }
        return 0;
    }

    /**
     * A sidebar heading fills the sidebar columns in front of its items; any other heading fills its
     * whole empty row.
     */
    private static void drawHeading(final GuiGraphics graphics, final Section section, final int y) {
        final int width = (section.isSidebar() ? MorePropulsionCreativeTab.SIDEBAR_COLUMNS : MorePropulsionCreativeTab.COLUMNS) * SLOT;
        graphics.fill(GRID_X, y, GRID_X + width, y + SLOT, section.backgroundColor());
        if (section.isSidebar()) {
            graphics.blitSprite(SIDEBAR_PANEL, GRID_X, y, width, SLOT);
        }
        graphics.blitSprite(section.sprite(), GRID_X, y, width, SLOT);
        graphics.fill(GRID_X, y + SLOT - 1, GRID_X + width, y + SLOT, section.secondaryColor());
        graphics.drawString(Minecraft.getInstance().font, Component.translatable(section.translationKey()), GRID_X + 4, y + 5, section.primaryColor());
        final ResourceLocation icon = switch (section.aircraftIcon()) {
            case PASSENGER -> PASSENGER_AIRCRAFT;
            case FIGHTER -> FIGHTER_AIRCRAFT;
            case NONE -> null;
        };
        if (icon != null) {
            graphics.blitSprite(icon, GRID_X + width - SLOT + 1, y + 1, 16, 16);
        }
    }

    private static ResourceLocation sprite(final String path) {
        return ResourceLocation.fromNamespaceAndPath("morepropulsion", path);
    }
}
