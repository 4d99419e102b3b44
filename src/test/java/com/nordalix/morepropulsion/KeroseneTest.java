/*
 * Exercises the kerosene fluid in three ways, each on its own TestWorld. First, the bucket item
 * places the fluid and an empty bucket picks it up again. Second, the bucket's item fluid handler
 * drains into an engine mount, which then runs, and the same handler refills the bucket. Third, a
 * right-click-block event fired with flint and steel turns a kerosene block into fire. Each helper
 * puts the stack in the player's main hand before acting, because every call passes MAIN_HAND.
 */
package com.nordalix.morepropulsion;

import static com.nordalix.morepropulsion.MorePropulsion.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.Test;

class KeroseneTest {
    /**
     * JUnit creates a new test instance per method by default, so each test gets a fresh level and
     * player.
     */
    private final TestWorld world = new TestWorld();

    /**
     * Returns the stack the item's use leaves behind, for example an empty bucket after pouring or
     * a filled one after scooping.
     */
    private ItemStack use(ItemStack stack) {
        world.player.setItemInHand(MAIN_HAND, stack);
        return stack.getItem().use(world.level, world.player, MAIN_HAND).getObject();
    }

    @Test
    void theBucketPlacesKeroseneAndABucketTakesItBack() {
        // Stone at the origin with the player standing on it and pitched 90 degrees, straight
        // down, makes the bucket aim at the stone's top face, so the fluid lands in the block
        // above.
        world.place(BlockPos.ZERO, Blocks.STONE, UP);
        world.player.setPos(0.5, 1, 0.5);
        world.player.setXRot(90);
        BlockPos above = BlockPos.ZERO.above();
        assertTrue(use(new ItemStack(KEROSENE_BUCKET.get())).is(Items.BUCKET));
        assertSame(KEROSENE.get(), world.level.getFluidState(above).getType());
        assertTrue(use(new ItemStack(Items.BUCKET)).is(KEROSENE_BUCKET.get()));
        assertTrue(world.level.getBlockState(above).isAir());
    }

    @Test
    void theBucketIsDrainedIntoAnEngineAndRefilled() {
        var bucket = new ItemStack(KEROSENE_BUCKET.get()).getCapability(Capabilities.FluidHandler.ITEM);
        // Draining 1000 in EXECUTE mode empties the full bucket, which is why the container is
        // checked to be a plain bucket next.
        FluidStack out = bucket.drain(1000, EXECUTE);
        assertTrue(out.getFluid() == KEROSENE.get() && out.getAmount() == 1000);
        assertTrue(bucket.getContainer().is(Items.BUCKET));
        var mount = EngineTest.engine(world, 64, TURBOJET_COMPRESSOR, TURBOJET_COMBUSTION_CHAMBER);
        // The mount's handler is asked from the UP side, and any positive accepted amount passes
        // rather than the full 1000.
        assertTrue(world.level.getCapability(Capabilities.FluidHandler.BLOCK, mount.getBlockPos(), UP).fill(out, EXECUTE) > 0);
        world.tick(2);
        assertTrue(mount.isActive() && mount.getThrust() > 0);
        // The same item handler, now holding an empty bucket, must take exactly 1000 back and turn
        // into a kerosene bucket again.
        assertEquals(1000, bucket.fill(new FluidStack(KEROSENE.get(), 1000), EXECUTE));
        assertTrue(bucket.getContainer().is(KEROSENE_BUCKET.get()));
    }

    /**
     * Reports whether some listener cancelled the posted event, which these tests read as the
     * click having ignited kerosene.
     */
    private boolean ignite(BlockPos pos, ItemStack stack) {
        world.player.setItemInHand(MAIN_HAND, stack);
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(world.player, MAIN_HAND, pos, TestWorld.hit(pos))).isCanceled();
    }

    @Test
    void flintAndSteelIgnitesKerosene() {
        // Kerosene sits at height 64 and the clicks target the block beneath it; TestWorld.hit
        // always gives the hit the UP face.
        BlockPos kerosene = new BlockPos(0, 64, 0), below = kerosene.below();
        world.place(kerosene, KEROSENE_BLOCK.get(), UP);
        ItemStack flint = new ItemStack(Items.FLINT_AND_STEEL);
        // A click two blocks down, a non-igniting item and a player without build rights must each
        // leave the event uncancelled and the kerosene in place.
        assertFalse(ignite(below.below(), flint));
        assertFalse(ignite(below, new ItemStack(Items.STONE)));
        world.player.getAbilities().mayBuild = false;
        assertFalse(ignite(below, flint), "adventure mode");
        world.player.getAbilities().mayBuild = true;
        assertSame(KEROSENE_BLOCK.get(), world.level.getBlockState(kerosene).getBlock());
        assertTrue(ignite(below, flint));
        assertSame(Blocks.FIRE, world.level.getBlockState(kerosene).getBlock());
        // One successful ignition costs the flint and steel one point of durability.
        assertEquals(1, flint.getDamageValue());
        // The first particle recorded by the level must be the ignition smoke.
        assertSame(KEROSENE_IGNITION_SMOKE.get(), ((ServerLevel) world.level).sentParticles.get(0).particle());
    }
}
