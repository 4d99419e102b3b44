/*
 * Exercises the centrifuge in a test world. Feedstock goes in by hand or through an item pipe,
 * coal or charcoal becomes kerosene only while the block has speed, and kerosene leaves through
 * the top face only. The tests also check that the state survives a save and that leftover
 * feedstock drops when the block breaks. JUnit makes a new instance for each test, so each test
 * gets a fresh world with one centrifuge at POS facing up.
 */
package com.nordalix.morepropulsion;

import static com.nordalix.morepropulsion.MorePropulsion.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.nordalix.morepropulsion.content.kinetics.CentrifugeBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.Test;

class CentrifugeTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final TestWorld world = new TestWorld();
    private final CentrifugeBlockEntity centrifuge;

    CentrifugeTest() {
        world.place(POS, CENTRIFUGE.get(), UP);
        centrifuge = (CentrifugeBlockEntity) world.level.getBlockEntity(POS);
    }

    /**
     * Looks up the fluid capability per side, so tests can check which faces give or take fluid.
     */
    private IFluidHandler tank(Direction side) {
        return world.level.getCapability(Capabilities.FluidHandler.BLOCK, POS, side);
    }

    @Test
    void clickedCoalBecomesKeroseneDrainedFromTheTop() {
        world.clickWith(POS, new ItemStack(Items.COAL, 8));
        assertTrue(world.player.getItemInHand(MAIN_HAND).isEmpty());
        // A negative speed still runs it, so the direction of turning does not matter.
        centrifuge.setSpeed(-256);
        world.tick(100);
        // Neither the bottom nor a side gives any fluid back.
        assertTrue(tank(DOWN).drain(1000, EXECUTE).isEmpty() && tank(NORTH).drain(1000, EXECUTE).isEmpty());
        // The top refuses kerosene fills, so it only outputs.
        assertEquals(0, tank(UP).fill(new FluidStack(KEROSENE.get(), 100), EXECUTE));
        FluidStack out = tank(UP).drain(1000, EXECUTE);
        // Eight coal give 800, which is 100 per item.
        assertTrue(out.getFluid() == KEROSENE.get() && out.getAmount() == 800);
    }

    @Test
    void charcoalPipedInWorksOnlyWhileTurning() {
        var items = world.level.getCapability(Capabilities.ItemHandler.BLOCK, POS, NORTH);
        // Stone is not feedstock: the slot hands back the whole stack, and a click with stone
        // falls through to the default interaction.
        assertEquals(1, items.insertItem(0, new ItemStack(Items.STONE), false).getCount());
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, world.clickWith(POS, new ItemStack(Items.STONE)));
        assertTrue(items.insertItem(0, new ItemStack(Items.CHARCOAL, 2), false).isEmpty());
        world.tick(100);
        // At zero speed, 100 ticks produce nothing.
        assertTrue(tank(UP).drain(1000, EXECUTE).isEmpty());
        centrifuge.setSpeed(256);
        world.tick(100);
        // Two charcoal give 200, the same 100 per item as coal.
        assertEquals(200, tank(UP).drain(1000, EXECUTE).getAmount());
    }

    @Test
    void stateSurvivesASave() {
        centrifuge.insertFeedstock(new ItemStack(Items.COAL, 8));
        centrifuge.setSpeed(256);
        world.tick(10);
        var r = world.level.registryAccess();
        var tag = centrifuge.saveWithoutMetadata(r);
        var loaded = new CentrifugeBlockEntity(POS, centrifuge.getBlockState());
        loaded.loadWithComponents(tag, r);
        // Ten ticks at speed 256 leave 100 in the tank, one item's worth, and the reloaded copy
        // must report it.
        assertEquals(100, loaded.getFluidHandler(UP).drain(1000, SIMULATE).getAmount());
        // Saving the copy must give an identical tag, so the round trip neither loses nor adds
        // data.
        assertEquals(tag, loaded.saveWithoutMetadata(r));
    }

    @Test
    void breakingItDropsTheFeedstockLeftInIt() {
        world.clickWith(POS, new ItemStack(Items.COAL, 8));
        world.level.removeBlock(POS, false);
        // The dropped stack is the first entity added when the block is removed.
        ItemStack dropped = ((ItemEntity) world.level.addedEntities.get(0)).getItem();
        assertTrue(dropped.is(Items.COAL) && dropped.getCount() == 8);
    }
}
