// Stand-in for Minecraft's BucketItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import org.jetbrains.annotations.Nullable;

public class BucketItem extends Item {
    public final Fluid content;

    public BucketItem(Fluid content, Item.Properties properties) {
        super(properties);
        this.content = content;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        BlockHitResult hit = getPlayerPOVHitResult(level, player, content == Fluids.EMPTY ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        if (hit.getType() != HitResult.Type.BLOCK)
            return InteractionResultHolder.pass(stack);
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);
        if (content == Fluids.EMPTY) {
            if (state.getBlock() instanceof BucketPickup pickup) {
                ItemStack filled = pickup.pickupBlock(player, level, pos, state);
                if (!filled.isEmpty())
                    return InteractionResultHolder.sidedSuccess(player.hasInfiniteMaterials() ? stack : filled, level.isClientSide());
            }
            return InteractionResultHolder.fail(stack);
        }
        BlockPos target = state.canBeReplaced() ? pos : pos.relative(hit.getDirection());
        if (emptyContents(player, level, target, hit, stack))
            return InteractionResultHolder.sidedSuccess(getEmptySuccessItem(stack, player), level.isClientSide());
        return InteractionResultHolder.fail(stack);
    }

    public static ItemStack getEmptySuccessItem(ItemStack stack, Player player) {
        return !player.hasInfiniteMaterials() ? new ItemStack(Items.BUCKET) : stack;
    }

    public boolean emptyContents(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult result, @Nullable ItemStack container) {
        if (!(content instanceof FlowingFluid))
            return false;
        BlockState state = level.getBlockState(pos);
        if (!state.isAir() && !state.canBeReplaced())
            return result != null && emptyContents(player, level, result.getBlockPos().relative(result.getDirection()), null, container);
        // The fluid block is set directly; Minecraft also handles fluid-holding blocks, water
        // evaporating, breaking the replaced block and the emptying sound.
        level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), 11);
        return true;
    }
}
