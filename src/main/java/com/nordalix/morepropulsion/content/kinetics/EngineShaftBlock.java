/*
 * Shared block behaviour for engine shaft parts. Each part holds a size and an engine family,
 * takes the facing EngineMountBlock.partFacing chooses at placement, and joins Create's rotation
 * network only along its FACING axis. Using a held block on a part passes that block to
 * CopycatCasingMaterial.applyHeldBlock, together with the part's current material and its setter,
 * so the casing can be changed from the block.
 */
package com.nordalix.morepropulsion.content.kinetics;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;
import com.nordalix.morepropulsion.content.casing.CopycatCasingMaterial;
import com.nordalix.morepropulsion.content.engine.EngineFamily;
import com.nordalix.morepropulsion.content.engine.EngineMountBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A compressor, combustion chamber or turbine: a Create kinetic block carrying the engine's shaft
 * along its FACING axis.
 */
public abstract class EngineShaftBlock<T extends EngineShaftBlockEntity> extends DirectionalKineticBlock implements IBE<T> {
    /**
     * Exposed through the subclasses' size getters, which the renderers use to scale the casing
     * and the moving part.
     */
    protected final CompressorSize size;
    private final EngineFamily family;

    protected EngineShaftBlock(final EngineFamily family, final CompressorSize size, final Properties properties) {
        super(properties);
        this.family = family;
        this.size = size;
    }

    public EngineFamily getEngineFamily() {
        return this.family;
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context) {
        // The facing comes from EngineMountBlock.partFacing instead of the directional default;
        // only FACING is set, and other properties keep their defaults.
        return this.defaultBlockState().setValue(FACING, EngineMountBlock.partFacing(context));
    }

    @Override
    protected ItemInteractionResult useItemOn(final ItemStack stack, final BlockState state, final Level level, final BlockPos pos,
                                              final Player player, final InteractionHand hand, final BlockHitResult hit) {
        // If no block entity of this type is at pos, IBE's helper passes the interaction on
        // without calling the lambda.
        return this.onBlockEntityUseItemOn(level, pos, part -> CopycatCasingMaterial.applyHeldBlock(stack, level, player, part.getCasingMaterial(), part::setCasingMaterial));
    }

    @Override
    public boolean hasShaftTowards(final LevelReader level, final BlockPos pos, final BlockState state, final Direction face) {
        // Both faces on the FACING axis carry the shaft, so rotation passes straight through a
        // line of parts. For FACING north, the north and south faces connect and the other four do
        // not.
        return face.getAxis() == this.getRotationAxis(state);
    }

    @Override
    public Direction.Axis getRotationAxis(final BlockState state) {
        return state.getValue(FACING).getAxis();
    }
}
