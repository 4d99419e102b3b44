// Stand-in for Ponder's WorldInstructions.
package net.createmod.ponder.api.scene;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldInstructions {
    void showSection(Selection selection, Direction fadeInDirection);

    void setBlock(BlockPos pos, BlockState state, boolean spawnParticles);

    <T extends BlockEntity> void modifyBlockEntity(BlockPos position, Class<T> beType, Consumer<T> entityCallBack);
}
