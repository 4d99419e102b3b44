/*
 * Block side of the centrifuge: a Create kinetic block powered from below about the vertical axis,
 * whose block entity does the processing. Right-clicking with coal or charcoal puts the held stack
 * into the block entity's single slot on the server. Removing the block drops whatever is left in
 * that slot.
 */
package com.nordalix.morepropulsion.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlock;
import com.simibubi.create.foundation.block.IBE;
import com.nordalix.morepropulsion.MorePropulsion;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CentrifugeBlock extends KineticBlock implements IBE<CentrifugeBlockEntity> {
    public CentrifugeBlock(final Properties properties) {
        super(properties);
    }

    /**
     * Rotation is taken only through the bottom face.
     */
    @Override
    public boolean hasShaftTowards(final LevelReader world, final BlockPos pos, final BlockState state, final Direction face) {
        return face == Direction.DOWN;
    }

    @Override
    public Direction.Axis getRotationAxis(final BlockState state) {
        // Y matches the single shaft face at the bottom.
        return Direction.Axis.Y;
    }

    @Override
    protected ItemInteractionResult useItemOn(final ItemStack stack, final BlockState state, final Level level, final BlockPos pos,
                                              final Player player, final InteractionHand hand, final BlockHitResult hitResult) {
        // Any other item falls through to the default block interaction, so the hand is left
        // unchanged.
        if (!CentrifugeBlockEntity.isFeedstock(stack)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof CentrifugeBlockEntity centrifuge) {
            // insertFeedstock returns what did not fit; for example, 10 coal held against a slot
            // already holding 60 leaves a remainder of 6.
            final ItemStack remainder = centrifuge.insertFeedstock(stack);
            // Creative players keep their stack; others are left holding the remainder.
            if (!player.isCreative()) player.setItemInHand(hand, remainder);
        }
        // Success is reported on the client too, so the hand swings, though only the server
        // changes the contents.
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * Breaking the centrifuge drops the coal or charcoal still waiting in it.
     */
    @Override
    protected void onRemove(final BlockState state, final Level level, final BlockPos pos, final BlockState newState,
                            final boolean movedByPiston) {
        // The block check keeps the item when the block stays the same and only its state changes.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof CentrifugeBlockEntity centrifuge) {
            // Slot 0 is the only slot, and getItemHandler ignores its side, so null is accepted.
            Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), centrifuge.getItemHandler(null).getStackInSlot(0));
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public Class<CentrifugeBlockEntity> getBlockEntityClass() {
        return CentrifugeBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CentrifugeBlockEntity> getBlockEntityType() {
        return MorePropulsion.CENTRIFUGE_BLOCK_ENTITY.get();
    }
}
