/*
 * Placed block form of kerosene; it adds nothing to the vanilla liquid block beyond the flowing
 * fluid it is given.
 */
package com.nordalix.morepropulsion.content.fluids;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;

public class KeroseneLiquidBlock extends LiquidBlock {
    public KeroseneLiquidBlock(final FlowingFluid fluid, final Properties properties) {
        super(fluid, properties);
    }
}
