/*
 * Scripts and registers two Ponder scenes: one for putting together a jet engine line and one for
 * making kerosene with a centrifuge. register attaches the engine storyboard to every id in
 * ENGINE_COMPONENTS under the jet-engine tag, and attaches the centrifuge storyboard to the single
 * centrifuge id. Each scene method wraps the plain builder in a CreateSceneBuilder and stops the
 * kinetic blocks before revealing anything. It then shows sections one at a time, separated by
 * idle ticks. Results are shown by calling block-entity methods directly rather than by simulating
 * play, and each scene ends with markAsFinished.
 */
package com.nordalix.morepropulsion.content.ponder;

import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;
import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.content.engine.AfterburnerBlock;
import com.nordalix.morepropulsion.content.engine.EngineInletBlock;
import com.nordalix.morepropulsion.content.engine.EngineMountBlockEntity;
import com.nordalix.morepropulsion.content.engine.EngineNozzleBlock;
import com.nordalix.morepropulsion.content.engine.NozzleExhaustParticleOptions;
import com.nordalix.morepropulsion.content.kinetics.CentrifugeBlockEntity;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public final class MorePropulsionPonderScenes {

    /**
     * Holds 37 ids: the mount, then four sizes each of nine component kinds. All of them open the
     * same assembly scene, so the scene must read sensibly no matter which component the player
     * looked up.
     */
    public static final ResourceLocation[] ENGINE_COMPONENTS = {
            id("engine_mount"),
            id("small_engine_inlet"), id("engine_inlet"), id("large_engine_inlet"), id("monstrous_engine_inlet"),
            id("small_compressor"), id("compressor"), id("large_compressor"), id("monstrous_compressor"),
            id("small_combustion_chamber"), id("combustion_chamber"),
            id("large_combustion_chamber"), id("monstrous_combustion_chamber"),
            id("small_turbine"), id("turbine"), id("large_turbine"), id("monstrous_turbine"),
            id("small_afterburner"), id("afterburner"), id("large_afterburner"), id("monstrous_afterburner"),
            id("small_engine_nozzle"), id("engine_nozzle"), id("large_engine_nozzle"), id("monstrous_engine_nozzle"),
            id("small_turbojet_compressor"), id("turbojet_compressor"),
            id("large_turbojet_compressor"), id("monstrous_turbojet_compressor"),
            id("small_turbojet_combustion_chamber"), id("turbojet_combustion_chamber"),
            id("large_turbojet_combustion_chamber"), id("monstrous_turbojet_combustion_chamber"),
            id("small_turbojet_engine_nozzle"), id("turbojet_engine_nozzle"),
            id("large_turbojet_engine_nozzle"), id("monstrous_turbojet_engine_nozzle")
    };

    /**
     * The class holds only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private MorePropulsionPonderScenes() {
    }

    /**
     * The first argument of addStoryBoard names the schematic that Ponder loads as the scene's
     * starting world. The method reference supplies the script that runs on top of that world.
     */
    public static void register(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        helper.forComponents(ENGINE_COMPONENTS)
                .addStoryBoard("engine/assembly", MorePropulsionPonderScenes::assembleEngine, MorePropulsionPonderTags.JET_ENGINES);
        helper.forComponents(id("centrifuge"))
                .addStoryBoard("centrifuge/setup", MorePropulsionPonderScenes::centrifugeSetup, MorePropulsionPonderTags.FUEL_PROCESSING);
    }

    /**
     * Builds the engine along +x in the order the text describes, then assembles it through the
     * mount's block entity. After that it adds fuel, spins the core and fires the powered
     * afterburner.
     */
    private static void assembleEngine(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("engine_assembly", "Assembling a Jet Engine");
        scene.configureBasePlate(0, 0, 8);
        scene.scaleSceneView(0.82f);

        // The engine runs along x from 1 (inlet) to 6 (nozzle) at y 1, z 3. The mount sits at y 2
        // above the compressor. The tank and pipe sit one step north at z 2, so the pipe's south
        // face touches the mount.
        BlockPos mount = util.grid().at(2, 2, 3);
        BlockPos inlet = util.grid().at(1, 1, 3);
        BlockPos compressor = util.grid().at(2, 1, 3);
        BlockPos chamber = util.grid().at(3, 1, 3);
        BlockPos turbine = util.grid().at(4, 1, 3);
        BlockPos afterburner = util.grid().at(5, 1, 3);
        BlockPos nozzle = util.grid().at(6, 1, 3);
        BlockPos tank = util.grid().at(1, 2, 2);
        BlockPos pipe = util.grid().at(2, 2, 2);

        Selection mountSelection = util.select().position(mount);
        Selection inletSelection = util.select().position(inlet);
        Selection compressorSelection = util.select().position(compressor);
        Selection chamberSelection = util.select().position(chamber);
        Selection turbineSelection = util.select().position(turbine);
        Selection afterburnerSelection = util.select().position(afterburner);
        Selection nozzleSelection = util.select().position(nozzle);
        // fromTo spans x 2 to 4, so the chamber between compressor and turbine also receives every
        // speed set on this selection.
        Selection rotatingLine = util.select().fromTo(compressor, turbine);
        Selection engineLine = util.select().fromTo(inlet, nozzle);
        Selection fuelFeed = util.select().position(tank).add(util.select().position(pipe));

        // Orient the inlet, afterburner and nozzle along the engine line.
        scene.world().setBlock(inlet,
                MorePropulsion.ENGINE_INLET.get()
                        .defaultBlockState()
                        .setValue(EngineInletBlock.FACING, Direction.EAST),
                false);
        // The afterburner starts unpowered and faces east like the other parts. The false flag
        // means no block-change particles play here, while the later swap to the powered state
        // passes true.
        scene.world().setBlock(afterburner,
                MorePropulsion.AFTERBURNER.get()
                        .defaultBlockState()
                        .setValue(AfterburnerBlock.FACING, Direction.EAST),
                false);
        scene.world().setBlock(nozzle,
                MorePropulsion.ENGINE_NOZZLE.get()
                        .defaultBlockState()
                        .setValue(EngineNozzleBlock.FACING, Direction.EAST),
                false);
        // Holds the core still until the engine has been assembled and fuelled, where it is set to
        // 96.
        scene.world().setKineticSpeed(rotatingLine, 0);

        scene.showBasePlate();
        scene.idle(10);
        // Each part is revealed on its own, with Direction.WEST as the direction of its entry
        // animation.
        scene.world().showSection(inletSelection, Direction.WEST);
        scene.idle(25);
        // Each caption is followed by a slightly longer idle, here 65 then 70 ticks. The extra 5
        // to 10 ticks let each outline clear before the next block appears.
        scene.overlay().showOutlineWithText(inletSelection, 65).colored(PonderPalette.INPUT)
                .text("An optional Shock-Cone Engine Inlet improves pressure recovery, helping the engine retain more thrust and efficiency at high speed.")
                .placeNearTarget();
        scene.idle(70);

        scene.world().showSection(compressorSelection, Direction.WEST);
        scene.idle(25);
        scene.overlay().showOutlineWithText(compressorSelection, 55).colored(PonderPalette.INPUT)
                .text("Compressors follow the inlet and begin the powered engine stages.")
                .placeNearTarget();
        scene.idle(60);

        scene.world().showSection(chamberSelection, Direction.WEST);
        scene.idle(25);
        scene.overlay().showOutlineWithText(chamberSelection, 55).colored(PonderPalette.BLUE)
                .text("Combustion Chambers go after the compressor.")
                .placeNearTarget();
        scene.idle(60);

        scene.world().showSection(turbineSelection, Direction.WEST);
        scene.idle(25);
        scene.overlay().showOutlineWithText(turbineSelection, 70).colored(PonderPalette.OUTPUT)
                .text("Turbines follow the combustion chamber on the exhaust side.")
                .placeNearTarget();
        scene.idle(75);

        scene.world().showSection(afterburnerSelection, Direction.WEST);
        scene.idle(25);
        scene.overlay().showOutlineWithText(afterburnerSelection, 80).colored(PonderPalette.RED)
                .text("An optional Afterburner follows the turbine. Apply redstone power to trade more fuel for much more thrust.")
                .placeNearTarget();
        scene.idle(85);

        scene.world().showSection(nozzleSelection, Direction.WEST);
        scene.idle(25);
        scene.overlay().showOutlineWithText(nozzleSelection, 75).colored(PonderPalette.OUTPUT)
                .text("An optional Engine Nozzle follows the afterburner and forms the exhaust outlet.")
                .placeNearTarget();
        scene.idle(85);

        // The mount comes in last and from above, after the line beneath it is complete.
        scene.world().showSection(mountSelection, Direction.DOWN);
        scene.idle(25);
        // The caption points at the mount's bottom face, the side the text calls its socket.
        scene.overlay().showText(75)
                .text("Place the Engine Mount on top, with its socket facing down into the engine.")
                .placeNearTarget()
                .pointAt(util.vector().blockSurface(mount, Direction.DOWN));
        scene.idle(80);

        // The green line joins the inlet centre at x 1.5 to the nozzle centre at x 6.5. It lasts
        // 60 ticks, inside the following caption's 80.
        scene.overlay().showLine(PonderPalette.GREEN,
                util.vector().centerOf(inlet),
                util.vector().centerOf(nozzle),
                60);
        scene.overlay().showText(80)
                .text("The mount can touch any component, but the line order is inlet, compressor, chamber, turbine, afterburner, then nozzle.")
                .placeNearTarget()
                .pointAt(util.vector().centerOf(chamber));
        scene.idle(90);

        // Interact directly with the mount block entity.
        scene.overlay().showControls(util.vector().blockSurface(mount, Direction.UP), Pointing.DOWN, 45)
                .rightClick();
        scene.idle(12);
        // Assembly is run by calling assembleFromInteraction on the block entity itself instead of
        // simulating a player's click.
        scene.world().modifyBlockEntity(mount, EngineMountBlockEntity.class,
                EngineMountBlockEntity::assembleFromInteraction);
        scene.effects().indicateSuccess(mount);
        scene.overlay().showText(70)
                .text("Right click the Engine Mount with an empty hand to assemble the engine.")
                .placeNearTarget()
                .pointAt(util.vector().topOf(mount));
        scene.idle(80);

        // Fuel is introduced only after assembly.
        scene.world().showSection(fuelFeed, Direction.DOWN);
        // The bucket shown is the kerosene bucket's default stack. It is only an icon here and
        // does not change the tank's contents.
        scene.overlay().showControls(util.vector().topOf(tank), Pointing.DOWN, 50).rightClick()
                .withItem(MorePropulsion.KEROSENE_BUCKET.get().getDefaultInstance());
        scene.overlay().showText(80)
                .text("Connect fuel pipes to the mount. Kerosene feeds the assembled engine as it runs.")
                .placeNearTarget()
                .pointAt(util.vector().blockSurface(pipe, Direction.SOUTH));
        scene.idle(90);

        // Spin the core, power the afterburner and emit the exhaust plume.
        scene.world().setKineticSpeed(rotatingLine, 96);
        scene.effects().rotationDirectionIndicator(compressor);
        scene.effects().rotationDirectionIndicator(turbine);
        // defaultBlockState resets every property, so FACING must be set to east again along with
        // POWERED. Otherwise the swapped block would turn away from the line.
        scene.world().setBlock(afterburner,
                MorePropulsion.AFTERBURNER.get()
                        .defaultBlockState()
                        .setValue(AfterburnerBlock.FACING, Direction.EAST)
                        .setValue(AfterburnerBlock.POWERED, true),
                true);
        scene.effects().indicateSuccess(afterburner);
        // The nozzle at x 6 has its east face at x 7.0, so the plume starts at x 7.35. The red
        // line then runs 3.3 blocks further, to x 10.65.
        Vec3 exhaust = util.vector().blockSurface(nozzle, Direction.EAST).add(0.35, 0, 0);
        // The emitter spawns one exhaust particle per cycle for 60 cycles, each moving 0.55 along
        // +x, so the plume streams away from the nozzle face.
        scene.effects().emitParticles(exhaust,
                scene.effects().simpleParticleEmitter(
                        new NozzleExhaustParticleOptions(
                                MorePropulsion.TURBOJET_EXHAUST.get(), 1.0f),
                        new Vec3(0.55, 0, 0)),
                1, 60);
        // The red line lasts 80 ticks and the caption 90, and both finish within the 100-tick idle
        // that follows.
        scene.overlay().showLine(PonderPalette.RED, exhaust, exhaust.add(3.3, 0, 0), 80);
        scene.overlay().showText(90)
                .text("A powered afterburner consumes 60% more fuel for 45% more thrust and a longer, hotter exhaust plume.")
                .placeNearTarget()
                .pointAt(exhaust);
        scene.idle(100);
        // Marks the scene as complete once the final idle has passed.
        scene.markAsFinished();
    }

    /**
     * Reveals a centrifuge with a crank-driven gear pair below it and then adds coal through its
     * block entity. It then shows a pumped output line to a tank and finally fills the tank to
     * show the gathered kerosene.
     */
    private static void centrifugeSetup(SceneBuilder builder, SceneBuildingUtil util) {
        CreateSceneBuilder scene = new CreateSceneBuilder(builder);
        scene.title("centrifuge_setup", "Processing Kerosene with a Centrifuge");
        scene.configureBasePlate(0, 0, 8);
        scene.scaleSceneView(0.78f);
        scene.setSceneOffsetY(-1f);

        // The centrifuge at y 2 has its driven cog directly below, which matches the text's
        // bottom-only power input. The drive cog and crank sit one step west. The outlet pipe is
        // directly above, and the pump, tank pipe and tank run north from it along z. The pump's
        // cog and crank sit west of the pump.
        BlockPos centrifuge = util.grid().at(4, 2, 4);
        BlockPos drivenCog = util.grid().at(4, 1, 4);
        BlockPos driveCog = util.grid().at(3, 1, 4);
        BlockPos driveCrank = util.grid().at(3, 2, 4);
        BlockPos outletPipe = util.grid().at(4, 3, 4);
        BlockPos pump = util.grid().at(4, 3, 3);
        BlockPos tankPipe = util.grid().at(4, 3, 2);
        BlockPos tank = util.grid().at(4, 2, 2);
        BlockPos pumpCog = util.grid().at(3, 3, 3);
        BlockPos pumpCrank = util.grid().at(3, 3, 2);

        Selection centrifugeSelection = util.select().position(centrifuge);
        // Groups the three drive blocks so they appear in a single reveal step.
        Selection lowerDrive = util.select().position(drivenCog)
                .add(util.select().position(driveCog))
                .add(util.select().position(driveCrank));
        // copy() keeps centrifugeSelection unchanged. Without it, add would also grow the
        // selection outlined below.
        Selection centrifugeKinetics = centrifugeSelection.copy().add(
                util.select().position(drivenCog));
        // The drive cog and crank are kept apart from the driven cog because meshed cogs turn in
        // opposite directions and need speeds of opposite sign.
        Selection crankKinetics = util.select().position(driveCog)
                .add(util.select().position(driveCrank));
        // These four blocks are revealed and outlined as one output path, from the centrifuge top
        // to the tank.
        Selection outputLine = util.select().position(outletPipe)
                .add(util.select().position(pump))
                .add(util.select().position(tankPipe))
                .add(util.select().position(tank));
        Selection pumpDrive = util.select().position(pumpCog)
                .add(util.select().position(pumpCrank));

        // Keep mechanical systems powered off until the story narrates their
        // effect.
        scene.world().setKineticSpeed(util.select().fromTo(0, 1, 0, 7, 3, 7), 0);

        scene.showBasePlate();
        scene.idle(10);
        scene.world().showSection(centrifugeSelection, Direction.DOWN);
        scene.idle(20);
        scene.overlay().showOutlineWithText(centrifugeSelection, 65).colored(PonderPalette.BLUE)
                .text("The Centrifuge converts coal or charcoal into kerosene.")
                .placeNearTarget();
        scene.idle(75);

        scene.world().showSection(lowerDrive, Direction.DOWN);
        scene.idle(20);
        scene.overlay().showText(75)
                .text("Rotational power must enter through the bottom. "
                        + "This simple gear pair is powered by a Hand Crank.")
                .placeNearTarget()
                .pointAt(util.vector().blockSurface(drivenCog, Direction.DOWN));
        scene.overlay().showControls(util.vector().topOf(driveCrank), Pointing.DOWN, 45).rightClick();
        scene.idle(12);
        // -32 on the crank side and +32 on the centrifuge side give the same speed with opposite
        // rotation, as two meshed cogs need.
        scene.world().setKineticSpeed(crankKinetics, -32);
        scene.world().setKineticSpeed(centrifugeKinetics, 32);
        scene.effects().rotationDirectionIndicator(centrifuge);
        scene.idle(70);

        // The same stack of 8 coal serves as the hand icon and as the feedstock inserted below.
        ItemStack coal = new ItemStack(Items.COAL, 8);
        scene.overlay().showControls(util.vector().blockSurface(centrifuge, Direction.WEST), Pointing.RIGHT, 55)
                .rightClick()
                .withItem(coal);
        scene.idle(12);
        // Feedstock goes straight into the block entity instead of coming from a simulated right
        // click, and the message then follows the success indicator.
        scene.world().modifyBlockEntity(centrifuge, CentrifugeBlockEntity.class,
                blockEntity -> blockEntity.insertFeedstock(coal));
        scene.effects().indicateSuccess(centrifuge);
        scene.overlay().showText(75)
                .text("Right click the Centrifuge with coal or charcoal to add feedstock.")
                .placeNearTarget()
                .pointAt(util.vector().centerOf(centrifuge));
        scene.idle(85);

        // At 100 mB for each coal, the 8 coal inserted above amount to 800 mB, the same amount
        // placed in the tank later.
        scene.overlay().showText(70).colored(PonderPalette.INPUT)
                .text("Each coal or charcoal produces 100 mB of kerosene while the Centrifuge is turning.")
                .placeNearTarget()
                .pointAt(util.vector().topOf(centrifuge));
        scene.idle(80);

        scene.world().showSection(outputLine, Direction.UP);
        scene.idle(20);
        scene.overlay().showOutlineWithText(outputLine, 80).colored(PonderPalette.OUTPUT)
                .text("Kerosene can only be extracted from the top. Connect a pipe, Mechanical Pump, and Fluid Tank.")
                .placeNearTarget();
        scene.idle(90);

        // The pump's cog and crank come in from the west, the side they sit on relative to the
        // pump.
        scene.world().showSection(pumpDrive, Direction.WEST);
        scene.idle(15);
        scene.overlay().showControls(util.vector().blockSurface(pumpCrank, Direction.NORTH), Pointing.RIGHT, 45)
                .rightClick();
        scene.overlay().showText(70)
                .text("The Mechanical Pump also needs rotational power to move the kerosene into the tank.")
                .placeNearTarget()
                .pointAt(util.vector().centerOf(pump));
        scene.idle(12);
        // This follows the same opposite-sign pattern as the centrifuge drive: the crank and cog
        // turn at -32 and the pump they mesh with at +32.
        scene.world().setKineticSpeed(pumpDrive, -32);
        // The pump is set on its own because it was already revealed as part of outputLine and is
        // not in pumpDrive.
        scene.world().setKineticSpeed(util.select().position(pump), 32);
        scene.effects().rotationDirectionIndicator(pump);
        scene.idle(75);

        // Fill the tank to show the collected output.
        scene.world().modifyBlockEntity(tank, FluidTankBlockEntity.class,
                blockEntity -> blockEntity.getTankInventory().fill(
                        new FluidStack(MorePropulsion.KEROSENE.get(), 800),
                        IFluidHandler.FluidAction.EXECUTE));
        // Marks the tank once it has been filled, so the final caption describes a tank that
        // already shows kerosene.
        scene.effects().indicateSuccess(tank);
        scene.overlay().showText(80).colored(PonderPalette.OUTPUT)
                .text("Repeated batches collect as kerosene in the Fluid Tank, ready to be piped to an engine.")
                .placeNearTarget()
                .pointAt(util.vector().centerOf(tank));
        scene.idle(95);
        scene.markAsFinished();
    }

    /**
     * Puts every id in the fixed "morepropulsion" namespace, so the ids in ENGINE_COMPONENTS and
     * register need only their path.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("morepropulsion", path);
    }
}
