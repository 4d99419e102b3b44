/*
 * Declares the turbine engine part, a shaft block fixed to the turbofan family that keeps a
 * compressor size for its renderer to read. It binds itself to the turbine block entity class and
 * to the registered turbine type.
 */
package com.nordalix.morepropulsion.content.kinetics;

import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.content.engine.EngineFamily;

import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only turbofans have a turbine stage.
 */
public class TurbineBlock extends EngineShaftBlock<TurbineBlockEntity> {
    public TurbineBlock(final CompressorSize size, final Properties properties) {
        super(EngineFamily.TURBOFAN, size, properties);
    }

    /**
     * Exposes the inherited size so the renderer can choose the rotor scale.
     */
    public CompressorSize getTurbineSize() {
        return this.size;
    }

    @Override
    public Class<TurbineBlockEntity> getBlockEntityClass() {
        return TurbineBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends TurbineBlockEntity> getBlockEntityType() {
        return MorePropulsion.TURBINE_BLOCK_ENTITY.get();
    }
}
