/*
 * Renders an engine inlet. It first draws the copycat casing through CopycatCasingRenderer using
 * the stored casing material, falling back to Create's copycat base, and then draws the shock cone
 * model. The cone is oriented with the shared nozzle geometry helpers and scaled across by the
 * inlet size's visual scale. Along its axis it is lengthened only by the square root of that
 * scale, anchored at the cone base.
 */
package com.nordalix.morepropulsion.content.engine;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.nordalix.morepropulsion.content.casing.CopycatCasingRenderer;
import com.nordalix.morepropulsion.content.kinetics.CompressorSize;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.createmod.catnip.render.CachedBuffers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class EngineInletRenderer extends SafeBlockEntityRenderer<EngineInletBlockEntity> {
	private static final float CONE_BASE_Z = 5.4F;
	private static final PartialModel SHOCK_CONE = PartialModel.of(ResourceLocation.fromNamespaceAndPath("morepropulsion", "block/engine_inlet/shock_cone"));

	public EngineInletRenderer(BlockEntityRendererProvider.Context context) {}

	/**
	 * The body is empty; calling it only triggers class initialization, which creates the
	 * SHOCK_CONE partial model.
	 */
	public static void init() {}

	@Override
	protected void renderSafe(EngineInletBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
		BlockState material = blockEntity.getCasingMaterial();
		// Without a chosen material, the casing still renders, using the default copycat base
		// state.
		material = material == null ? AllBlocks.COPYCAT_BASE.getDefaultState() : material;
		BlockState state = blockEntity.getBlockState();
		Direction facing = state.getValue(EngineInletBlock.FACING);
		CompressorSize size = ((EngineInletBlock)state.getBlock()).getInletSize();

		CopycatCasingRenderer.renderEngineInletCasing(material, size, facing, poseStack, bufferSource, light, overlay);
		renderShockCone(state, facing, size, poseStack, bufferSource, light);
	}

	private static void renderShockCone(BlockState state, Direction facing, CompressorSize size, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
		float crossScale = size.visualScale();
		// With a visual scale of 4, the cone widens fourfold but lengthens only twofold.
		float axialScale = (float)Math.sqrt(crossScale);
		// Pushing and popping the pose keeps the cone's transforms from leaking into later
		// rendering.
		poseStack.pushPose();
		EngineNozzleRenderGeometry.orientToFacing(poseStack, facing);
		EngineNozzleRenderGeometry.scaleCrossSection(poseStack, crossScale);
		// The translate, scale, translate sequence makes z = 5.4/16 the fixed point of the axial
		// stretch. The cone base therefore stays at the same depth while the tip moves out.
		poseStack.translate(0.0D, 0.0D, CONE_BASE_Z / 16.0D);
		poseStack.scale(1.0F, 1.0F, axialScale);
		poseStack.translate(0.0D, 0.0D, -CONE_BASE_Z / 16.0D);
		CachedBuffers.partial(SHOCK_CONE, state)
			.light(light)
			.renderInto(poseStack, bufferSource.getBuffer(RenderType.solid()));
		poseStack.popPose();
	}
}
