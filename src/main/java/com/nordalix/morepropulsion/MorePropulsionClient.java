/*
 * Client-only mod entry point that wires the mod's visuals and sounds into the game. The
 * constructor runs once at client mod load and does direct setup. The static event handlers are
 * picked up by the client event bus subscription and run when their registration events fire:
 * block entity renderers, particle sprite sets, kerosene fluid textures and tint, and the kerosene
 * bucket's item color. Kerosene's look is built from vanilla water textures plus three tints, one
 * per rendering context.
 */
package com.nordalix.morepropulsion;

import com.nordalix.morepropulsion.content.creative.MorePropulsionCreativeTabRenderer;
import com.nordalix.morepropulsion.content.engine.AfterburnerRenderer;
import com.nordalix.morepropulsion.content.engine.EngineExhaustCoreParticle;
import com.nordalix.morepropulsion.content.engine.EngineExhaustParticle;
import com.nordalix.morepropulsion.content.engine.EngineInletRenderer;
import com.nordalix.morepropulsion.content.engine.EngineNozzleRenderer;
import com.nordalix.morepropulsion.content.engine.EngineSoundHooks;
import com.nordalix.morepropulsion.content.engine.EngineSoundManager;
import com.nordalix.morepropulsion.content.engine.TurbojetExhaustParticle;
import com.nordalix.morepropulsion.content.fluids.CombustionChamberRenderer;
import com.nordalix.morepropulsion.content.fluids.KeroseneSmokeParticle;
import com.nordalix.morepropulsion.content.kinetics.CentrifugeRenderer;
import com.nordalix.morepropulsion.content.kinetics.CompressorRenderer;
import com.nordalix.morepropulsion.content.kinetics.TurbineRenderer;
import com.nordalix.morepropulsion.content.ponder.MorePropulsionPonderPlugin;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.model.DynamicFluidContainerModel;
import net.neoforged.neoforge.fluids.FluidStack;

@Mod(value = "morepropulsion", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "morepropulsion", value = Dist.CLIENT)
public final class MorePropulsionClient {
    /**
     * Kerosene borrows the vanilla water sprites, so no fluid texture of its own is needed; the
     * tint constants below give it its color.
     */
    private static final ResourceLocation WATER_STILL = ResourceLocation.fromNamespaceAndPath("minecraft", "block/water_still");
    private static final ResourceLocation WATER_FLOW = ResourceLocation.fromNamespaceAndPath("minecraft", "block/water_flow");
    private static final ResourceLocation WATER_OVERLAY = ResourceLocation.fromNamespaceAndPath("minecraft", "block/water_overlay");
    /**
     * ARGB tints that share the same color channels and differ only in the leading alpha byte, so
     * each context gets its own opacity: 0x88 for stacks is the most opaque and 0x4D in the world
     * is the most see-through.
     */
    private static final int KEROSENE_TINT = 0x66C8C8C8;
    private static final int KEROSENE_TANK_TINT = 0x88C8C8C8;
    private static final int KEROSENE_WORLD_TINT = 0x4DC8C8C8;

    /**
     * Runs once when the client mod is constructed, before the registration events below fire.
     */
    public MorePropulsionClient(ModContainer container) {
        // Gives the mod entry in the mods list a config button backed by NeoForge's generic
        // configuration screen.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        CompressorRenderer.init();
        CombustionChamberRenderer.init();
        TurbineRenderer.init();
        AfterburnerRenderer.init();
        EngineInletRenderer.init();
        EngineNozzleRenderer.init();
        CentrifugeRenderer.init();
        // Stores EngineSoundManager.tick as the ticker held by EngineSoundHooks.
        EngineSoundHooks.setClientTicker(EngineSoundManager::tick);
        MorePropulsionCreativeTabRenderer.register();
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Makes the mod's Ponder scenes available through Create's Ponder index.
        PonderIndex.addPlugin(new MorePropulsionPonderPlugin());
        // Fluids default to the solid layer, which would drop the world tint's alpha.
        event.enqueueWork(() -> {
            // Both the still and the flowing fluid need the layer, or one of the two forms would
            // render without the alpha.
            ItemBlockRenderTypes.setRenderLayer(MorePropulsion.KEROSENE.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(MorePropulsion.FLOWING_KEROSENE.get(), RenderType.translucent());
        });
        MorePropulsion.LOGGER.debug("More Propulsion client setup complete.");
    }

    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(MorePropulsion.COMPRESSOR_BLOCK_ENTITY.get(), CompressorRenderer::new);
        event.registerBlockEntityRenderer(MorePropulsion.COMBUSTION_CHAMBER_BLOCK_ENTITY.get(), CombustionChamberRenderer::new);
        event.registerBlockEntityRenderer(MorePropulsion.TURBINE_BLOCK_ENTITY.get(), TurbineRenderer::new);
        event.registerBlockEntityRenderer(MorePropulsion.AFTERBURNER_BLOCK_ENTITY.get(), AfterburnerRenderer::new);
        event.registerBlockEntityRenderer(MorePropulsion.ENGINE_NOZZLE_BLOCK_ENTITY.get(), EngineNozzleRenderer::new);
        event.registerBlockEntityRenderer(MorePropulsion.ENGINE_INLET_BLOCK_ENTITY.get(), EngineInletRenderer::new);
        event.registerBlockEntityRenderer(MorePropulsion.CENTRIFUGE_BLOCK_ENTITY.get(), CentrifugeRenderer::new);
    }

    @SubscribeEvent
    static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(MorePropulsion.ENGINE_EXHAUST.get(), EngineExhaustParticle.Provider::new);
        event.registerSpriteSet(MorePropulsion.ENGINE_EXHAUST_CORE.get(), EngineExhaustCoreParticle.Provider::new);
        event.registerSpriteSet(MorePropulsion.TURBOJET_EXHAUST.get(), TurbojetExhaustParticle.Provider::new);
        event.registerSpriteSet(MorePropulsion.KEROSENE_IGNITION_SMOKE.get(), KeroseneSmokeParticle.Provider::new);
        MorePropulsion.LOGGER.debug("Registered More Propulsion particle providers.");
    }

    @SubscribeEvent
    static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerFluidType(new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                return WATER_STILL;
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return WATER_FLOW;
            }

            @Override
            public ResourceLocation getOverlayTexture() {
                return WATER_OVERLAY;
            }

            @Override
            public int getTintColor() {
                return KEROSENE_TINT;
            }

            @Override
            public int getTintColor(FluidStack stack) {
                return KEROSENE_TANK_TINT;
            }

            @Override
            public int getTintColor(FluidState state, BlockAndTintGetter getter, BlockPos pos) {
                return KEROSENE_WORLD_TINT;
            }
        }, MorePropulsion.KEROSENE_FLUID_TYPE.get());
    }

    @SubscribeEvent
    static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        event.register(new DynamicFluidContainerModel.Colors(), MorePropulsion.KEROSENE_BUCKET.get());
    }
}
