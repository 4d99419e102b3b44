/*
 * Processing state of the centrifuge: one feedstock slot, an internal kerosene tank and a progress
 * counter. On each server tick with nonzero speed, feedstock present and room for 100 mB, the
 * absolute speed is added to progress. Reaching 1600 consumes one item and adds 100 mB of
 * kerosene. Outside code reaches the slot through getItemHandler and the tank through
 * getFluidHandler, whose wrappers never accept fluid and drain only from the top. Changes to the
 * slot or tank call notifyUpdate, and write and read persist all three pieces of state.
 */
package com.nordalix.morepropulsion.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.nordalix.morepropulsion.MorePropulsion;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Turns coal or charcoal into kerosene while it turns. Work per item is counted in speed units, so
 * at 32 RPM one item takes 50 ticks.
 */
public class CentrifugeBlockEntity extends KineticBlockEntity {
    /**
     * With the 1000 mB tank, ten items fill it.
     */
    private static final int KEROSENE_PER_ITEM = 100;
    private static final int TANK_CAPACITY = 1000;
    private static final float WORK_PER_ITEM = 1600F;
    private static final String FEEDSTOCK_KEY = "Feedstock";
    private static final String TANK_KEY = "Tank";
    private static final String PROGRESS_KEY = "Progress";

    /**
     * Only coal and charcoal are accepted, and any change to the slot syncs the block entity.
     */
    private final ItemStackHandler feedstock = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(final int slot, final ItemStack stack) {
            return isFeedstock(stack);
        }

        @Override
        protected void onContentsChanged(final int slot) {
            CentrifugeBlockEntity.this.notifyUpdate();
        }
    };
    private final FluidTank tank = new FluidTank(TANK_CAPACITY) {
        @Override
        protected void onContentsChanged() {
            CentrifugeBlockEntity.this.notifyUpdate();
        }
    };
    /**
     * The two wrappers share the one tank; they differ only in whether drain passes through.
     */
    private final IFluidHandler outlet = new KeroseneOutlet(true);
    private final IFluidHandler sealed = new KeroseneOutlet(false);
    /**
     * Work done toward the current item, in speed units summed over ticks; reset to 0 each time an
     * item completes.
     */
    private float progress;

    public CentrifugeBlockEntity(final BlockPos pos, final BlockState state) {
        super(MorePropulsion.CENTRIFUGE_BLOCK_ENTITY.get(), pos, state);
    }

    public static boolean isFeedstock(final ItemStack stack) {
        return stack.is(Items.COAL) || stack.is(Items.CHARCOAL);
    }

    /**
     * The given stack is left unchanged; what did not fit is returned.
     */
    public ItemStack insertFeedstock(final ItemStack stack) {
        // Passing false makes the insert real rather than simulated; isItemValid refuses anything
        // that is not coal or charcoal, which comes back whole.
        return this.feedstock.insertItem(0, stack, false);
    }

    public IItemHandler getItemHandler(@Nullable final Direction side) {
        // The side is ignored, so every side and a null side reach the same slot, for inserting
        // and extracting alike.
        return this.feedstock;
    }

    /**
     * Only the top drains the tank; every other side, and a query without a side, drains nothing.
     */
    public IFluidHandler getFluidHandler(@Nullable final Direction side) {
        return side == Direction.UP ? this.outlet : this.sealed;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level == null || this.level.isClientSide) return;
        // The absolute value lets either spin direction do work.
        final float speed = Math.abs(this.getSpeed());
        // Processing pauses while the tank has under 100 mB of room, so a finished item's output
        // always fits; progress is kept during the pause.
        if (speed == 0F || this.feedstock.getStackInSlot(0).isEmpty()
                || this.tank.getSpace() < KEROSENE_PER_ITEM) return;

        this.progress += speed;
        // Example: at 32 RPM progress reaches 1600 after 50 ticks; at 256 RPM it takes 7 ticks
        // (1792), and the extra 192 is dropped by the reset.
        if (this.progress < WORK_PER_ITEM) return;
        this.progress = 0F;
        this.feedstock.extractItem(0, 1, false);
        // The fill cannot overflow because room for 100 mB was checked above.
        this.tank.fill(new FluidStack(MorePropulsion.KEROSENE.get(), KEROSENE_PER_ITEM), IFluidHandler.FluidAction.EXECUTE);
    }

    @Override
    protected void write(final CompoundTag tag, final HolderLookup.Provider registries, final boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.put(FEEDSTOCK_KEY, this.feedstock.serializeNBT(registries));
        tag.put(TANK_KEY, this.tank.writeToNBT(registries, new CompoundTag()));
        tag.putFloat(PROGRESS_KEY, this.progress);
    }

    @Override
    protected void read(final CompoundTag tag, final HolderLookup.Provider registries, final boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        this.feedstock.deserializeNBT(registries, tag.getCompound(FEEDSTOCK_KEY));
        this.tank.readFromNBT(registries, tag.getCompound(TANK_KEY));
        // A tag without the progress key gives 0 progress.
        this.progress = tag.getFloat(PROGRESS_KEY);
    }

    /**
     * Exposed view of the tank: it reports the one tank but refuses every fill, and drains through
     * to the tank only when drainable is true.
     */
    private final class KeroseneOutlet implements IFluidHandler {
        private final boolean drainable;

        private KeroseneOutlet(final boolean drainable) {
            this.drainable = drainable;
        }

        @Override
        public int getTanks() {
            return 1;
        }

        @Override
        public FluidStack getFluidInTank(final int tank) {
            return CentrifugeBlockEntity.this.tank.getFluid();
        }

        @Override
        public int getTankCapacity(final int tank) {
            return TANK_CAPACITY;
        }

        @Override
        public boolean isFluidValid(final int tank, final FluidStack stack) {
            // Reporting no valid fluid matches fill always returning 0, so pipes cannot push into
            // the centrifuge.
            return false;
        }

        @Override
        public int fill(final FluidStack resource, final FluidAction action) {
            return 0;
        }

        @Override
        public FluidStack drain(final FluidStack resource, final FluidAction action) {
            // Whether the resource matches the stored fluid is left to FluidTank's own drain.
            return this.drainable ? CentrifugeBlockEntity.this.tank.drain(resource, action) : FluidStack.EMPTY;
        }

        @Override
        public FluidStack drain(final int maxDrain, final FluidAction action) {
            return this.drainable ? CentrifugeBlockEntity.this.tank.drain(maxDrain, action) : FluidStack.EMPTY;
        }
    }
}
