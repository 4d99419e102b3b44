// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.jetbrains.annotations.Nullable;

public class UseOnContext {
    private final BlockHitResult hitResult;
    private final Level level;
    @Nullable private final Player player;

    /**
     * Drops hand and itemStack, unlike Minecraft's UseOnContext, which keeps both for its hand and
     * held-item getters.
     */
    protected UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.hitResult = hitResult;
        this.level = level;
        this.player = player;
    }

    public BlockPos getClickedPos() { return hitResult.getBlockPos(); }
    public Direction getClickedFace() { return hitResult.getDirection(); }
    public Level getLevel() { return level; }
    @Nullable public Player getPlayer() { return player; }
}
