// Stand-in for Minecraft's CreativeModeInventoryScreen: its menu holds the shown stacks and the grid slots.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    public CreativeModeInventoryScreen() {
        super(new ItemPickerMenu(), Component.empty());
    }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public final List<ItemStack> items = new ArrayList<>();
        private final ItemStack[] grid = new ItemStack[45];

        public ItemPickerMenu() {
            super(null, 0);
            // Only the 45 grid slots are added here; Minecraft's menu also adds nine hotbar slots
            // below them.
            for (int i = 0; i < grid.length; i++) slots.add(new Slot(slot -> grid[slot], i, 9 + i % 9 * 18, 18 + i / 9 * 18));
        }

        public void scrollTo(float pos) {
            int row = Math.max((int) (pos * ((items.size() + 8) / 9 - 5) + 0.5F), 0);
            for (int i = 0; i < grid.length; i++) {
                int index = i + row * 9;
                grid[i] = index < items.size() ? items.get(index) : ItemStack.EMPTY;
            }
        }
    }
}
