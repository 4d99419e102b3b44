/*
 * Draws each turbine's rotor. It reads the compressor size from the turbine's block and hands the
 * rotor model, that size and the turbine casing routine to the shared compressor part renderer.
 */
package com.nordalix.morepropulsion.content.kinetics;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.nordalix.morepropulsion.content.casing.CopycatCasingRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class TurbineRenderer extends SafeBlockEntityRenderer<TurbineBlockEntity> {
	/**
	 * Resolved once when the class loads, so every turbine shares one partial model.
	 */
	private static final PartialModel ROTOR = CompressorRenderer.partial("block/turbine/rotor");

	public TurbineRenderer(BlockEntityRendererProvider.Context context) {}

	public static void init() {}

	@Override
	protected void renderSafe(TurbineBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
		// The cast needs the block entity to sit on a TurbineBlock; any other block throws
		// ClassCastException.
		CompressorSize size = ((TurbineBlock)blockEntity.getBlockState().getBlock()).getTurbineSize();
		CompressorRenderer.renderEnginePart(blockEntity, size, ROTOR, CopycatCasingRenderer::renderTurbineCasing, poseStack, bufferSource, light, overlay);
	}
}
