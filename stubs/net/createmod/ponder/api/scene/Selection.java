// Stand-in for Ponder's Selection.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;

public interface Selection extends Iterable<BlockPos> {
    Selection add(Selection other);

    Selection copy();
}
