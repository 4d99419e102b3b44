/*
 * Stores the inlet's casing material and keeps it in step with saves and client updates.
 * setCasingMaterial accepts only materials that CopycatCasingMaterial.isValid approves. write and
 * read persist the material through CopycatCasingMaterial under a single tag key.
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

public class EngineInletBlockEntity extends SmartBlockEntity {
	/**
	 * Null means the inlet has no casing.
	 */
	@Nullable
	private BlockState casingMaterial;

	public EngineInletBlockEntity(BlockPos pos, BlockState state) {
		super(MorePropulsion.ENGINE_INLET_BLOCK_ENTITY.get(), pos, state);
	}

	@Nullable
	public BlockState getCasingMaterial() {
		return casingMaterial;
	}

	public boolean setCasingMaterial(BlockState state) {
		// An invalid state is rejected with false and leaves the current material unchanged.
		if (!CopycatCasingMaterial.isValid(state))
			return false;

		casingMaterial = state;
		// notifyUpdate is what saves and syncs the new material, which write then serializes.
		notifyUpdate();
		return true;
	}

	/**
	 * The inlet has no Create behaviours.
	 */
	@Override
	public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}

	@Override
	protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		super.write(tag, registries, clientPacket);
		// The material is written for both disk saves and client packets, so clients render the
		// same casing.
		CopycatCasingMaterial.write(tag, casingMaterial);
	}

	@Override
	protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
		super.read(tag, registries, clientPacket);
		// Each read replaces the field; a missing or no longer valid material reads as null and
		// clears any old one.
		casingMaterial = CopycatCasingMaterial.read(tag, registries);
	}
}
