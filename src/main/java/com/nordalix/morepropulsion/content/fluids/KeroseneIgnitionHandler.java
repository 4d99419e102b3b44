/*
 * Lets a player light kerosene with flint and steel or a fire charge by handling the
 * right-click-block event. onRightClickBlock checks the held item and looks for kerosene at the
 * clicked block, then at the block on the clicked face. It cancels the event so the item's own use
 * does not also run. Only on the server does it place fire, emit smoke, play the item's sound, and
 * take durability or one charge outside creative mode.
 */
package com.nordalix.morepropulsion.content.fluids;

import com.nordalix.morepropulsion.MorePropulsion;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class KeroseneIgnitionHandler {
    private KeroseneIgnitionHandler() {
    }

    /**
     * Fluids are not targeted by a right-click, so the kerosene is usually the block on the
     * clicked face rather than the clicked block itself.
     */
    public static void onRightClickBlock(final PlayerInteractEvent.RightClickBlock event) {
        final ItemStack stack = event.getItemStack();
        final boolean flintAndSteel = stack.is(Items.FLINT_AND_STEEL);
        if (!flintAndSteel && !stack.is(Items.FIRE_CHARGE)) return;

        final Level level = event.getLevel();
        BlockPos pos = event.getPos();
        if (!isKerosene(level, pos)) {
            pos = pos.relative(event.getFace());
            if (!isKerosene(level, pos)) return;
        }
        // Adventure and spectator players may not set fires, as with the item's own use.
        final Player player = event.getEntity();
        // The permission check uses the position on the clicked face, even when the kerosene found
        // was the clicked block itself.
        if (!player.mayUseItemAt(event.getPos().relative(event.getFace()), event.getFace(), stack)) return;

        event.setCanceled(true);
        // sidedSuccess gives a success result on both sides, so the client swings the hand while
        // only the server makes the world changes below.
        event.setCancellationResult(InteractionResult.sidedSuccess(level.isClientSide));
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Fire replaces the kerosene block outright.
        serverLevel.setBlockAndUpdate(pos, Blocks.FIRE.defaultBlockState());
        // 12 smoke particles centred in the block, spread 0.3 horizontally and 0.2 vertically,
        // with speed 0.02.
        serverLevel.sendParticles(MorePropulsion.KEROSENE_IGNITION_SMOKE.get(),
                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 12, 0.3, 0.2, 0.3, 0.02);
        // Pitch is random between 0.8 and 1.2.
        serverLevel.playSound(null, pos, flintAndSteel ? SoundEvents.FLINTANDSTEEL_USE : SoundEvents.FIRECHARGE_USE,
                SoundSource.BLOCKS, 1.0F, serverLevel.random.nextFloat() * 0.4F + 0.8F);

        if (player.isCreative()) return;
        if (flintAndSteel) {
            // Flint and steel loses one durability and breaks in the hand it was used from; a fire
            // charge is consumed instead.
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(event.getHand()));
        } else {
            stack.shrink(1);
        }
    }

    private static boolean isKerosene(final Level level, final BlockPos pos) {
        return level.getFluidState(pos).getType().isSame(MorePropulsion.KEROSENE.get());
    }
}
