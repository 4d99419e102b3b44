/*
 * Draws an afterburner each frame from its animated reheat power. The copycat casing is drawn
 * first in the block's own frame. Everything else is drawn after orienting to the FACING state and
 * scaling by the size's visual scale. Eight gutter parts sit 45 degrees apart around the Z axis
 * and slide by up to 2.35/16 block as power nears full, each with a glow overlay. Injector glows
 * appear while the POWERED state is set, and a flame scales up with power.
 */
package com.nordalix.morepropulsion.content.engine;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.simibubi.create.AllBlocks;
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
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;

public class AfterburnerRenderer extends SafeBlockEntityRenderer<AfterburnerBlockEntity> {
    private static final int GUTTER_COUNT = 8;
    private static final float GUTTER_ANGLE_STEP = 45F;
    private static final PartialModel GUTTER = partial("block/afterburner/gutter");
    private static final PartialModel GUTTER_GLOW = partial("block/afterburner/gutter_glow");
    private static final PartialModel INJECTOR_GLOW = partial("block/afterburner/injector_glow");
    private static final PartialModel REHEAT_FLAME = partial("block/afterburner/reheat_flame");

    public AfterburnerRenderer(final BlockEntityRendererProvider.Context ignored) {}

    /**
     * The body is empty, but calling it initialises the class, which creates the PartialModel
     * fields above.
     */
    public static void init() {}

    @Override
    protected void renderSafe(final AfterburnerBlockEntity blockEntity,
                              final float partialTicks,
                              final PoseStack poseStack,
                              final MultiBufferSource bufferSource,
                              final int light,
                              final int overlay) {
        final BlockState state = blockEntity.getBlockState();
        final Direction facing = state.getValue(AfterburnerBlock.FACING);
        final CompressorSize size = ((AfterburnerBlock) state.getBlock()).getAfterburnerSize();
        final boolean igniterPowered = state.getValue(AfterburnerBlock.POWERED);
        final float power = blockEntity.getAnimatedReheatPower(partialTicks);
        // Gutters stay open up to power 0.68 and close fully at 1. Power 0.84 maps to 0.5, which
        // smoothStep leaves at 0.5, while 0.76 maps to 0.25 and eases to 0.15625.
        final float closure = smoothStep(Mth.clamp((power - 0.68F) / 0.32F, 0F, 1F));
        // Rises linearly from 0 at power 0.34 to 1 at power 1. At power 0.67 the glow is 0.5,
        // giving green 162 and alpha 162.
        final float gutterGlow = Mth.clamp((power - 0.34F) / 0.66F, 0F, 1F);

        BlockState casingMaterial = blockEntity.getCasingMaterial();
        // With no material set, the casing is drawn as Create's copycat base block.
        if (casingMaterial == null) casingMaterial = AllBlocks.COPYCAT_BASE.getDefaultState();
        CopycatCasingRenderer.renderAfterburnerCasing(
                casingMaterial, size, facing, poseStack, bufferSource, light, overlay);

        poseStack.pushPose();
        EngineNozzleRenderGeometry.orientToFacing(poseStack, facing);
        EngineNozzleRenderGeometry.scaleCrossSection(poseStack, size.visualScale());

        for (int gutter = 0; gutter < GUTTER_COUNT; gutter++) {
            // Each gutter gets its own push and pop, so the 45 degree rotations do not add up
            // across iterations.
            poseStack.pushPose();
            rotateAroundAxis(poseStack, gutter);
            // The offset runs along the gutter's rotated Y and is applied before both the gutter
            // and its glow, so the glow moves with the gutter.
            poseStack.translate(0D, -closure * 2.35D / 16D, 0D);

            CachedBuffers.partial(GUTTER, state)
                    .light(light)
                    .renderInto(poseStack, bufferSource.getBuffer(RenderType.solid()));

            // Full-bright glow over each gutter, growing in brightness and opacity with reheat power.
            if (gutterGlow > 0F) {
                // Green runs 116 to 208 and alpha 70 to 255 as the glow goes from 0 to 1.
                CachedBuffers.partial(GUTTER_GLOW, state)
                        .disableDiffuse()
                        .light(LightTexture.FULL_BRIGHT)
                        .color(255, 116 + (int) (92F * gutterGlow), 35, 70 + (int) (185F * gutterGlow))
                        .renderInto(poseStack, bufferSource.getBuffer(RenderType.translucent()));
            }
            poseStack.popPose();
        }

        // One injector glow per gutter, shown only while the igniter is powered.
        if (igniterPowered) {
            // Alpha runs from 145 at power 0 to 255 at power 1, so a powered igniter shows
            // injectors even with no reheat.
            final int injectorAlpha = 145 + (int) (110F * power);
            for (int gutter = 0; gutter < GUTTER_COUNT; gutter++) {
                poseStack.pushPose();
                rotateAroundAxis(poseStack, gutter);
                CachedBuffers.partial(INJECTOR_GLOW, state)
                        .disableDiffuse()
                        .light(LightTexture.FULL_BRIGHT)
                        .color(255, 105 + (int) (110F * power), 30, injectorAlpha)
                        .renderInto(poseStack, bufferSource.getBuffer(RenderType.translucent()));
                poseStack.popPose();
            }
        }

        // Reheat flame, scaled with power around the point (0.5, 0.5, 10/16).
        if (power > 0.025F) {
            // At power 0.5 the flame is 0.71 across and 0.74 deep, and below power 0.025 it is not
            // drawn at all.
            final float flameScale = 0.42F + power * 0.58F;
            poseStack.pushPose();
            poseStack.translate(0.5D, 0.5D, 10D / 16D);
            poseStack.scale(flameScale, flameScale, 0.48F + power * 0.52F);
            poseStack.translate(-0.5D, -0.5D, -10D / 16D);
            final SuperByteBuffer flame = CachedBuffers.partial(REHEAT_FLAME, state);
            flame.disableDiffuse()
                    .light(LightTexture.FULL_BRIGHT)
                    .color(255, 126 + (int) (118F * power), 38, 65 + (int) (170F * power))
                    .renderInto(poseStack, bufferSource.getBuffer(RenderType.translucent()));
            poseStack.popPose();
        }
        // Matches the push made before orientation, restoring the caller's pose.
        poseStack.popPose();
    }

    /**
     * Rotates by index times 45 degrees about the Z axis through the block centre, so the eight
     * indices cover a full turn.
     */
    private static void rotateAroundAxis(final PoseStack poseStack, final int index) {
        poseStack.translate(0.5D, 0.5D, 0.5D);
        poseStack.mulPose(Axis.ZP.rotationDegrees(index * GUTTER_ANGLE_STEP));
        poseStack.translate(-0.5D, -0.5D, -0.5D);
    }

    /**
     * A cubic ease that maps 0 to 0 and 1 to 1, with zero slope at both ends.
     */
    private static float smoothStep(final float value) {
        return value * value * (3F - 2F * value);
    }

    private static PartialModel partial(final String path) {
        return PartialModel.of(ResourceLocation.fromNamespaceAndPath("morepropulsion", path));
    }
}
