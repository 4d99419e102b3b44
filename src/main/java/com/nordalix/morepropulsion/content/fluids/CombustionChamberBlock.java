/*
 * Defines the combustion chamber as an engine shaft block that carries a size and an engine family
 * and binds itself to its own block entity type. The shorter constructor sets the family to
 * TURBOFAN. getChamberSize exposes the size kept by the superclass, and the chamber renderer reads
 * it to scale the shaft and casing.
 */
package com.nordalix.morepropulsion.content.fluids;

import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.content.engine.EngineFamily;
import com.nordalix.morepropulsion.content.kinetics.CompressorSize;
import com.nordalix.morepropulsion.content.kinetics.EngineShaftBlock;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class CombustionChamberBlock extends EngineShaftBlock<CombustionChamberBlockEntity> {
    public CombustionChamberBlock(final CompressorSize size, final Properties properties) {
        this(EngineFamily.TURBOFAN, size, properties);
    }

    public CombustionChamberBlock(final EngineFamily family, final CompressorSize size, final Properties properties) {
        super(family, size, properties);
    }

    public CompressorSize getChamberSize() {
        return this.size;
    }

    @Override
    public Class<CombustionChamberBlockEntity> getBlockEntityClass() {
        return CombustionChamberBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CombustionChamberBlockEntity> getBlockEntityType() {
        return MorePropulsion.COMBUSTION_CHAMBER_BLOCK_ENTITY.get();
    }
}
