/*
 * Defines the compressor as an engine shaft block with a size and an engine family, bound to its
 * own block entity type. The shorter constructor sets the family to TURBOFAN. getCompressorSize
 * exposes the size that CompressorRenderer uses for the casing and to scale the rotor.
 */
package com.nordalix.morepropulsion.content.kinetics;

import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.content.engine.EngineFamily;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class CompressorBlock extends EngineShaftBlock<CompressorBlockEntity> {
    public CompressorBlock(final CompressorSize size, final Properties properties) {
        this(EngineFamily.TURBOFAN, size, properties);
    }

    public CompressorBlock(final EngineFamily family, final CompressorSize size, final Properties properties) {
        super(family, size, properties);
    }

    public CompressorSize getCompressorSize() {
        return this.size;
    }

    @Override
    public Class<CompressorBlockEntity> getBlockEntityClass() {
        return CompressorBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends CompressorBlockEntity> getBlockEntityType() {
        return MorePropulsion.COMPRESSOR_BLOCK_ENTITY.get();
    }
}
