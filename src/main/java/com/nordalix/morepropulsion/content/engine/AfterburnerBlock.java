/*
 * Defines the engine's redstone-controlled afterburner stage. FACING comes from EngineFacingBlock,
 * and the block adds POWERED, setting it on placement and updating it on the server when a
 * neighbor changes. A held block is handed to CopycatCasingMaterial.applyHeldBlock with this
 * part's block entity as the casing target. The size is fixed when the block is built and is only
 * read back.
 */
package com.nordalix.morepropulsion.content.engine;

import com.simibubi.create.foundation.block.IBE;
import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.content.casing.CopycatCasingMaterial;
import com.nordalix.morepropulsion.content.kinetics.CompressorSize;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * POWERED follows redstone power on the block; a powered afterburner stage makes the engine
 * afterburn.
 */
public class AfterburnerBlock extends EngineFacingBlock implements IBE<AfterburnerBlockEntity> {
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

    /**
     * Set once per registered block, so each size is a separate block.
     */
    private final CompressorSize size;

    public AfterburnerBlock(final CompressorSize size, final Properties properties) {
        super(properties);
        this.size = size;
        // Placement and neighbor updates overwrite this unpowered default.
        this.registerDefaultState(this.stateDefinition.any().setValue(POWERED, false));
    }

    public CompressorSize getAfterburnerSize() {
        return this.size;
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder) {
        // The super call keeps FACING in the definition; without it, setting FACING at placement
        // would throw for an unknown property.
        super.createBlockStateDefinition(builder);
        builder.add(POWERED);
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context) {
        // Power is read at placement, so a block set down next to an active signal starts powered
        // without waiting for a neighbor update.
        return this.defaultBlockState()
                .setValue(FACING, EngineMountBlock.partFacing(context))
                .setValue(POWERED, context.getLevel().hasNeighborSignal(context.getClickedPos()));
    }

    @Override
    protected void neighborChanged(final BlockState state, final Level level, final BlockPos pos, final Block neighborBlock,
                                   final BlockPos neighborPos, final boolean movedByPiston) {
        // Only the server tracks power; clients learn the new state from the block update.
        if (level.isClientSide) return;
        final boolean powered = level.hasNeighborSignal(pos);
        // The state is written only when the value changes, so repeated neighbor updates cause no
        // extra block updates.
        if (powered != state.getValue(POWERED)) {
            // UPDATE_CLIENTS syncs the new state to clients without notifying neighbors of a state
            // change.
            level.setBlock(pos, state.setValue(POWERED, powered), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected ItemInteractionResult useItemOn(final ItemStack stack, final BlockState state, final Level level, final BlockPos pos,
                                              final Player player, final InteractionHand hand, final BlockHitResult hit) {
        // Passing the part's current material lets applyHeldBlock take no item when the same block
        // is applied again.
        return this.onBlockEntityUseItemOn(level, pos, part -> CopycatCasingMaterial.applyHeldBlock(stack, level, player, part.getCasingMaterial(), part::setCasingMaterial));
    }

    @Override
    public Class<AfterburnerBlockEntity> getBlockEntityClass() {
        return AfterburnerBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends AfterburnerBlockEntity> getBlockEntityType() {
        // The type comes from the mod's registry holder, so it is only available after block
        // entity registration.
        return MorePropulsion.AFTERBURNER_BLOCK_ENTITY.get();
    }
}
