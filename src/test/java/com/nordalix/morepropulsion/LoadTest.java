/*
 * Checks that booting the mod through the shared TestWorld host registers its content, server
 * config, stress values, capabilities and client renderers. The first test counts registry entries
 * in the mod's namespace against fixed totals and compares compressor stress impacts size by size.
 * The second writes a TOML file and loads it into the static, shared host. It then expects a
 * running engine's thrust to follow the new value, and reloads the default file in a finally block
 * so the tests that follow see the usual config.
 */
package com.nordalix.morepropulsion;

import static com.nordalix.morepropulsion.MorePropulsion.*;
import static org.junit.jupiter.api.Assertions.*;

import com.nordalix.morepropulsion.config.MorePropulsionConfig;
import com.nordalix.morepropulsion.content.engine.EngineMountBlockEntity;
import com.nordalix.morepropulsion.content.kinetics.CompressorSize;
import com.simibubi.create.api.stress.BlockStressValues;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    /**
     * Counts only keys in the MOD_ID namespace, so vanilla or other mods' entries in the same
     * registry are ignored.
     */
    private static long ours(final Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(MOD_ID)).count();
    }

    @Test
    void bootingRegistersContentConfigStressCapabilitiesAndClientParts() {
        final var host = TestWorld.HOST;
        // The expected counts line up with the list: fluid types, fluids, blocks, items, block
        // entity types, particle types, sound events and creative tabs; for example, 2 fluids
        // against 1 fluid type, and 39 blocks matched by 39 items.
        assertEquals(List.of(1L, 2L, 39L, 39L, 8L, 4L, 2L, 1L), List.of(ours(NeoForgeRegistries.FLUID_TYPES), ours(BuiltInRegistries.FLUID),
                ours(BuiltInRegistries.BLOCK), ours(BuiltInRegistries.ITEM), ours(BuiltInRegistries.BLOCK_ENTITY_TYPE),
                ours(BuiltInRegistries.PARTICLE_TYPE), ours(BuiltInRegistries.SOUND_EVENT), ours(BuiltInRegistries.CREATIVE_MODE_TAB)));
        // The first config the container holds must be the server type, built from the mod's
        // SERVER_SPEC.
        assertEquals(ModConfig.Type.SERVER, host.container.configs.get(0).getType());
        assertSame(MorePropulsionConfig.SERVER_SPEC, host.container.configs.get(0).getSpec());
        assertTrue(host.container.extensionPoints.containsKey(IConfigScreenFactory.class));

        // Both lists follow CompressorSize order, so size.ordinal() picks the matching block;
        // reordering either the enum or a list would compare the wrong blocks.
        final List<Block> compressors = List.of(SMALL_COMPRESSOR.get(), COMPRESSOR.get(), LARGE_COMPRESSOR.get(), MONSTROUS_COMPRESSOR.get());
        final List<Block> turbojets = List.of(SMALL_TURBOJET_COMPRESSOR.get(), TURBOJET_COMPRESSOR.get(), LARGE_TURBOJET_COMPRESSOR.get(), MONSTROUS_TURBOJET_COMPRESSOR.get());
        double previous = 0.0;
        // Each size's impact must equal its enum stressImpact, match the turbojet of the same
        // size, and rise strictly; previous starts at 0.0, so even the smallest must be positive.
        for (final CompressorSize size : CompressorSize.values()) {
            final double impact = BlockStressValues.getImpact(compressors.get(size.ordinal()));
            assertEquals(size.stressImpact(), impact);
            assertEquals(impact, BlockStressValues.getImpact(turbojets.get(size.ordinal())));
            assertTrue(impact > previous);
            previous = impact;
        }
        assertEquals(8.0, BlockStressValues.getImpact(CENTRIFUGE.get()));

        final TestWorld world = new TestWorld();
        final BlockPos mount = new BlockPos(0, 64, 0), centrifuge = new BlockPos(2, 64, 0);
        world.place(mount, ENGINE_MOUNT.get(), Direction.UP);
        world.place(centrifuge, CENTRIFUGE.get(), Direction.UP);
        // A null side asks with no face; the mount exposes fluids but no items, while the
        // centrifuge offers items on its north face and fluids on top.
        assertNotNull(world.level.getCapability(Capabilities.FluidHandler.BLOCK, mount, null));
        assertNotNull(world.level.getCapability(Capabilities.ItemHandler.BLOCK, centrifuge, Direction.NORTH));
        assertNotNull(world.level.getCapability(Capabilities.FluidHandler.BLOCK, centrifuge, Direction.UP));
        assertNull(world.level.getCapability(Capabilities.ItemHandler.BLOCK, mount, null));
        assertNotNull(new ItemStack(KEROSENE_BUCKET.get()).getCapability(Capabilities.FluidHandler.ITEM));

        // The host records client registrations: seven block entity renderers and four sprite
        // sets, matching the four particle types counted above.
        assertEquals(7, host.renderers.blockEntityRenderers.size());
        assertEquals(4, host.particleProviders.spriteSets.size());
        assertTrue(host.itemColors.itemColors.containsKey(KEROSENE_BUCKET.get()));
    }

    @Test
    void serverConfigFileValuesReachTheRunningEngine(@TempDir final Path dir) throws Exception {
        final TestWorld world = new TestWorld();
        // Forty ticks of a compressor, combustion chamber and turbine engine give the baseline
        // thrust.
        final EngineMountBlockEntity mount = EngineTest.run(world, EngineTest.engine(world, 64,
                COMPRESSOR, COMBUSTION_CHAMBER, TURBINE), 40);
        final double thrust = mount.getThrust();
        final Path file = dir.resolve("morepropulsion-server.toml");
        try {
            // Only thrust_per_flow is set; the doubling expected below relies on the default file
            // holding 465.0 and on thrust scaling linearly with this value.
            Files.writeString(file, "[engine]\nthrust_per_flow = 930.0\n");
            TestWorld.HOST.loadServerConfig(file);
            assertEquals(930.0, MorePropulsionConfig.THRUST_PER_FLOW.getAsDouble());
            // No ticks pass between loading and reading, so getThrust has to reflect the config
            // value at call time.
            assertEquals(2 * thrust, mount.getThrust(), 1e-6);
        } finally {
            // Restores the default file even if an assertion above fails, since HOST is static and
            // the other tests use it.
            TestWorld.HOST.loadServerConfig(TestWorld.CONFIG);
        }
        // Once the defaults are restored, thrust must fall back to the baseline.
        assertEquals(thrust, mount.getThrust(), 1e-6);
    }
}
