// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new EmptyFluid());
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new Vanilla(false, false));
    public static final FlowingFluid WATER = register("water", new Vanilla(false, true));
    public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new Vanilla(true, false));
    public static final FlowingFluid LAVA = register("lava", new Vanilla(true, true));

    private static <T extends Fluid> T register(String id, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(id), fluid);
    }

    private static final class Vanilla extends FlowingFluid {
        private final boolean lava, source;

        Vanilla(boolean lava, boolean source) { this.lava = lava; this.source = source; }

        @Override public Fluid getFlowing() { return lava ? FLOWING_LAVA : FLOWING_WATER; }
        @Override public Fluid getSource() { return lava ? LAVA : WATER; }
        @Override public Item getBucket() { return lava ? Items.LAVA_BUCKET : Items.WATER_BUCKET; }
        /**
         * Always the block's default state here; Minecraft's fluids set the liquid block's level
         * from the fluid state.
         */
        @Override protected BlockState createLegacyState(FluidState state) { return (lava ? Blocks.LAVA : Blocks.WATER).defaultBlockState(); }
        @Override public boolean isSource(FluidState state) { return source; }
    }
}
