/*
 * Draws the centrifuge's rotor model, turned about the vertical axis through the block centre by
 * an angle that grows with render time and the kinetic speed.
 */
package com.nordalix.morepropulsion.content.kinetics;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Spins the rotor about the vertical drive axis at the kinetic speed.
 */
public class CentrifugeRenderer extends SafeBlockEntityRenderer<CentrifugeBlockEntity> {
	private static final PartialModel ROTOR = CompressorRenderer.partial("block/centrifuge/rotor");

	public CentrifugeRenderer(BlockEntityRendererProvider.Context context) {}

	public static void init() {}

	@Override
	protected void renderSafe(CentrifugeBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
		// Speed is in RPM at 0.3 degrees per tick for each unit, so 32 RPM turns 9.6 degrees per
		// tick. The modulo keeps the angle's magnitude under 360, and a negative speed spins the
		// rotor the other way.
		float angle = AnimationTickHolder.getRenderTime(blockEntity.getLevel()) * blockEntity.getSpeed() * 0.3F % 360F;
		poseStack.pushPose();
		// Translating to the centre, rotating and translating back spins the rotor about the
		// block's middle rather than its corner.
		poseStack.translate(0.5D, 0.5D, 0.5D);
		poseStack.mulPose(Axis.YP.rotationDegrees(angle));
		poseStack.translate(-0.5D, -0.5D, -0.5D);
		CachedBuffers.partial(ROTOR, blockEntity.getBlockState())
			.light(light)
			.renderInto(poseStack, bufferSource.getBuffer(RenderType.solid()));
		poseStack.popPose();
	}
}
