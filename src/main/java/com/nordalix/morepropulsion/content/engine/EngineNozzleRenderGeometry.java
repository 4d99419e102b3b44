/*
 * Shared pose-stack transforms for nozzle and inlet rendering. orientToFacing turns a model from
 * its SOUTH-facing default to a block facing. scaleCrossSection scales about the block's x/y
 * centre. transformPetal places each of the 16 petals around the nozzle axis. Successive petals
 * cycle through a four-step pattern of tilt and layer offset.
 */
package com.nordalix.morepropulsion.content.engine;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.core.Direction;

public final class EngineNozzleRenderGeometry {
	public static final int PETAL_COUNT = 16;

	/**
	 * Each petal is 22.5 degrees from the next.
	 */
	private static final float PETAL_ANGLE_STEP = 360.0F / PETAL_COUNT;
	/**
	 * These arrays are indexed by petal modulo 4, so petal 5 gets a tilt of 10.5 and an offset of
	 * 0.025 pixels.
	 */
	private static final float[] PETAL_TILTS = {9.75F, 10.5F, 11.25F, 10.5F};
	private static final double[] PETAL_LAYER_OFFSETS = {-0.035D, 0.025D, 0.055D, 0.0D};
	private static final double HINGE_Y = 1.046875D;
	private static final double HINGE_Z = 0.0625D;

	private EngineNozzleRenderGeometry() {}

	/**
	 * Rotates about the block centre; SOUTH is the unrotated orientation.
	 */
	public static void orientToFacing(PoseStack poseStack, Direction facing) {
		poseStack.translate(0.5D, 0.5D, 0.5D);
		switch (facing) {
			case DOWN -> poseStack.mulPose(Axis.XP.rotationDegrees(90));
			case UP -> poseStack.mulPose(Axis.XP.rotationDegrees(270));
			case NORTH -> poseStack.mulPose(Axis.YP.rotationDegrees(180));
			case EAST -> poseStack.mulPose(Axis.YP.rotationDegrees(90));
			case WEST -> poseStack.mulPose(Axis.YP.rotationDegrees(270));
			default -> {
			}
		}
		poseStack.translate(-0.5D, -0.5D, -0.5D);
	}

	public static void scaleCrossSection(PoseStack poseStack, float scale) {
		// A scale of 1 would leave the pose unchanged, so the transforms are skipped.
		if (scale == 1.0F)
			return;

		// Scales x and y about the block's central axis and leaves z unscaled, so depth is
		// untouched.
		poseStack.translate(0.5D, 0.5D, 0.0D);
		poseStack.scale(scale, scale, 1.0F);
		poseStack.translate(-0.5D, -0.5D, 0.0D);
	}

	public static void transformPetal(PoseStack poseStack, int petal) {
		// floorMod keeps the index in 0..3 even for negative petal numbers.
		int patternIndex = Math.floorMod(petal, PETAL_TILTS.length);
		rotateAroundAxis(poseStack, petal);
		poseStack.translate(0.0D, PETAL_LAYER_OFFSETS[patternIndex] / 16.0D, 0.0D);
		// The tilt is applied about an x-axis through the hinge at (0.5, 1.046875, 0.0625), so the
		// petal swings about its hinge rather than the model origin.
		poseStack.translate(0.5D, HINGE_Y, HINGE_Z);
		poseStack.mulPose(Axis.XP.rotationDegrees(PETAL_TILTS[patternIndex]));
		poseStack.translate(-0.5D, -HINGE_Y, -HINGE_Z);
	}

	/**
	 * Rotates about the z-axis through the block centre by petal × 22.5 degrees.
	 */
	public static void rotateAroundAxis(PoseStack poseStack, int petal) {
		poseStack.translate(0.5D, 0.5D, 0.5D);
		poseStack.mulPose(Axis.ZP.rotationDegrees(petal * PETAL_ANGLE_STEP));
		poseStack.translate(-0.5D, -0.5D, -0.5D);
	}
}
