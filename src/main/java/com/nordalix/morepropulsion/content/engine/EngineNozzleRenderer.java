/*
 * Renders an engine nozzle. Within one oriented, cross-scaled pose it draws 16 petals. While the
 * block entity reports glow, it also draws 16 inner-glow segments with the same per-petal
 * transforms, at full brightness and without diffuse shading. The casing is drawn afterwards,
 * outside that pose and only when a material is set. CopycatCasingRenderer receives the facing and
 * size separately to place it.
 */
package com.nordalix.morepropulsion.content.engine;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.nordalix.morepropulsion.content.casing.CopycatCasingRenderer;
import com.nordalix.morepropulsion.content.kinetics.CompressorSize;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class EngineNozzleRenderer extends SafeBlockEntityRenderer<EngineNozzleBlockEntity> {
	private static final PartialModel PETAL = PartialModel.of(ResourceLocation.fromNamespaceAndPath("morepropulsion", "block/engine_nozzle/petal"));
	private static final PartialModel INNER_GLOW = PartialModel.of(ResourceLocation.fromNamespaceAndPath("morepropulsion", "block/engine_nozzle/inner_glow"));

	public EngineNozzleRenderer(BlockEntityRendererProvider.Context context) {}

	/**
	 * The body is empty; calling it only triggers class initialization, which creates the PETAL
	 * and INNER_GLOW partial models.
	 */
	public static void init() {}

	@Override
	protected void renderSafe(EngineNozzleBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
		BlockState state = blockEntity.getBlockState();
		Direction facing = state.getValue(EngineNozzleBlock.FACING);
		CompressorSize size = ((EngineNozzleBlock)state.getBlock()).getNozzleSize();

		// This outer pose holds the orientation and cross-section scale for petals and glow. It is
		// popped before the casing call, which does its own placement from facing and size.
		poseStack.pushPose();
		EngineNozzleRenderGeometry.orientToFacing(poseStack, facing);
		EngineNozzleRenderGeometry.scaleCrossSection(poseStack, size.visualScale());

		for (int petal = 0; petal < EngineNozzleRenderGeometry.PETAL_COUNT; petal++) {
			// Pushing and popping per petal makes each transformPetal start from the oriented pose
			// instead of stacking on the previous petal's transform.
			poseStack.pushPose();
			EngineNozzleRenderGeometry.transformPetal(poseStack, petal);
			SuperByteBuffer petalBuffer = CachedBuffers.partial(PETAL, state);
			petalBuffer.light(light)
				.renderInto(poseStack, bufferSource.getBuffer(RenderType.solid()));
			poseStack.popPose();
		}
		if (blockEntity.hasEngineGlow())
			for (int segment = 0; segment < EngineNozzleRenderGeometry.PETAL_COUNT; segment++) {
				poseStack.pushPose();
				EngineNozzleRenderGeometry.transformPetal(poseStack, segment);
				SuperByteBuffer glowBuffer = CachedBuffers.partial(INNER_GLOW, state);
				// With diffuse shading disabled and FULL_BRIGHT light, the glow looks the same
				// whatever the surrounding light or face direction.
				glowBuffer.disableDiffuse()
					.light(LightTexture.FULL_BRIGHT)
					.renderInto(poseStack, bufferSource.getBuffer(RenderType.solid()));
				poseStack.popPose();
			}
		poseStack.popPose();

		BlockState material = blockEntity.getCasingMaterial();
		// Unlike the inlet renderer, there is no default material here: without one, no casing is
		// drawn.
		if (material != null)
			CopycatCasingRenderer.renderEngineNozzleCasing(material, size, facing, poseStack, bufferSource, light, overlay);
	}
}
