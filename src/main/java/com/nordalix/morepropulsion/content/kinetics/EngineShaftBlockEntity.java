package com.nordalix.morepropulsion.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.nordalix.morepropulsion.content.casing.CopycatCasingMaterial;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A part on the engine shaft: holds its casing material and the visual speed the engine mount
 * pushes to it. On the server the speed drops back to 0 once its keep-alive runs out.
 */
public abstract class EngineShaftBlockEntity extends KineticBlockEntity {
    private static final String ENGINE_VISUAL_SPEED_KEY = "EngineVisualSpeed";

    private float engineVisualSpeed;
    private int engineVisualSpeedTimeout;
    @Nullable
    private BlockState casingMaterial;

    protected EngineShaftBlockEntity(final BlockEntityType<?> type, final BlockPos pos, final BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level == null || this.level.isClientSide) return;

        if (this.engineVisualSpeedTimeout > 0 && --this.engineVisualSpeedTimeout == 0 && this.engineVisualSpeed != 0F) {
            this.engineVisualSpeed = 0F;
            this.notifyUpdate();
        }
    }

    /**
     * Same keep-alive rules as AfterburnerBlockEntity.setReheatPower: a nonzero speed only
     * lengthens the keep-alive, 0 cancels it, and changes under 0.01 are not synced.
     */
    public void setEngineVisualSpeed(final float speed, final int keepAliveTicks) {
        this.engineVisualSpeedTimeout = speed != 0F ? Math.max(this.engineVisualSpeedTimeout, keepAliveTicks) : 0;
        if (Math.abs(this.engineVisualSpeed - speed) < 0.01F) return;
        this.engineVisualSpeed = speed;
        this.notifyUpdate();
    }

    public float getEngineVisualSpeed() {
        return this.engineVisualSpeed;
    }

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
        // Sent to clients only, so after a reload the part stands still until the engine renews it.
        if (clientPacket) {
            tag.putFloat(ENGINE_VISUAL_SPEED_KEY, this.engineVisualSpeed);
        }
    }

    @Override
    protected void read(final CompoundTag tag, final HolderLookup.Provider registries, final boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        this.casingMaterial = CopycatCasingMaterial.read(tag, registries);
        if (clientPacket) {
            this.engineVisualSpeed = tag.getFloat(ENGINE_VISUAL_SPEED_KEY);
        }
    }
}
