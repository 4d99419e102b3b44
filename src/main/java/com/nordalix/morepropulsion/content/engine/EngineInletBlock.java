/*
 * Defines the engine inlet part, a facing block with a fixed size and a copycat casing. Placement
 * takes its facing from EngineMountBlock.partFacing, the same rule the other engine parts use. A
 * held block goes through CopycatCasingMaterial.applyHeldBlock into the inlet's block entity,
 * which stores the material.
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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class EngineInletBlock extends EngineFacingBlock implements IBE<EngineInletBlockEntity> {
    /**
     * Fixed when the block is built, so each inlet size is its own registered block.
     */
    private final CompressorSize size;

    public EngineInletBlock(final CompressorSize size, final Properties properties) {
        super(properties);
        this.size = size;
    }

    /**
     * Returns the size this block was registered with; it never changes after construction.
     */
    public CompressorSize getInletSize() {
        return this.size;
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context) {
        // Only FACING is set, since the inlet has no power or other state of its own.
        return this.defaultBlockState().setValue(FACING, EngineMountBlock.partFacing(context));
    }

    @Override
    protected ItemInteractionResult useItemOn(final ItemStack stack, final BlockState state, final Level level, final BlockPos pos,
                                              final Player player, final InteractionHand hand, final BlockHitResult hit) {
        // Clicks holding a non-block item or a block that can't be a casing pass through to the
        // default interaction, so parts can still be placed against the inlet.
        return this.onBlockEntityUseItemOn(level, pos, part -> CopycatCasingMaterial.applyHeldBlock(stack, level, player, part.getCasingMaterial(), part::setCasingMaterial));
    }

    @Override
    public Class<EngineInletBlockEntity> getBlockEntityClass() {
        // IBE uses this class to find and cast the block entity at the clicked position.
        return EngineInletBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends EngineInletBlockEntity> getBlockEntityType() {
        // The type comes from the mod's registry holder, so it resolves only after registration.
        return MorePropulsion.ENGINE_INLET_BLOCK_ENTITY.get();
    }
}
