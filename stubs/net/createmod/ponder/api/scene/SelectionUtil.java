// Stand-in for Ponder's SelectionUtil.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface SelectionUtil {
    Selection position(BlockPos pos);

    Selection fromTo(BlockPos pos1, BlockPos pos2);

    Selection fromTo(int x, int y, int z, int x2, int y2, int z2);
}
