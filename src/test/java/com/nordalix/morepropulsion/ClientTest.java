/*
 * Checks client-side behaviour using the registrations recorded by TestWorld.HOST. Every part
 * renderer must draw both bare and with a copycat casing and must animate from its visual speed.
 * Each exhaust and smoke particle must move and expire within its lifetime. A running mount's two
 * sound loops must start on a synced client and stop after forty unfed ticks. Kerosene must tint
 * by context, and nozzle orientation must put the outlet on the facing side.
 */
package com.nordalix.morepropulsion;

import static com.nordalix.morepropulsion.MorePropulsion.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.nordalix.morepropulsion.content.engine.EngineMountBlockEntity;
import com.nordalix.morepropulsion.content.engine.EngineNozzleRenderGeometry;
import com.nordalix.morepropulsion.content.engine.NozzleExhaustParticleOptions;
import com.nordalix.morepropulsion.content.kinetics.EngineShaftBlockEntity;
import example.ModHost;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.createmod.catnip.animation.AnimationTickHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientTest {
    private static final ModHost HOST = TestWorld.HOST;
    /**
     * Hands every particle a null sprite; the test only ticks particles and never draws them.
     */
    private static final SpriteSet SPRITES = new SpriteSet() {
        public TextureAtlasSprite get(int age, int lifetime) { return null; }
        public TextureAtlasSprite get(RandomSource random) { return null; }
    };

    @SuppressWarnings("unchecked")
    private static List<Matrix4f> render(final BlockEntity be) {
        final PoseStack poses = new PoseStack();
        final List<Matrix4f> drawn = new ArrayList<>();
        ((BlockEntityRendererProvider<BlockEntity>) HOST.renderers.blockEntityRenderers.get(be.getType())).create(new BlockEntityRendererProvider.Context())
                .render(be, 0F, poses, type -> { drawn.add(new Matrix4f(poses.last().pose())); return null; }, 0xF000F0, 0);
        return drawn;
    }

    @Test
    void eachRendererDrawsItsPartCasedAndUncased() {
        final TestWorld world = new TestWorld();
        // The block renderer's log of drawn block states; only entries added after "before" belong
        // to the cased render.
        final List<BlockRenderDispatcher.RenderedBlock> blocks = Minecraft.getInstance().getBlockRenderer().renderedBlocks;
        int cased = 0, x = 0;
        for (Supplier<?> part : List.of(COMPRESSOR, COMBUSTION_CHAMBER, TURBINE, AFTERBURNER, ENGINE_NOZZLE, ENGINE_INLET, CENTRIFUGE)) {
            // x += 2 leaves a one-block gap, so the parts never touch each other.
            final BlockPos pos = new BlockPos(x += 2, 64, 0);
            world.place(pos, (Block) part.get(), Direction.WEST);
            final BlockEntity be = world.level.getBlockEntity(pos);
            assertFalse(render(be).isEmpty());
            // Clicking with stone cases the part before the second render.
            world.clickWith(pos, new ItemStack(Items.STONE));
            final int before = blocks.size();
            assertFalse(render(be).isEmpty());
            // A part counts as cased only if its second render drew the stone block state.
            if (blocks.subList(before, blocks.size()).stream().anyMatch(b -> b.state() == Blocks.STONE.defaultBlockState())) cased++;
        }
        // Five of the seven parts must draw the stone casing.
        assertEquals(5, cased, "all but the inlet, drawn from model quads");

        // The first part, the compressor, was placed at x 2.
        final EngineShaftBlockEntity compressor = (EngineShaftBlockEntity) world.level.getBlockEntity(new BlockPos(2, 64, 0));
        AnimationTickHolder.tick();
        final List<Matrix4f> still = render(compressor);
        // Giving the compressor a visual speed must change the drawn matrices, so the rotor's spin
        // follows that speed.
        compressor.setEngineVisualSpeed(64F, 12);
        assertNotEquals(still, render(compressor));
    }

    @Test
    @SuppressWarnings("unchecked")
    void eachParticleMovesAndDiesOverItsLifetime() {
        final ClientLevel level = new ClientLevel();
        for (ParticleType<?> type : List.<ParticleType<?>>of(ENGINE_EXHAUST.get(), ENGINE_EXHAUST_CORE.get(), TURBOJET_EXHAUST.get(), KEROSENE_IGNITION_SMOKE.get())) {
            // Simple types serve as their own options; the nozzle exhaust types need
            // NozzleExhaustParticleOptions, built here with 1 and 0.5.
            final ParticleOptions options = type instanceof SimpleParticleType simple ? simple
                    : new NozzleExhaustParticleOptions((ParticleType<NozzleExhaustParticleOptions>) type, 1F, 0.5F);
            // Takes the sprite provider registered for the type and spawns the particle at (0.5,
            // 64, 0.5) with an x velocity of -0.4.
            final Particle particle = ((ParticleEngine.SpriteParticleRegistration<ParticleOptions>) HOST.particleProviders.spriteSets.get(type))
                    .create(SPRITES).createParticle(options, level, 0.5, 64, 0.5, -0.4, 0, 0);
            final Vec3 start = particle.getPos();
            int ticks = 0;
            while (particle.isAlive() && ticks++ < 200) particle.tick();
            assertNotEquals(start, particle.getPos());
            // ticks counts the tick calls made before the particle died. It must be more than 2
            // and no more than the lifetime plus one.
            assertTrue(ticks > 2 && ticks <= particle.getLifetime() + 1, type + " " + ticks);
        }
    }

    @Test
    void aRunningMountPlaysBothLoopsOnTheClientUntilItStops() {
        // The server level runs the engine; the client level only receives update tags.
        final TestWorld server = new TestWorld(), client = new TestWorld(new ClientLevel());
        final BlockPos pos = new BlockPos(5, 63, 0);
        final List<Supplier<?>> parts = List.of(COMPRESSOR, COMBUSTION_CHAMBER, TURBINE);
        // Compressor at x 5, chamber at x 4 and turbine at x 3, all facing west, with the mount
        // below x 5 at y 63.
        for (int i = 0; i < parts.size(); i++) server.place(new BlockPos(5 - i, 64, 0), (Block) parts.get(i).get(), Direction.WEST);
        server.place(pos, ENGINE_MOUNT.get(), Direction.UP);
        server.click(pos);
        // Tops the mount up with 1000 kerosene every tick for 40 ticks.
        for (int i = 0; i < 40; i++) {
            server.level.getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP).fill(new FluidStack(KEROSENE.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
            server.tick(1);
        }
        // The client needs its own mount block entity to receive the tag.
        client.place(pos, ENGINE_MOUNT.get(), Direction.UP);
        final List<Object> loops = List.of(ENGINE_TURBINE_LOOP.get().getLocation(), ENGINE_EXHAUST_LOOP.get().getLocation());
        assertTrue(syncAndTick(server, client, pos).containsAll(loops));
        // Forty ticks without fuel; after that, neither loop may still be among the client's
        // active sounds.
        server.tick(40);
        final List<Object> playing = syncAndTick(server, client, pos);
        assertTrue(loops.stream().noneMatch(playing::contains), playing.toString());
    }

    /**
     * Copies the server mount's update tag into the client mount and ticks the client once and the
     * sound manager once. It returns the locations of all active sounds, so the assertions see
     * what the synced state started or stopped.
     */
    private static List<Object> syncAndTick(final TestWorld server, final TestWorld client, final BlockPos pos) {
        final var registries = server.level.registryAccess();
        ((EngineMountBlockEntity) client.level.getBlockEntity(pos)).handleUpdateTag(server.level.getBlockEntity(pos).getUpdateTag(registries), registries);
        client.tick(1);
        final SoundManager sounds = Minecraft.getInstance().getSoundManager();
        sounds.tick(false);
        return sounds.activeSounds.stream().<Object>map(SoundInstance::getLocation).toList();
    }

    @Test
    void keroseneTintsByContextAndTheBucketTakesTheTankTint() {
        final IClientFluidTypeExtensions extensions = IClientFluidTypeExtensions.of(KEROSENE_FLUID_TYPE.get());
        // Three tints over the same C8C8C8 colour: alpha 0x66 with no context, 0x88 for a stack
        // and 0x4D in the world.
        assertEquals(0x66C8C8C8, extensions.getTintColor());
        assertEquals(0x88C8C8C8, extensions.getTintColor(new FluidStack(KEROSENE.get(), 1000)));
        assertEquals(0x4DC8C8C8, extensions.getTintColor(KEROSENE.get().defaultFluidState(), new ClientLevel(), BlockPos.ZERO));
        assertEquals(RenderType.translucent(), ItemBlockRenderTypes.getRenderLayer(FLOWING_KEROSENE.get().defaultFluidState()));
        // The bucket's layer 1 colour equals the 0x88 stack tint.
        assertEquals(0x88C8C8C8, HOST.itemColors.itemColors.get(KEROSENE_BUCKET.get()).getColor(new ItemStack(KEROSENE_BUCKET.get()), 1));
    }

    @Test
    void partsTurnTheirOutletToTheirFacing() {
        for (Direction facing : Direction.values()) {
            PoseStack pose = new PoseStack();
            EngineNozzleRenderGeometry.orientToFacing(pose, facing);
            // Transforms the centre of the block's +Z face, which is the outlet before rotation.
            Vector3f outlet = pose.last().pose().transformPosition(new Vector3f(0.5F, 0.5F, 1.0F));
            // Rounding to halves absorbs float error. The outlet must land on the centre of the
            // face toward facing; NORTH, for example, gives (0.5, 0.5, 0.5) plus (0, 0, -0.5),
            // which is (0.5, 0.5, 0).
            assertEquals(Vec3.atCenterOf(BlockPos.ZERO).add(Vec3.atLowerCornerOf(facing.getNormal()).scale(0.5)),
                    new Vec3(Math.round(outlet.x * 2) / 2.0, Math.round(outlet.y * 2) / 2.0, Math.round(outlet.z * 2) / 2.0), facing.name());
        }
    }
}
