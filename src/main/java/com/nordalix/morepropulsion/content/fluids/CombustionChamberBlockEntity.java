/*
 * Block entity for the combustion chamber; it adds nothing to the engine shaft part except binding
 * itself to the chamber's registered block entity type.
 */
package com.nordalix.morepropulsion.content.fluids;

import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.content.kinetics.EngineShaftBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CombustionChamberBlockEntity extends EngineShaftBlockEntity {
    public CombustionChamberBlockEntity(final BlockPos pos, final BlockState state) {
        super(MorePropulsion.COMBUSTION_CHAMBER_BLOCK_ENTITY.get(), pos, state);
    }
}
