/*
 * Tests engine assembly and operation in a test world. Parts are placed by hand in a straight
 * line, and clicking a mount under the intake scans the line. The tests then check its status key,
 * part counts, direction, thrust, airflow and fuel use. Covered cases include faulty lines, fuel
 * choice and buffering, a config that lowers demand, a rescan after a part is removed, redstone
 * afterburning, part speeds, exhaust particles, the propeller, goggle lines, save and sync, and
 * copycat casing. Most tests build the six-part turbofan from x 5 west to x 0 at y 64, with the
 * mount at x 5, y 63.
 */
package com.nordalix.morepropulsion;

import static com.nordalix.morepropulsion.MorePropulsion.*;
import static org.junit.jupiter.api.Assertions.*;

import com.nordalix.morepropulsion.content.casing.CopycatCasingMaterial;
import com.nordalix.morepropulsion.content.engine.AfterburnerBlock;
import com.nordalix.morepropulsion.content.engine.EngineMountBlockEntity;
import com.nordalix.morepropulsion.content.engine.EngineNozzleBlockEntity;
import com.nordalix.morepropulsion.content.kinetics.EngineShaftBlockEntity;
import dev.ryanhcode.sable.api.block.propeller.BlockEntityPropeller;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EngineTest {
    /**
     * Prefix of the translation keys the mount returns as its status.
     */
    private static final String STATUS = "morepropulsion.engine_mount.status.";
    /**
     * Where engine() puts the mount: under the intake at x 5.
     */
    private static final BlockPos MOUNT = new BlockPos(5, 63, 0);
    /**
     * The fifth part of the standard turbofan line, the afterburner.
     */
    private static final BlockPos AFTERBURNER_POS = new BlockPos(1, 64, 0);

    private final TestWorld world = new TestWorld();

    /** Builds the parts by hand out of a wall at x 6, from the intake at x 5 towards the exhaust (west), with a mount under the intake, and clicks it. */
    static EngineMountBlockEntity engine(final TestWorld world, final int y, final Supplier<?>... parts) {
        world.place(new BlockPos(6, y, 0), Blocks.STONE, Direction.UP);
        // The player's yaw decides which way placed parts face; with -90 the line runs west, as
        // the later assertions expect.
        world.player.setYRot(-90.0F);
        return build(world, new BlockPos(6, y, 0), Direction.WEST, Direction.DOWN, parts);
    }

    /** Places the first part against the clicked face, each next one against the end of the last, then the mount (unless one is there) on the intake's mountSide, and clicks it. */
    static EngineMountBlockEntity build(final TestWorld world, final BlockPos clicked, final Direction face, final Direction mountSide, final Supplier<?>... parts) {
        BlockPos against = clicked;
        Direction end = face;
        for (final Supplier<?> part : parts) {
            against = world.placeByHand(against, end, (Block) part.get());
            // Each part's FACING is the face the next part is placed against, so the line follows
            // whichever way each part turned.
            end = world.level.getBlockState(against).getValue(BlockStateProperties.FACING);
        }
        final BlockPos intake = clicked.relative(face);
        // Any block entity already under the intake is clicked as the mount instead of a new one
        // being placed. This lets a test place its own mount first.
        final BlockPos mount = world.level.getBlockEntity(intake.relative(mountSide)) != null ? intake.relative(mountSide)
                : world.placeByHand(intake, mountSide, ENGINE_MOUNT.get());
        world.click(mount);
        return (EngineMountBlockEntity) world.level.getBlockEntity(mount);
    }

    /**
     * The standard layout at y 64 in this test's own world.
     */
    private EngineMountBlockEntity engine(final Supplier<?>... parts) {
        return engine(this.world, 64, parts);
    }

    /**
     * The full six-part turbofan, intake first; engine() lays it from the inlet at x 5 to the
     * nozzle at x 0.
     */
    private static Supplier<?>[] turbofan() {
        return new Supplier<?>[]{ENGINE_INLET, COMPRESSOR, COMBUSTION_CHAMBER, TURBINE, AFTERBURNER, ENGINE_NOZZLE};
    }

    /**
     * Offers fluid through the mount's top face and returns how much it accepted, where 0 means
     * refused.
     */
    private static int fill(final TestWorld world, final BlockPos mount, final Fluid fluid, final int amount) {
        final IFluidHandler handler = world.level.getCapability(Capabilities.FluidHandler.BLOCK, mount, Direction.UP);
        return handler.fill(new FluidStack(fluid, amount), IFluidHandler.FluidAction.EXECUTE);
    }

    /** Pipes kerosene in every tick, as a pump would. */
    static EngineMountBlockEntity run(final TestWorld world, final EngineMountBlockEntity mount, final int ticks) {
        for (int i = 0; i < ticks; i++) {
            fill(world, mount.getBlockPos(), KEROSENE.get(), 1000);
            world.tick(1);
        }
        return mount;
    }

    /**
     * Builds the line, then fuels it for 40 ticks so it is running when checked.
     */
    private EngineMountBlockEntity running(final Supplier<?>... parts) {
        return run(this.world, engine(parts), 40);
    }

    /**
     * Uses a fresh world per call, so the faulty lines never share blocks.
     */
    private static String status(final Supplier<?>... parts) {
        return engine(new TestWorld(), 64, parts).getStatus();
    }

    @Test
    void aPlayerBuildsALineFromItsIntakeOnTheGroundOrUpwards() {
        // Pitch 30 lays the line along the ground (west) and pitch 90 lays it straight up. The
        // flow direction must match both the mount's direction and the FACING of the sixth part,
        // five blocks from the first.
        for (final float pitch : new float[]{30.0F, 90.0F}) {
            final TestWorld world = new TestWorld();
            world.place(new BlockPos(0, 63, 0), Blocks.STONE, Direction.UP);
            world.player.setYRot(90.0F);
            world.player.setXRot(pitch);
            final EngineMountBlockEntity mount = build(world, new BlockPos(0, 63, 0), Direction.UP, Direction.NORTH, turbofan());
            final Direction flow = pitch < 45.0F ? Direction.WEST : Direction.UP;
            assertEquals(STATUS + "assembled", mount.getStatus());
            assertEquals(flow, mount.getBlockDirection());
            assertEquals(flow, world.level.getBlockState(new BlockPos(0, 64, 0).relative(flow, 5)).getValue(BlockStateProperties.FACING));
        }
    }

    @Test
    void aTurnedOrMirroredStructureTurnsEachPartWithIt() {
        for (final Supplier<?> part : List.of(ENGINE_INLET, AFTERBURNER, ENGINE_NOZZLE, ENGINE_MOUNT)) {
            // Each directional part must keep FACING right under structure rotation and mirroring:
            // east turned clockwise becomes south, and mirrored front to back becomes west.
            final BlockState east = ((Block) part.get()).defaultBlockState().setValue(BlockStateProperties.FACING, Direction.EAST);
            assertEquals(Direction.SOUTH, east.rotate(Rotation.CLOCKWISE_90).getValue(BlockStateProperties.FACING));
            assertEquals(Direction.WEST, east.mirror(Mirror.FRONT_BACK).getValue(BlockStateProperties.FACING));
        }
    }

    @Test
    void rightClickAssemblesALineAndShowsTheStatus() {
        final EngineMountBlockEntity mount = engine(turbofan());
        assertTrue(mount.isAssembled());
        assertEquals(STATUS + "assembled", mount.getStatus());
        // The click also sends the translated status to the player.
        assertEquals(Component.translatable(STATUS + "assembled").getString(), this.world.player.lastClientMessage.getString());
        assertEquals(List.of(1, 1, 1, 1, 1, 1), List.of(mount.getInletCount(), mount.getCompressorCount(), mount.getCombustionChamberCount(),
                mount.getTurbineCount(), mount.getAfterburnerCount(), mount.getNozzleCount()));
        // One of each part gives an engine flow of exactly 1.0.
        assertEquals(1.0, mount.getEngineFlow(), 1e-9);
        assertEquals(Direction.WEST, mount.getBlockDirection());
    }

    @Test
    void aTurbojetNeedsNoTurbine() {
        final EngineMountBlockEntity mount = engine(TURBOJET_COMPRESSOR, TURBOJET_COMBUSTION_CHAMBER, TURBOJET_ENGINE_NOZZLE);
        assertTrue(mount.isAssembled());
        // A compressor, chamber and nozzle from the turbojet family assemble with a turbine count
        // of 0.
        assertEquals(0, mount.getTurbineCount());
    }

    @Test
    void eachFaultyLineGivesItsOwnStatus() {
        // A compressor after the nozzle is out of order.
        assertEquals(STATUS + "wrong_order", status(COMPRESSOR, COMBUSTION_CHAMBER, TURBINE, ENGINE_NOZZLE, COMPRESSOR));
        // A turbojet chamber between turbofan parts mixes families.
        assertEquals(STATUS + "mixed_families", status(COMPRESSOR, TURBOJET_COMBUSTION_CHAMBER, TURBINE));
        assertEquals(STATUS + "missing_compressor", status(COMBUSTION_CHAMBER, TURBINE));
        assertEquals(STATUS + "missing_combustion_chamber", status(COMPRESSOR, TURBINE));
        assertEquals(STATUS + "missing_turbine", status(COMPRESSOR, COMBUSTION_CHAMBER, ENGINE_NOZZLE));
        // A mount with no parts reports no_component.
        assertEquals(STATUS + "no_component", status());
        final TestWorld upwards = new TestWorld();
        upwards.place(new BlockPos(0, 63, 0), Blocks.STONE, Direction.UP);
        upwards.player.setXRot(90.0F);
        // The same missing-chamber check holds for a vertical line.
        assertEquals(STATUS + "missing_combustion_chamber", build(upwards, new BlockPos(0, 63, 0), Direction.UP, Direction.NORTH, COMPRESSOR, TURBINE).getStatus());

        // A chamber at x 3 facing north continues the two-compressor line but points the wrong
        // way, which gives misaligned.
        this.world.place(new BlockPos(3, 64, 0), COMBUSTION_CHAMBER.get(), Direction.NORTH);
        assertEquals(STATUS + "misaligned", engine(COMPRESSOR, COMPRESSOR).getStatus());

        // A second mount, clicked after the turbofan line has been assembled by the first, reports
        // already_mounted.
        final BlockPos second = new BlockPos(2, 63, 0);
        this.world.place(second, ENGINE_MOUNT.get(), Direction.UP);
        engine(turbofan());
        this.world.click(second);
        assertEquals(STATUS + "already_mounted", ((EngineMountBlockEntity) this.world.level.getBlockEntity(second)).getStatus());
    }

    @Test
    void pipedFuelRunsTheEngineUntilTheSupplyStops() {
        final EngineMountBlockEntity mount = running(turbofan());
        assertTrue(mount.isActive());
        assertEquals(STATUS + "running", mount.getStatus());
        assertTrue(mount.getThrust() > 0 && mount.getAirflow() > 0);

        // After 40 unfed ticks the status turns to needs_fuel and thrust drops to exactly 0.
        this.world.tick(40);
        assertEquals(STATUS + "needs_fuel", mount.getStatus());
        assertEquals(0.0, mount.getThrust());
    }

    @Test
    void aDemandUnderOneUnitPerBufferStillTakesFuel(@TempDir final Path dir) throws Exception {
        final Path file = dir.resolve("morepropulsion-server.toml");
        // A demand multiplier of 0.1 pushes demand below one unit per buffer, and the engine must
        // still run.
        Files.writeString(file, "[turbofan]\nfuel_demand_multiplier = 0.1\n");
        try {
            TestWorld.HOST.loadServerConfig(file);
            assertEquals(STATUS + "running", running(COMPRESSOR, COMBUSTION_CHAMBER, TURBINE).getStatus());
        } finally {
            TestWorld.HOST.loadServerConfig(TestWorld.CONFIG);
        }
    }

    @Test
    void onlyOneKnownFuelIsTakenAtATime() {
        this.world.place(MOUNT, ENGINE_MOUNT.get(), Direction.UP);
        // Before assembly, the mount accepts no fluid.
        assertEquals(0, fill(this.world, MOUNT, KEROSENE.get(), 1000), "an unassembled mount takes nothing");
        final EngineMountBlockEntity mount = engine(turbofan());
        // Water is refused and lava is accepted. While lava is buffered, kerosene is refused.
        assertEquals(0, fill(this.world, MOUNT, Fluids.WATER, 1000));
        assertTrue(fill(this.world, MOUNT, Fluids.LAVA, 1000) > 0);
        assertEquals(0, fill(this.world, MOUNT, KEROSENE.get(), 1000), "lava is still buffered");
        for (int i = 0; i < 40; i++) {
            fill(this.world, MOUNT, Fluids.LAVA, 1000);
            this.world.tick(1);
        }
        final double lavaThrust = mount.getThrust();
        this.world.tick(40);
        // After 40 unfed ticks, running on kerosene for 40 ticks must give three times the lava
        // thrust, to within a millionth.
        assertEquals(3.0 * lavaThrust, run(this.world, mount, 40).getThrust(), lavaThrust * 1e-6);
    }

    @Test
    void thrustAndAirflowRiseByFamilySizeAndInlet() {
        // Each engine gets its own EngineTest and so its own world, because all of them are built
        // at the same spot.
        final EngineMountBlockEntity fan = new EngineTest().running(COMPRESSOR, COMBUSTION_CHAMBER, TURBINE);
        final EngineMountBlockEntity jet = new EngineTest().running(TURBOJET_COMPRESSOR, TURBOJET_COMBUSTION_CHAMBER);
        final EngineMountBlockEntity large = new EngineTest().running(LARGE_COMPRESSOR, LARGE_COMBUSTION_CHAMBER, LARGE_TURBINE);
        final EngineMountBlockEntity inlet = new EngineTest().running(ENGINE_INLET, COMPRESSOR, COMBUSTION_CHAMBER, TURBINE);
        assertTrue(jet.getThrust() > fan.getThrust() && jet.getAirflow() > fan.getAirflow());
        assertTrue(large.getThrust() > fan.getThrust() && large.getAirflow() > fan.getAirflow());
        assertTrue(inlet.getAirflow() > fan.getAirflow());
        // An inlet raises airflow but leaves thrust unchanged.
        assertEquals(fan.getThrust(), inlet.getThrust(), 1e-6);
    }

    @Test
    void removingAPartUnassemblesOnTheNextScan() {
        final EngineMountBlockEntity mount = running(turbofan());
        // x 3 holds the combustion chamber.
        this.world.level.removeBlock(new BlockPos(3, 64, 0), false);
        // After 21 ticks the mount has rescanned and lost its assembly.
        this.world.tick(21);
        assertFalse(mount.isAssembled());
        assertEquals(STATUS + "missing_combustion_chamber", mount.getStatus());
    }

    @Test
    void redstoneOnAnAfterburnerStageRunsItAfterburning() {
        final EngineMountBlockEntity mount = running(turbofan());
        final double dryThrust = mount.getThrust(), dryFuel = mount.getFuelPerSecond();
        // A redstone block north of the afterburner at x 1 powers it.
        final BlockPos redstone = AFTERBURNER_POS.relative(Direction.NORTH);
        this.world.level.setBlockAndUpdate(redstone, Blocks.REDSTONE_BLOCK.defaultBlockState());
        assertTrue(this.world.level.getBlockState(AFTERBURNER_POS).getValue(AfterburnerBlock.POWERED));
        assertEquals(12, this.world.level.getBlockState(AFTERBURNER_POS).getLightEmission());
        run(this.world, mount, 40);
        assertTrue(mount.isAfterburning());
        assertEquals(STATUS + "running_afterburner", mount.getStatus());
        // Afterburning gives about 1.45 times the dry thrust, within 1%, and exactly 1.6 times the
        // dry fuel rate.
        assertEquals(dryThrust * 1.45, mount.getThrust(), dryThrust * 0.01);
        assertEquals(dryFuel * 1.6, mount.getFuelPerSecond(), 1e-6);
        final BlockEntity afterburner = this.world.level.getBlockEntity(AFTERBURNER_POS);
        // The afterburner's update tag carries a positive ReheatPower.
        assertTrue(afterburner.getUpdateTag(this.world.level.registryAccess()).getFloat("ReheatPower") > 0);

        this.world.level.removeBlock(redstone, false);
        assertFalse(this.world.level.getBlockState(AFTERBURNER_POS).getValue(AfterburnerBlock.POWERED));
        assertEquals(0, this.world.level.getBlockState(AFTERBURNER_POS).getLightEmission());
        // Removing the redstone brings thrust back to the dry value after 40 more ticks.
        run(this.world, mount, 40);
        assertFalse(mount.isAfterburning());
        assertEquals(dryThrust, mount.getThrust(), dryThrust * 0.01);
    }

    @Test
    void aRunningEngineDrivesItsPartsAndExhaust() {
        final EngineMountBlockEntity mount = running(turbofan());
        // The compressor is at x 4 and the turbine at x 2.
        final float compressor = ((EngineShaftBlockEntity) this.world.level.getBlockEntity(new BlockPos(4, 64, 0))).getEngineVisualSpeed();
        final float turbine = ((EngineShaftBlockEntity) this.world.level.getBlockEntity(new BlockPos(2, 64, 0))).getEngineVisualSpeed();
        assertNotEquals(0.0F, compressor);
        // The turbine spins at the compressor's visual speed, but in the opposite direction.
        assertEquals(-compressor, turbine);
        assertTrue(((EngineNozzleBlockEntity) this.world.level.getBlockEntity(new BlockPos(0, 64, 0))).hasEngineGlow());
        final List<Object> types = new ArrayList<>();
        ((net.minecraft.server.level.ServerLevel) this.world.level).sentParticles.forEach(call -> types.add(call.particle().getType()));
        assertTrue(types.contains(ENGINE_EXHAUST.get()) && types.contains(ENGINE_EXHAUST_CORE.get()));
        // The air current blows west along the line with a positive reach.
        assertEquals(Direction.WEST, mount.getAirCurrent().direction);
        assertTrue(mount.getAirCurrent().maxDistance > 0);
    }

    @Test
    void thePropellerHandsThrustToThePhysicsHost() {
        final EngineMountBlockEntity mount = running(turbofan());
        final BlockEntityPropeller propeller = mount.getPropeller();
        // The propeller reports the mount's direction, thrust, airflow and level, but sits at x 3,
        // the combustion chamber's position.
        assertEquals(Direction.WEST, propeller.getBlockDirection());
        assertEquals(mount.getThrust(), propeller.getThrust());
        assertEquals(mount.getAirflow(), propeller.getAirflow());
        assertTrue(propeller.isActive());
        assertSame(this.world.level, propeller.getLevel());
        assertEquals(new BlockPos(3, 64, 0), propeller.getBlockPos());

        final TestWorld high = new TestWorld();
        // Engines built at y 300 and fuelled for one tick. The turbofan sees lower pressure than
        // at y 64, and below 1. The turbojet's pressure is the turbofan's raised to 0.6; 0.5, for
        // example, would give about 0.66.
        final double fan = run(high, engine(high, 300, COMPRESSOR, COMBUSTION_CHAMBER, TURBINE), 1).getPropeller().getCurrentAirPressure();
        final TestWorld highJet = new TestWorld();
        final double jet = run(highJet, engine(highJet, 300, TURBOJET_COMPRESSOR, TURBOJET_COMBUSTION_CHAMBER), 1).getPropeller().getCurrentAirPressure();
        assertTrue(fan < propeller.getCurrentAirPressure() && fan < 1.0);
        assertEquals(Math.pow(fan, 0.6), jet, 1e-9);
    }

    @Test
    void gogglesDescribeTheEngine() {
        final List<Component> idle = new ArrayList<>();
        this.world.place(MOUNT, ENGINE_MOUNT.get(), Direction.UP);
        ((EngineMountBlockEntity) this.world.level.getBlockEntity(MOUNT)).addToGoggleTooltip(idle, false);
        // An unassembled mount shows two goggle lines.
        assertEquals(2, idle.size());

        final List<Component> lines = new ArrayList<>();
        running(turbofan()).addToGoggleTooltip(lines, false);
        // A running turbofan shows seven lines, the last holding the thrust to one decimal in the
        // root locale.
        assertEquals(7, lines.size());
        assertTrue(lines.get(6).getString().contains(String.format(java.util.Locale.ROOT, "%.1f", ((EngineMountBlockEntity) this.world.level.getBlockEntity(MOUNT)).getThrust())));
    }

    @Test
    void theMountAndACasedPartKeepTheirStateThroughSavesAndUpdates() {
        final EngineMountBlockEntity mount = running(turbofan());
        final var registries = this.world.level.registryAccess();
        final EngineMountBlockEntity loaded = new EngineMountBlockEntity(MOUNT, mount.getBlockState());
        loaded.loadWithComponents(mount.saveWithoutMetadata(registries), registries);
        final EngineMountBlockEntity synced = new EngineMountBlockEntity(MOUNT, mount.getBlockState());
        synced.handleUpdateTag(mount.getUpdateTag(registries), registries);
        // Both paths, a full save and load and a client update tag, must reproduce status, flow,
        // direction and centre.
        for (final EngineMountBlockEntity copy : List.of(loaded, synced)) {
            assertEquals(mount.getStatus(), copy.getStatus());
            assertEquals(mount.getEngineFlow(), copy.getEngineFlow());
            assertEquals(mount.getBlockDirection(), copy.getBlockDirection());
            assertEquals(mount.getEngineCenter(), copy.getEngineCenter());
        }

        final BlockPos compressorPos = new BlockPos(4, 64, 0);
        // Cases the compressor at x 4 in stone, then checks that the casing survives both a load
        // and an update tag into a fresh block entity.
        this.world.clickWith(compressorPos, new ItemStack(Items.STONE));
        final EngineShaftBlockEntity compressor = (EngineShaftBlockEntity) this.world.level.getBlockEntity(compressorPos);
        final EngineShaftBlockEntity copy = (EngineShaftBlockEntity) COMPRESSOR_BLOCK_ENTITY.get().create(compressorPos, compressor.getBlockState());
        copy.loadWithComponents(compressor.saveWithoutMetadata(registries), registries);
        assertSame(Blocks.STONE.defaultBlockState(), copy.getCasingMaterial());
        copy.handleUpdateTag(compressor.getUpdateTag(registries), registries);
        assertSame(Blocks.STONE.defaultBlockState(), copy.getCasingMaterial());
    }

    @Test
    void aPartTakesAHeldBlockAsItsCasing() {
        engine(turbofan());
        // Each of the six parts from x 0 to x 5 must ignore coal and take stone as its casing,
        // using up one item. It must not take a second stone while already cased in stone.
        for (int x = 0; x <= 5; x++) {
            final BlockPos pos = new BlockPos(x, 64, 0);
            final ItemStack coal = new ItemStack(Items.COAL);
            assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, this.world.clickWith(pos, coal));
            assertNull(casing(pos));
            final ItemStack stone = new ItemStack(Items.STONE, 2);
            assertEquals(ItemInteractionResult.SUCCESS, this.world.clickWith(pos, stone));
            assertSame(Blocks.STONE.defaultBlockState(), casing(pos), "part at x " + x);
            assertEquals(1, stone.getCount());
            this.world.clickWith(pos, stone);
            assertEquals(1, stone.getCount(), "already cased in stone");
        }
    }

    /**
     * Reads the casing back from the saved tag, so the check covers what is persisted; null means
     * no casing.
     */
    private BlockState casing(final BlockPos pos) {
        final var registries = this.world.level.registryAccess();
        return CopycatCasingMaterial.read(this.world.level.getBlockEntity(pos).saveWithoutMetadata(registries), registries);
    }
}
