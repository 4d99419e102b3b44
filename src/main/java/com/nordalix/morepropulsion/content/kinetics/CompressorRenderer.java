package com.nordalix.morepropulsion.content.kinetics;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.nordalix.morepropulsion.content.casing.CopycatCasingRenderer;
import com.nordalix.morepropulsion.content.engine.EngineNozzleRenderGeometry;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Draws the casing and the rotor spinning at the engine's visual speed. The turbine and combustion
 * chamber renderers draw through renderEnginePart as well.
 */
public class CompressorRenderer extends SafeBlockEntityRenderer<CompressorBlockEntity> {
	private static final PartialModel ROTOR = partial("block/compressor/rotor");

	public CompressorRenderer(BlockEntityRendererProvider.Context context) {}

	public static void init() {}

	@Override
	protected void renderSafe(CompressorBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
		CompressorSize size = ((CompressorBlock)blockEntity.getBlockState().getBlock()).getCompressorSize();
		renderEnginePart(blockEntity, size, ROTOR, CopycatCasingRenderer::renderCompressorCasing, poseStack, bufferSource, light, overlay);
	}

	/**
	 * With no casing material set, the casing renders as Create's copycat base. The part spins about
	 * the engine axis at the block centre; like Create's kinetics, speed is in RPM (0.3 degrees per
	 * tick each).
	 */
	public static void renderEnginePart(EngineShaftBlockEntity blockEntity, CompressorSize size, PartialModel part, CasingRenderer casing, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
		BlockState state = blockEntity.getBlockState();
		Direction facing = state.getValue(EngineShaftBlock.FACING);
		BlockState material = blockEntity.getCasingMaterial();
		casing.render(material == null ? AllBlocks.COPYCAT_BASE.getDefaultState() : material, size, facing, poseStack, bufferSource, light, overlay);

		float angle = AnimationTickHolder.getRenderTime(blockEntity.getLevel()) * blockEntity.getEngineVisualSpeed() * 0.3F % 360F;
		poseStack.pushPose();
		EngineNozzleRenderGeometry.orientToFacing(poseStack, facing);
		poseStack.translate(0.5D, 0.5D, 0.5D);
		poseStack.mulPose(Axis.ZP.rotationDegrees(angle));
		poseStack.translate(-0.5D, -0.5D, -0.5D);
		EngineNozzleRenderGeometry.scaleCrossSection(poseStack, size.visualScale());
		CachedBuffers.partial(part, state)
			.light(light)
			.renderInto(poseStack, bufferSource.getBuffer(RenderType.solid()));
		poseStack.popPose();
	}

	public static PartialModel partial(String path) {
		return PartialModel.of(ResourceLocation.fromNamespaceAndPath("morepropulsion", path));
	}

	/**
	 * The shape of CopycatCasingRenderer's per-part casing methods.
	 */
	@FunctionalInterface
	public interface CasingRenderer {
		void render(BlockState material, CompressorSize size, Direction facing, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay);
	}
}
