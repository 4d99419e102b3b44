/*
 * Draws a chosen block's material as a shell around engine parts by stretching and placing copies
 * of that block's model. The compressor, turbine, combustion chamber and afterburner casings are
 * tables of pixel-space cuboids, built once per CompressorSize. Each cuboid is drawn as the whole
 * material block, turned to the facing and scaled to the cuboid's size. The inlet is an octagon of
 * tilted panels plus front and rear rings, and for these only the model's top face is drawn,
 * pointed outward, inward, forward or backward. The nozzle repeats one petal's cuboids under
 * transforms from EngineNozzleRenderGeometry. Each public method pops every pose it pushes.
 */
package com.nordalix.morepropulsion.content.casing;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.nordalix.morepropulsion.content.engine.EngineNozzleRenderGeometry;
import com.nordalix.morepropulsion.content.kinetics.CompressorSize;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.RenderTypeHelper;
import net.neoforged.neoforge.client.model.data.ModelData;

/**
 * Block-compatible client renderer for engine copycat casings.
 */
public final class CopycatCasingRenderer {
    /**
     * Converts pixel coordinates (0 to 16 across a block) to block units: 8 pixels becomes 0.5.
     */
    private static final double MODEL_UNIT = 1.0D / 16.0D;
    /**
     * Added by Cuboid.expanded on all six sides, in pixels. A bar 10 pixels wide becomes 10.16.
     */
    private static final double OVERLAY_EXPANSION = 0.08D;
    /**
     * Number of sides of the inlet's octagon. It sets the 45-degree step between panels and the
     * tan(PI / 8) in octagonalPanelWidth.
     */
    private static final int INLET_SIDES = 8;
    /**
     * Widens each octagon panel by 6% beyond the exact side length, so that neighbouring panels
     * overlap at the corners.
     */
    private static final double INLET_PANEL_OVERLAP = 1.06D;
    /**
     * The inlet radii and centre Z values are in pixels, measured from the block's X/Y centre. All
     * radii except the plate thickness below are multiplied by the size's visualScale. The Z
     * values are not.
     */
    private static final double INLET_FRONT_INNER_RADIUS = 7.48D;
    private static final double INLET_FRONT_OUTER_RADIUS = 9.0D;
    private static final double INLET_FRONT_CENTER_Z = -0.30D;
    private static final double INLET_FRONT_LENGTH = 0.40D;
    private static final double INLET_REAR_INNER_RADIUS = 8.95D;
    private static final double INLET_REAR_OUTER_RADIUS = 9.95D;
    private static final double INLET_REAR_CENTER_Z = 15.87D;
    private static final double INLET_REAR_LENGTH = 0.40D;
    /**
     * The plate's outer radius grows from 8.85 at the front to 9.85 at the rear.
     * createEngineInletPanels turns this into a tilt angle.
     */
    private static final double INLET_PLATE_FRONT_OUTER_RADIUS = 8.85D;
    private static final double INLET_PLATE_REAR_OUTER_RADIUS = 9.85D;
    private static final double INLET_PLATE_THICKNESS = 0.70D;
    private static final double INLET_PLATE_LENGTH = 16.0D;

    /**
     * Three rings of eight bars each: a middle ring (Z 1.15 to 14.85), a front ring (Z -1.05 to
     * 0.95) and a rear ring (Z 15.05 to 17.05). Each ring has four straight bars standing just
     * outside the block faces and four corner bars turned 45 degrees.
     */
    private static final Cuboid[] COMPRESSOR_BASE_CASING = {
            cuboid(3.0D, 15.65D, 1.15D, 13.0D, 17.85D, 14.85D),
            cuboid(3.0D, -1.85D, 1.15D, 13.0D, 0.35D, 14.85D),
            cuboid(-1.85D, 3.0D, 1.15D, 0.35D, 13.0D, 14.85D),
            cuboid(15.65D, 3.0D, 1.15D, 17.85D, 13.0D, 14.85D),
            angledCuboid(-1.5D, 13.55D, 1.15D, 4.6D, 15.35D, 14.85D, 45.0F),
            angledCuboid(11.4D, 13.55D, 1.15D, 17.5D, 15.35D, 14.85D, -45.0F),
            angledCuboid(-1.5D, 0.65D, 1.15D, 4.6D, 2.45D, 14.85D, -45.0F),
            angledCuboid(11.4D, 0.65D, 1.15D, 17.5D, 2.45D, 14.85D, 45.0F),
            cuboid(3.0D, 15.65D, -1.05D, 13.0D, 17.85D, 0.95D),
            cuboid(3.0D, -1.85D, -1.05D, 13.0D, 0.35D, 0.95D),
            cuboid(-1.85D, 3.0D, -1.05D, 0.35D, 13.0D, 0.95D),
            cuboid(15.65D, 3.0D, -1.05D, 17.85D, 13.0D, 0.95D),
            angledCuboid(-1.5D, 13.55D, -1.05D, 4.6D, 15.35D, 0.95D, 45.0F),
            angledCuboid(11.4D, 13.55D, -1.05D, 17.5D, 15.35D, 0.95D, -45.0F),
            angledCuboid(-1.5D, 0.65D, -1.05D, 4.6D, 2.45D, 0.95D, -45.0F),
            angledCuboid(11.4D, 0.65D, -1.05D, 17.5D, 2.45D, 0.95D, 45.0F),
            cuboid(3.0D, 15.65D, 15.05D, 13.0D, 17.85D, 17.05D),
            cuboid(3.0D, -1.85D, 15.05D, 13.0D, 0.35D, 17.05D),
            cuboid(-1.85D, 3.0D, 15.05D, 0.35D, 13.0D, 17.05D),
            cuboid(15.65D, 3.0D, 15.05D, 17.85D, 13.0D, 17.05D),
            angledCuboid(-1.5D, 13.55D, 15.05D, 4.6D, 15.35D, 17.05D, 45.0F),
            angledCuboid(11.4D, 13.55D, 15.05D, 17.5D, 15.35D, 17.05D, -45.0F),
            angledCuboid(-1.5D, 0.65D, 15.05D, 4.6D, 2.45D, 17.05D, -45.0F),
            angledCuboid(11.4D, 0.65D, 15.05D, 17.5D, 2.45D, 17.05D, 45.0F)
    };

    /**
     * A single ring of the same eight bars, running the whole block length from Z 0 to 16.
     */
    private static final Cuboid[] COMBUSTION_CHAMBER_BASE_CASING = {
            cuboid(3.0D, 16.08D, 0.0D, 13.0D, 17.85D, 16.0D),
            cuboid(3.0D, -1.85D, 0.0D, 13.0D, -0.08D, 16.0D),
            cuboid(-1.85D, 3.0D, 0.0D, -0.08D, 13.0D, 16.0D),
            cuboid(16.08D, 3.0D, 0.0D, 17.85D, 13.0D, 16.0D),
            angledCuboid(-1.5D, 13.55D, 0.0D, 4.6D, 15.35D, 16.0D, 45.0F),
            angledCuboid(11.4D, 13.55D, 0.0D, 17.5D, 15.35D, 16.0D, -45.0F),
            angledCuboid(-1.5D, 0.65D, 0.0D, 4.6D, 2.45D, 16.0D, -45.0F),
            angledCuboid(11.4D, 0.65D, 0.0D, 17.5D, 2.45D, 16.0D, 45.0F)
    };

    /** Geometry of a single nozzle petal, placed per petal by EngineNozzleRenderGeometry. */
    private static final Cuboid[] ENGINE_NOZZLE_PETAL = {
            cuboid(5.90D, 16.50D, 1.20D, 10.10D, 17.00D, 15.20D),
            cuboid(5.65D, 16.20D, 0.25D, 10.35D, 17.60D, 2.00D),
            cuboid(6.40D, 16.40D, 14.50D, 9.60D, 17.10D, 15.40D)
    };

    /**
     * Four straight bars only, with no angled corner pieces. 4.3653 and 11.6347 are symmetric
     * about the centre at 8.
     */
    private static final Cuboid[] AFTERBURNER_BASE_CASING = {
            cuboid(4.3653D, 16.05D, 1.05D, 11.6347D, 17.75D, 14.95D),
            cuboid(16.05D, 4.3653D, 1.05D, 17.75D, 11.6347D, 14.95D),
            cuboid(4.3653D, -1.75D, 1.05D, 11.6347D, -0.05D, 14.95D),
            cuboid(-1.75D, 4.3653D, 1.05D, -0.05D, 11.6347D, 14.95D)
    };

    /**
     * Built at class load, one cuboid array per CompressorSize ordinal. Each cuboid has already
     * been scaled and expanded, so rendering only looks it up.
     */
    private static final Cuboid[][] COMPRESSOR_CASINGS = createScaledCasings(COMPRESSOR_BASE_CASING);
    private static final Cuboid[][] COMBUSTION_CHAMBER_CASINGS = createScaledCasings(COMBUSTION_CHAMBER_BASE_CASING);
    private static final Cuboid[][] AFTERBURNER_CASINGS = createScaledCasings(AFTERBURNER_BASE_CASING);
    /**
     * One 24-panel array per size: 8 body panels, then 8 front caps, then 8 rear caps.
     */
    private static final InletPanel[][] ENGINE_INLET_PANELS = createEngineInletPanels();

    private CopycatCasingRenderer() {
    }

    public static void renderCompressorCasing(BlockState material, CompressorSize size, Direction facing,
                                              PoseStack poseStack, MultiBufferSource bufferSource,
                                              int light, int overlay) {
        // Indexing by ordinal is valid for every size, because createScaledCasings fills one slot
        // per CompressorSize.values() entry.
        renderCuboids(material, facing, poseStack, bufferSource, light, overlay, COMPRESSOR_CASINGS[size.ordinal()]);
    }

    public static void renderTurbineCasing(BlockState material, CompressorSize size, Direction facing,
                                           PoseStack poseStack, MultiBufferSource bufferSource,
                                           int light, int overlay) {
        // Turbines reuse the compressor's cuboid table unchanged.
        renderCompressorCasing(material, size, facing, poseStack, bufferSource, light, overlay);
    }

    public static void renderCombustionChamberCasing(BlockState material, CompressorSize size, Direction facing,
                                                     PoseStack poseStack, MultiBufferSource bufferSource,
                                                     int light, int overlay) {
        renderCuboids(material, facing, poseStack, bufferSource, light, overlay,
                COMBUSTION_CHAMBER_CASINGS[size.ordinal()]);
    }

    public static void renderAfterburnerCasing(BlockState material, CompressorSize size, Direction facing,
                                               PoseStack poseStack, MultiBufferSource bufferSource,
                                               int light, int overlay) {
        renderCuboids(material, facing, poseStack, bufferSource, light, overlay, AFTERBURNER_CASINGS[size.ordinal()]);
    }

    public static void renderEngineInletCasing(BlockState material, CompressorSize size, Direction facing,
                                               PoseStack poseStack, MultiBufferSource bufferSource,
                                               int light, int overlay) {
        BlockRenderDispatcher dispatcher = Minecraft.getInstance().getBlockRenderer();
        poseStack.pushPose();
        poseStack.translate(0.5D, 0.5D, 0.5D);
        // Rotating between two half-block translations turns the model about the block centre
        // rather than its corner.
        rotateToFacing(poseStack, facing);
        poseStack.translate(-0.5D, -0.5D, -0.5D);
        for (InletPanel panel : ENGINE_INLET_PANELS[size.ordinal()]) {
            switch (panel.kind) {
                case BODY -> {
                    // Body panels get both an outward and an inward face. Caps get only the face
                    // that points along the axis.
                    renderInletPanelSurface(dispatcher, material, panel, InletSurface.OUTER, poseStack,
                            bufferSource, light, overlay);
                    renderInletPanelSurface(dispatcher, material, panel, InletSurface.INNER, poseStack,
                            bufferSource, light, overlay);
                }
                case FRONT_CAP -> renderInletPanelSurface(dispatcher, material, panel, InletSurface.FRONT, poseStack,
                        bufferSource, light, overlay);
                case REAR_CAP -> renderInletPanelSurface(dispatcher, material, panel, InletSurface.REAR, poseStack,
                        bufferSource, light, overlay);
            }
        }
        poseStack.popPose();
    }

    public static void renderEngineNozzleCasing(BlockState material, CompressorSize size, Direction facing,
                                                PoseStack poseStack, MultiBufferSource bufferSource,
                                                int light, int overlay) {
        BlockRenderDispatcher dispatcher = Minecraft.getInstance().getBlockRenderer();
        poseStack.pushPose();
        // Nothing is scaled when the table is built. Orientation, size and petal placement all
        // come from pose transforms.
        EngineNozzleRenderGeometry.orientToFacing(poseStack, facing);
        EngineNozzleRenderGeometry.scaleCrossSection(poseStack, size.visualScale());
        for (int petal = 0; petal < EngineNozzleRenderGeometry.PETAL_COUNT; petal++) {
            // Each petal gets its own push and pop, so transformPetal's changes never carry over
            // to the next petal.
            poseStack.pushPose();
            EngineNozzleRenderGeometry.transformPetal(poseStack, petal);
            for (Cuboid cuboid : ENGINE_NOZZLE_PETAL) {
                // The expansion is applied here on every draw, because ENGINE_NOZZLE_PETAL holds
                // unexpanded cuboids.
                renderCuboid(dispatcher, material, cuboid.expanded(OVERLAY_EXPANSION), poseStack,
                        bufferSource, light, overlay);
            }
            poseStack.popPose();
        }
        poseStack.popPose();
    }

    private static void renderCuboids(BlockState material, Direction facing, PoseStack poseStack,
                                      MultiBufferSource bufferSource, int light, int overlay, Cuboid[] cuboids) {
        BlockRenderDispatcher dispatcher = Minecraft.getInstance().getBlockRenderer();
        poseStack.pushPose();
        poseStack.translate(0.5D, 0.5D, 0.5D);
        rotateToFacing(poseStack, facing);
        poseStack.translate(-0.5D, -0.5D, -0.5D);
        for (Cuboid cuboid : cuboids) {
            renderCuboid(dispatcher, material, cuboid, poseStack, bufferSource, light, overlay);
        }
        poseStack.popPose();
    }

    /**
     * Draws the whole material block squeezed into the cuboid. The unit cube is moved to the
     * minimum corner and scaled by the size in pixels times MODEL_UNIT. For example, X from 2.92
     * to 13.08 gives a translation of 0.1825 and a scale of 0.635.
     */
    private static void renderCuboid(BlockRenderDispatcher dispatcher, BlockState material, Cuboid cuboid,
                                     PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
        poseStack.pushPose();
        // Angled bars are turned about their own centre on Z, so the box stays in place while it
        // tilts.
        if (cuboid.zRotation != 0.0F) {
            poseStack.translate(cuboid.centerX() * MODEL_UNIT, cuboid.centerY() * MODEL_UNIT, cuboid.centerZ() * MODEL_UNIT);
            poseStack.mulPose(Axis.ZP.rotationDegrees(cuboid.zRotation));
            poseStack.translate(-cuboid.centerX() * MODEL_UNIT, -cuboid.centerY() * MODEL_UNIT, -cuboid.centerZ() * MODEL_UNIT);
        }
        poseStack.translate(cuboid.minX * MODEL_UNIT, cuboid.minY * MODEL_UNIT, cuboid.minZ * MODEL_UNIT);
        poseStack.scale((float) ((cuboid.maxX - cuboid.minX) * MODEL_UNIT),
                (float) ((cuboid.maxY - cuboid.minY) * MODEL_UNIT),
                (float) ((cuboid.maxZ - cuboid.minZ) * MODEL_UNIT));
        dispatcher.renderSingleBlock(material, poseStack, bufferSource, light, overlay);
        poseStack.popPose();
    }

    /**
     * For each size, X and Y are scaled about the centre and then every face is expanded. For
     * example, at a scale of 0.5, minX 3 becomes 8 + (3 - 8) * 0.5 = 5.5, then 5.42 after the 0.08
     * expansion. Z stays as it was before the expansion.
     */
    private static Cuboid[][] createScaledCasings(Cuboid[] baseCuboids) {
        CompressorSize[] sizes = CompressorSize.values();
        Cuboid[][] casings = new Cuboid[sizes.length][];
        for (CompressorSize size : sizes) {
            Cuboid[] cuboids = new Cuboid[baseCuboids.length];
            for (int index = 0; index < baseCuboids.length; index++) {
                cuboids[index] = baseCuboids[index].scaledAroundCenter(size.visualScale())
                        .expanded(OVERLAY_EXPANSION);
            }
            casings[size.ordinal()] = cuboids;
        }
        return casings;
    }

    private static InletPanel[][] createEngineInletPanels() {
        CompressorSize[] sizes = CompressorSize.values();
        InletPanel[][] casings = new InletPanel[sizes.length][];

        for (CompressorSize size : sizes) {
            // 24 is three groups of INLET_SIDES. The loops below fill it in order with a running
            // index.
            InletPanel[] panels = new InletPanel[24];
            int index = 0;
            double scale = size.visualScale();
            // Thickness is scaled here, so the half-thickness taken off below gives the radius of
            // the plate's middle rather than its outer surface.
            double thickness = INLET_PLATE_THICKNESS * scale;

            // The plate widens from front to rear, so it is tilted radially along its length.
            double startCenterRadius = INLET_PLATE_FRONT_OUTER_RADIUS * scale - thickness * 0.5D;
            double endCenterRadius = INLET_PLATE_REAR_OUTER_RADIUS * scale - thickness * 0.5D;
            // At scale 1, the front and rear mid-radii are 8.5 and 9.5. That gives a centre radius
            // of 9.0, a delta of 1.0, a length of hypot(16, 1) = 16.031 and a tilt of -atan(1/16),
            // about -3.58 degrees.
            double centerRadius = (startCenterRadius + endCenterRadius) * 0.5D;
            double deltaRadius = endCenterRadius - startCenterRadius;
            double panelLength = Math.hypot(INLET_PLATE_LENGTH, deltaRadius);
            // The width comes from the larger rear radius, so the panel covers the octagon side at
            // its widest end.
            double panelWidth = octagonalPanelWidth(INLET_PLATE_REAR_OUTER_RADIUS * scale);
            float radialTilt = (float) -Math.toDegrees(Math.atan2(deltaRadius, INLET_PLATE_LENGTH));

            for (int side = 0; side < INLET_SIDES; side++) {
                double angle = side * 360.0D / INLET_SIDES;
                // Body panels sit at the mid-length, Z 8. Adding 0.16 to width and length matches
                // the total that expanded(OVERLAY_EXPANSION) adds to a cuboid. The angle is
                // negated and used as the Z rotation.
                panels[index++] = new InletPanel(centerRadius, 8.0D, panelWidth + 0.16D,
                        thickness, panelLength + 0.16D, (float) -angle, radialTilt,
                        InletPanelKind.BODY);
            }

            double frontInnerRadius = INLET_FRONT_INNER_RADIUS * scale;
            double frontOuterRadius = INLET_FRONT_OUTER_RADIUS * scale;
            double frontCenterRadius = (frontInnerRadius + frontOuterRadius) * 0.5D;
            // At scale 1, the front ring spans radius 7.48 to 9.0. That gives a centre radius of
            // 8.24, a radial thickness of 1.52 and a width of 2 * 9 * tan(22.5°) * 1.06 ≈ 7.90.
            double frontThickness = frontOuterRadius - frontInnerRadius;
            double frontWidth = octagonalPanelWidth(frontOuterRadius);
            for (int side = 0; side < INLET_SIDES; side++) {
                double angle = side * 360.0D / INLET_SIDES;
                // For caps, length is a fixed depth along Z of 0.56 pixels and does not change
                // with size. Caps are not tilted.
                panels[index++] = new InletPanel(frontCenterRadius, INLET_FRONT_CENTER_Z,
                        frontWidth + 0.16D, frontThickness + 0.16D,
                        0.56D, (float) -angle, 0.0F, InletPanelKind.FRONT_CAP);
            }

            double rearInnerRadius = INLET_REAR_INNER_RADIUS * scale;
            double rearOuterRadius = INLET_REAR_OUTER_RADIUS * scale;
            double rearCenterRadius = (rearInnerRadius + rearOuterRadius) * 0.5D;
            // At scale 1, the rear ring spans radius 8.95 to 9.95, giving a centre radius of 9.45
            // and a radial thickness of 1.0.
            double rearThickness = rearOuterRadius - rearInnerRadius;
            double rearWidth = octagonalPanelWidth(rearOuterRadius);
            for (int side = 0; side < INLET_SIDES; side++) {
                double angle = side * 360.0D / INLET_SIDES;
                panels[index++] = new InletPanel(rearCenterRadius, INLET_REAR_CENTER_Z,
                        rearWidth + 0.16D, rearThickness + 0.16D,
                        0.56D, (float) -angle, 0.0F, InletPanelKind.REAR_CAP);
            }
            casings[size.ordinal()] = panels;
        }

        return casings;
    }

    private static double octagonalPanelWidth(double outerRadius) {
        // Side length of a regular octagon whose apothem is outerRadius, times the overlap factor.
        // Radius 9.85 gives 2 * 9.85 * 0.41421 * 1.06 ≈ 8.65.
        return 2.0D * outerRadius * Math.tan(Math.PI / INLET_SIDES) * INLET_PANEL_OVERLAP;
    }

    /**
     * Moves to the block's X/Y centre at the panel's Z, turns about Z to the panel's side, pushes
     * out along local Y by the radius, and tilts about X. After that, local Y is the radial
     * direction.
     */
    private static void renderInletPanelSurface(BlockRenderDispatcher dispatcher, BlockState material,
                                                InletPanel panel, InletSurface surface, PoseStack poseStack,
                                                MultiBufferSource bufferSource, int light, int overlay) {
        poseStack.pushPose();
        poseStack.translate(0.5D, 0.5D, panel.centerZ * MODEL_UNIT);
        poseStack.mulPose(Axis.ZP.rotationDegrees(panel.zRotation));
        poseStack.translate(0.0D, panel.centerRadius * MODEL_UNIT, 0.0D);
        poseStack.mulPose(Axis.XP.rotationDegrees(panel.radialTilt));
        switch (surface) {
            // Scaling a unit cube centred on the origin puts its top face at +thickness / 2, the
            // outer side of the panel.
            case OUTER -> poseStack.scale(
                    (float) (panel.width * MODEL_UNIT),
                    (float) (panel.thickness * MODEL_UNIT),
                    (float) (panel.length * MODEL_UNIT));
            case INNER -> {
                poseStack.scale(
                        (float) (panel.width * MODEL_UNIT),
                        (float) (panel.thickness * MODEL_UNIT),
                        (float) (panel.length * MODEL_UNIT));
                // A half-turn about X after scaling moves the top face to -thickness / 2, so it
                // faces the axis. The scale is symmetric about the origin, so the panel keeps the
                // same shape.
                poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));
            }
            case FRONT -> {
                // A -90° turn about X points local +Y toward -Z, so the top face looks forward.
                // Local Z now runs radially, which is why length and thickness trade axes in the
                // scale below.
                poseStack.mulPose(Axis.XP.rotationDegrees(-90.0F));
                poseStack.scale(
                        (float) (panel.width * MODEL_UNIT),
                        (float) (panel.length * MODEL_UNIT),
                        (float) (panel.thickness * MODEL_UNIT));
            }
            case REAR -> {
                // A +90° turn points the top face toward +Z, the rear.
                poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
                poseStack.scale(
                        (float) (panel.width * MODEL_UNIT),
                        (float) (panel.length * MODEL_UNIT),
                        (float) (panel.thickness * MODEL_UNIT));
            }
        }
        // Centres the unit block on the origin, so the rotations and scaling above act about the
        // panel's middle.
        poseStack.translate(-0.5D, -0.5D, -0.5D);
        renderMaterialTopSurface(dispatcher, material, poseStack, bufferSource, light, overlay);
        poseStack.popPose();
    }

    /**
     * Draws only the quads of the material's model that face UP, under the current pose. Inlet
     * panels therefore get a single textured face, not a full box.
     */
    private static void renderMaterialTopSurface(BlockRenderDispatcher dispatcher, BlockState material,
                                                 PoseStack poseStack, MultiBufferSource bufferSource,
                                                 int light, int overlay) {
        BakedModel model = dispatcher.getBlockModel(material);
        ModelData modelData = ModelData.EMPTY;

        // Only the material's top face is drawn; quads are selected by their face direction.
        for (RenderType renderType : model.getRenderTypes(material, RandomSource.create(42L), modelData)) {
            // A fixed seed picks the same model variant on every call.
            RandomSource random = RandomSource.create(42L);
            List<BakedQuad> quads = model.getQuads(material, Direction.UP, random, modelData, renderType);
            if (quads.isEmpty()) {
                // Fallback for models without culled UP quads: filter the unculled quads by direction.
                random.setSeed(42L);
                quads = model.getQuads(material, null, random, modelData, renderType).stream()
                        .filter(quad -> quad.getDirection() == Direction.UP)
                        .toList();
            }
            VertexConsumer consumer = bufferSource.getBuffer(RenderTypeHelper.getEntityRenderType(renderType, false));
            for (BakedQuad quad : quads) {
                // Tinted quads take the block colour with no level or position. Untinted quads use
                // white.
                int color = quad.isTinted()
                        ? Minecraft.getInstance().getBlockColors().getColor(material, null, null, quad.getTintIndex())
                        : 0xFFFFFF;
                // Each RGB byte is unpacked to 0 to 1: for 0x7FB238, red = 0x7F / 255 ≈ 0.498.
                // Alpha is always 1.
                float red = ((color >> 16) & 0xFF) / 255.0F;
                float green = ((color >> 8) & 0xFF) / 255.0F;
                float blue = (color & 0xFF) / 255.0F;
                consumer.putBulkData(poseStack.last(), quad, red, green, blue, 1.0F, light, overlay);
            }
        }
    }

    /**
     * Geometry is built facing SOUTH, which needs no rotation. Callers wrap this in translations
     * so it turns about the block centre.
     */
    private static void rotateToFacing(PoseStack poseStack, Direction facing) {
        // Each case turns the model's +Z onto the facing. For example, a Y rotation of 90 sends
        // (0,0,1) to (1,0,0), east, and an X rotation of 90 sends it to (0,-1,0), down.
        switch (facing) {
            case DOWN -> poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
            case UP -> poseStack.mulPose(Axis.XP.rotationDegrees(270.0F));
            case NORTH -> poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
            case WEST -> poseStack.mulPose(Axis.YP.rotationDegrees(270.0F));
            case EAST -> poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
            default -> {
            }
        }
    }

    private static Cuboid cuboid(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new Cuboid(minX, minY, minZ, maxX, maxY, maxZ, 0.0F);
    }

    private static Cuboid angledCuboid(double minX, double minY, double minZ, double maxX, double maxY,
                                       double maxZ, float zRotation) {
        return new Cuboid(minX, minY, minZ, maxX, maxY, maxZ, zRotation);
    }

    /**
     * Which face of an inlet panel renderInletPanelSurface orients the material's top face toward.
     */
    private enum InletSurface {
        OUTER,
        INNER,
        FRONT,
        REAR
    }

    /**
     * BODY panels draw OUTER and INNER surfaces. FRONT_CAP draws FRONT and REAR_CAP draws REAR.
     */
    private enum InletPanelKind {
        BODY,
        FRONT_CAP,
        REAR_CAP
    }

    /**
     * @param kind    role of the panel, deciding which of its surfaces are rendered
     */
    private record InletPanel(
            double centerRadius,
            double centerZ,
            double width,
            double thickness,
            double length,
            float zRotation,
            float radialTilt,
            InletPanelKind kind) {
    }

    /**
     * An axis-aligned box in pixel coordinates. zRotation, in degrees, turns it about its own
     * centre on the Z axis before it is placed.
     */
    private record Cuboid(double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                          float zRotation) {
        /**
         * Only X and Y are scaled, about the block centre at 8. Z extents and rotation are kept,
         * so casings shrink in cross-section without changing length.
         */
        private Cuboid scaledAroundCenter(double scale) {
            return new Cuboid(
                    8.0D + (minX - 8.0D) * scale,
                    8.0D + (minY - 8.0D) * scale,
                    minZ,
                    8.0D + (maxX - 8.0D) * scale,
                    8.0D + (maxY - 8.0D) * scale,
                    maxZ,
                    zRotation);
        }

        /**
         * Grows every face outward by amount, so each dimension increases by twice amount.
         */
        private Cuboid expanded(double amount) {
            return new Cuboid(
                    minX - amount,
                    minY - amount,
                    minZ - amount,
                    maxX + amount,
                    maxY + amount,
                    maxZ + amount,
                    zRotation);
        }

        /**
         * The centre values are the pivot renderCuboid uses for angled bars.
         */
        private double centerX() {
            return (minX + maxX) / 2.0D;
        }

        private double centerY() {
            return (minY + maxY) / 2.0D;
        }

        private double centerZ() {
            return (minZ + maxZ) / 2.0D;
        }
    }
}
