package com.nordalix.morepropulsion.content.engine;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.content.casing.CopycatCasingMaterial;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class EngineInletBlockEntity extends SmartBlockEntity {
    @Nullable
    private BlockState casingMaterial;

    public EngineInletBlockEntity(final BlockPos pos, final BlockState state) {
        super(MorePropulsion.ENGINE_INLET_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public void addBehaviours(final List<BlockEntityBehaviour> behaviours) {}

    @Nullable
    public BlockState getCasingMaterial() {
        return this.casingMaterial;
    }

    public boolean setCasingMaterial(final BlockState state) {
        if (!CopycatCasingMaterial.isValid(state)) return false;
        this.casingMaterial = state;
        this.notifyUpdate();
        return true;
    }

    @Override
    protected void write(final CompoundTag tag, final HolderLookup.Provider registries, final boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        CopycatCasingMaterial.write(tag, this.casingMaterial);
    }

    @Override
    protected void read(final CompoundTag tag, final HolderLookup.Provider registries, final boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        this.casingMaterial = CopycatCasingMaterial.read(tag, registries);
    }
}
