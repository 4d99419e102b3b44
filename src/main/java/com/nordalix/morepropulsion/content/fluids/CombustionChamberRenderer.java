/*
 * Renders a combustion chamber by handing its size, its shaft model and the chamber casing method
 * to CompressorRenderer.renderEnginePart, which draws the casing and spins the shaft.
 */
package com.nordalix.morepropulsion.content.fluids;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.nordalix.morepropulsion.content.casing.CopycatCasingRenderer;
import com.nordalix.morepropulsion.content.kinetics.CompressorRenderer;
import com.nordalix.morepropulsion.content.kinetics.CompressorSize;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * The chamber's moving part is the engine shaft running through it.
 */
public class CombustionChamberRenderer extends SafeBlockEntityRenderer<CombustionChamberBlockEntity> {
	/**
	 * Resolved under the morepropulsion namespace by CompressorRenderer.partial.
	 */
	private static final PartialModel SHAFT = CompressorRenderer.partial("block/combustion_chamber/shaft");

	public CombustionChamberRenderer(BlockEntityRendererProvider.Context context) {}

	public static void init() {}

	@Override
	protected void renderSafe(CombustionChamberBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
		// The cast assumes the block entity sits on a CombustionChamberBlock. Any other block here
		// would throw ClassCastException. The size then scales the shaft's cross section.
		CompressorSize size = ((CombustionChamberBlock)blockEntity.getBlockState().getBlock()).getChamberSize();
		CompressorRenderer.renderEnginePart(blockEntity, size, SHAFT, CopycatCasingRenderer::renderCombustionChamberCasing, poseStack, bufferSource, light, overlay);
	}
}
