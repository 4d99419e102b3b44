// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    /**
     * Both arguments are discarded, while Minecraft's menu stores them.
     */
    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {}
}
