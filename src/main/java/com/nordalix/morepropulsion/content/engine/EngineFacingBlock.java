/*
 * Gives the mount and the shaftless engine parts one FACING property that follows structure
 * rotation and mirroring.
 */
package com.nordalix.morepropulsion.content.engine;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * The mount and the engine parts that carry no shaft: each points along FACING and turns with a
 * rotated or mirrored structure.
 */
public abstract class EngineFacingBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.FACING;

    protected EngineFacingBlock(final Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder) {
        // Adds only FACING; subclasses call super and add their own properties.
        builder.add(FACING);
    }

    @Override
    protected BlockState rotate(final BlockState state, final Rotation rotation) {
        // Rotation turns horizontal facings and leaves UP and DOWN unchanged.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(final BlockState state, final Mirror mirror) {
        // Mirroring becomes a rotation: a facing along the mirrored axis turns 180 degrees (EAST
        // becomes WEST), and any other facing stays as it is.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }
}
