// Stand-in for Minecraft's CreativeModeInventoryScreen: its menu holds the shown stacks and the grid slots.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    public CreativeModeInventoryScreen() {
        super(new ItemPickerMenu(), Component.empty());
    }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public final List<ItemStack> items = new ArrayList<>();

        public ItemPickerMenu() {
            super(null, 0);
        }
    }
}
