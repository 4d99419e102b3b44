// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    public Component lastClientMessage;

    public Player(Level level) { super(level); }

    public boolean isCreative() { return abilities.instabuild; }
    public Abilities getAbilities() { return abilities; }
    /**
     * The position, facing and stack are ignored; Minecraft also allows adventure-mode placement
     * that the stack permits.
     */
    public boolean mayUseItemAt(BlockPos pos, Direction facing, ItemStack stack) { return abilities.mayBuild; }
    @Override public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public void displayClientMessage(Component message, boolean actionBar) { lastClientMessage = message; }
}
