// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private final Holder.Reference<Fluid> builtInRegistryHolder = BuiltInRegistries.FLUID.createIntrusiveHolder(this);
    /**
     * Each fluid has one property-less FluidState here; Minecraft's fluid states carry properties
     * such as level and falling.
     */
    private final FluidState defaultFluidState = new FluidState(this);

    public final FluidState defaultFluidState() { return defaultFluidState; }
    public abstract Item getBucket();
    protected abstract BlockState createLegacyState(FluidState state);
    public abstract boolean isSource(FluidState state);
    public boolean isSame(Fluid fluid) { return fluid == this; }
    protected boolean isEmpty() { return false; }

    public Holder.Reference<Fluid> builtInRegistryHolder() { return builtInRegistryHolder; }
}
