// Stand-in for NeoForge's RegisterColorHandlersEvent.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    public static class Item extends RegisterColorHandlersEvent {
        public final Map<net.minecraft.world.item.Item, ItemColor> itemColors = new LinkedHashMap<>();

        public void register(ItemColor itemColor, ItemLike... items) {
            // Only records the color in this map, whereas NeoForge passes it on to the game's item
            // colors.
            for (ItemLike item : items) itemColors.put(item.asItem(), itemColor);
        }
    }
}
