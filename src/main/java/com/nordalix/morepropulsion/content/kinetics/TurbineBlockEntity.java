/*
 * Binds the engine shaft block entity to the registered turbine type. All of its behaviour is
 * inherited from the base class.
 */
package com.nordalix.morepropulsion.content.kinetics;

import com.nordalix.morepropulsion.MorePropulsion;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TurbineBlockEntity extends EngineShaftBlockEntity {
    public TurbineBlockEntity(final BlockPos pos, final BlockState state) {
        super(MorePropulsion.TURBINE_BLOCK_ENTITY.get(), pos, state);
    }
}
