// Stand-in for Minecraft's BlockColors.
package net.minecraft.client.color.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    public int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex) {
        // Always -1 (no tint) in this stub; Minecraft returns the registered color handler's value
        // and gives -1 only when no handler is registered for the block.
        return -1;
    }
}
