/*
 * Block entity of an engine nozzle that holds an optional copycat casing material and a glow flag
 * with a server-side countdown. Callers keep the glow on by calling setEngineGlow repeatedly with
 * a keep-alive tick count. The server tick counts that down and clears the glow when it reaches
 * zero. The material is written to both saved data and sync packets, but the glow only to client
 * packets.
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
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class EngineNozzleBlockEntity extends SmartBlockEntity {
	private static final String ENGINE_GLOW_KEY = "EngineGlow";

	@Nullable
	private BlockState casingMaterial;
	private boolean engineGlow;
	private int engineGlowTimeout;

	public EngineNozzleBlockEntity(BlockPos pos, BlockState state) {
		super(MorePropulsion.ENGINE_NOZZLE_BLOCK_ENTITY.get(), pos, state);
	}

	@Nullable
	public BlockState getCasingMaterial() {
		return casingMaterial;
	}

	/**
	 * States that CopycatCasingMaterial.isValid rejects leave the current material unchanged.
	 * Otherwise the new material is stored and synced.
	 */
	public boolean setCasingMaterial(BlockState state) {
		if (!CopycatCasingMaterial.isValid(state))
			return false;

		casingMaterial = state;
		notifyUpdate();
		return true;
	}

	@Override
	public void tick() {
		super.tick();
		// The countdown runs only on the server. On the client, the glow changes only through
		// synced packets.
		if (level == null || level.isClientSide())
			return;
		if (engineGlowTimeout > 0) {
			engineGlowTimeout--;
			if (engineGlowTimeout == 0 && engineGlow) {
				engineGlow = false;
				notifyUpdate();
			}
		}
	}

	public boolean hasEngineGlow() {
		return engineGlow;
	}

	public void setEngineGlow(boolean glowing, int keepAliveTicks) {
		// While glowing, the timeout is never shortened: with 10 ticks left, a keep-alive of 5
		// keeps 10. Turning the glow off zeroes the timeout.
		engineGlowTimeout = glowing ? Math.max(engineGlowTimeout, keepAliveTicks) : 0;
		// Repeated keep-alive calls with an unchanged state send no update.
		if (engineGlow == glowing)
			return;
		engineGlow = glowing;
		notifyUpdate();
	}

	@Override
	public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}

	@Override
	protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		super.write(tag, registries, clientPacket);
		CopycatCasingMaterial.write(tag, casingMaterial);
		// The glow is not written to saved data, so after a reload the field keeps its default of
		// false until the next sync.
		if (clientPacket)
			tag.putBoolean(ENGINE_GLOW_KEY, engineGlow);
	}

	@Override
	protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		super.read(tag, registries, clientPacket);
		// Reading always replaces the current material with whatever the tag holds.
		casingMaterial = CopycatCasingMaterial.read(tag, registries);
		if (clientPacket)
			engineGlow = tag.getBoolean(ENGINE_GLOW_KEY);
	}
}
