/*
 * Holds an afterburner's reheat power, a value from 0 to 1 set through setReheatPower, along with
 * its optional casing material. On the server the power drops back to 0 once its keep-alive
 * countdown runs out, so callers must keep setting it. On the client, each tick eases an animated
 * value toward the synced power for the renderer. The power travels only in client packets, while
 * the casing material is written every time.
 */
package com.nordalix.morepropulsion.content.engine;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.content.casing.CopycatCasingMaterial;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class AfterburnerBlockEntity extends SmartBlockEntity {
    private static final String REHEAT_POWER_KEY = "ReheatPower";
    /**
     * Fraction of the remaining gap closed per client tick. Easing from 0 toward 1, the animated
     * value reads 0.16 after one tick, then 0.2944.
     */
    private static final float ANIMATION_RESPONSE = 0.16F;

    private float reheatPower;
    private float previousAnimatedPower;
    private float animatedPower;
    private int reheatTimeout;
    @Nullable
    private BlockState casingMaterial;

    public AfterburnerBlockEntity(final BlockPos pos, final BlockState state) {
        super(MorePropulsion.AFTERBURNER_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public void addBehaviours(final List<BlockEntityBehaviour> behaviours) {}

    @Override
    public void tick() {
        super.tick();
        if (this.level == null) return;

        if (this.level.isClientSide) {
            this.previousAnimatedPower = this.animatedPower;
            this.animatedPower = Mth.lerp(ANIMATION_RESPONSE, this.animatedPower, this.reheatPower);
            // Snaps to the target once within 0.002, so the eased value settles exactly instead of
            // approaching forever.
            if (Math.abs(this.animatedPower - this.reheatPower) < 0.002F) {
                this.animatedPower = this.reheatPower;
            }
            return;
        }

        // Counts down only while above 0. Reaching 0 with power still on clears the power and
        // pushes the update.
        if (this.reheatTimeout > 0 && --this.reheatTimeout == 0 && this.reheatPower > 0F) {
            this.reheatPower = 0F;
            this.notifyUpdate();
        }
    }

    public void setReheatPower(float power, final int keepAliveTicks) {
        power = Mth.clamp(power, 0F, 1F);
        // A positive power never shortens an existing countdown: 3 ticks left with keepAliveTicks
        // 20 becomes 20, but 30 left stays 30. Power 0 cancels the countdown.
        this.reheatTimeout = power > 0F ? Math.max(this.reheatTimeout, keepAliveTicks) : 0;

        // The countdown above is refreshed even when this line skips a change smaller than 0.01.
        if (Math.abs(this.reheatPower - power) < 0.01F) return;
        this.reheatPower = power;
        this.notifyUpdate();
    }

    public float getAnimatedReheatPower(final float partialTicks) {
        return Mth.lerp(partialTicks, this.previousAnimatedPower, this.animatedPower);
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
        // Reheat power is not written to saved data, so after a reload it starts at 0 on the
        // server.
        if (clientPacket) {
            tag.putFloat(REHEAT_POWER_KEY, this.reheatPower);
        }
    }

    @Override
    protected void read(final CompoundTag tag, final HolderLookup.Provider registries, final boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        this.casingMaterial = CopycatCasingMaterial.read(tag, registries);
        if (clientPacket) {
            this.reheatPower = Mth.clamp(tag.getFloat(REHEAT_POWER_KEY), 0F, 1F);
        }
    }
}
