package com.nordalix.morepropulsion.content.engine;

import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.content.kinetics.EngineShaftBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * FACING points the mount's socket into the engine, so a mount placed against a part faces it.
 */
public class EngineMountBlock extends EngineFacingBlock implements EntityBlock {
    public EngineMountBlock(final Properties properties) {
        super(properties);
    }

    /**
     * Placement facing shared by all engine parts: a part placed against the end face of another
     * part continues that part's line, otherwise it faces the way the player looks, or away from
     * the clicked block when the player looks into it.
     */
    public static Direction partFacing(final BlockPlaceContext context) {
        final Direction intoClicked = context.getClickedFace().getOpposite();
        final BlockState clicked = context.getLevel().getBlockState(context.getClickedPos().relative(intoClicked));
        final Block block = clicked.getBlock();
        final boolean enginePart = block instanceof EngineShaftBlock<?> || block instanceof EngineInletBlock
                || block instanceof AfterburnerBlock || block instanceof EngineNozzleBlock;
        if (enginePart && clicked.getValue(FACING).getAxis() == intoClicked.getAxis()) {
            return clicked.getValue(FACING);
        }
        final Direction looking = context.getNearestLookingDirection();
        return looking == intoClicked ? context.getClickedFace() : looking;
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context) {
        return this.defaultBlockState().setValue(FACING, context.getClickedFace().getOpposite());
    }

    /**
     * An empty-hand click assembles on the server, which reports the status on the action bar.
     */
    @Override
    protected InteractionResult useWithoutItem(final BlockState state, final Level level, final BlockPos pos,
                                               final Player player, final BlockHitResult hit) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof EngineMountBlockEntity mount) {
            mount.assembleFromInteraction(player);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state) {
        return new EngineMountBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(final Level level, final BlockState state,
                                                                  final BlockEntityType<T> type) {
        return type == MorePropulsion.ENGINE_MOUNT_BLOCK_ENTITY.get()
                ? (tickLevel, pos, tickState, blockEntity) -> ((EngineMountBlockEntity) blockEntity).tick()
                : null;
    }
}
