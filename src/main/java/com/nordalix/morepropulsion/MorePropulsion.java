/*
 * Declares every block, item, fluid, block entity type, particle type, sound and creative tab of
 * the mod as deferred registry entries, then wires them and the setup logic onto the mod event bus
 * from the constructor. Each static field only queues a supplier. The real objects are built
 * later, when the bus fires registry events, so a supplier that calls get() on another holder
 * needs that holder's registry to be filled already. Inlets, compressors, turbines, afterburners,
 * nozzles and combustion chambers each come in four sizes. Compressors, nozzles and chambers also
 * have a turbojet family, and every block of one kind shares a single block entity type. Common
 * setup gives compressors and the centrifuge Create stress impacts, and capability registration
 * exposes fluid and item handlers for the engine mount, the centrifuge and the kerosene bucket.
 */
package com.nordalix.morepropulsion;

import com.mojang.logging.LogUtils;
import com.simibubi.create.api.stress.BlockStressValues;
import com.nordalix.morepropulsion.config.MorePropulsionConfig;
import com.nordalix.morepropulsion.content.creative.MorePropulsionCreativeTab;
import com.nordalix.morepropulsion.content.engine.AfterburnerBlock;
import com.nordalix.morepropulsion.content.engine.AfterburnerBlockEntity;
import com.nordalix.morepropulsion.content.engine.EngineFamily;
import com.nordalix.morepropulsion.content.engine.EngineInletBlock;
import com.nordalix.morepropulsion.content.engine.EngineInletBlockEntity;
import com.nordalix.morepropulsion.content.engine.EngineMountBlock;
import com.nordalix.morepropulsion.content.engine.EngineMountBlockEntity;
import com.nordalix.morepropulsion.content.engine.EngineNozzleBlock;
import com.nordalix.morepropulsion.content.engine.EngineNozzleBlockEntity;
import com.nordalix.morepropulsion.content.engine.NozzleExhaustParticleOptions;
import com.nordalix.morepropulsion.content.fluids.CombustionChamberBlock;
import com.nordalix.morepropulsion.content.fluids.CombustionChamberBlockEntity;
import com.nordalix.morepropulsion.content.fluids.KeroseneBucketItem;
import com.nordalix.morepropulsion.content.fluids.KeroseneIgnitionHandler;
import com.nordalix.morepropulsion.content.fluids.KeroseneLiquidBlock;
import com.nordalix.morepropulsion.content.kinetics.CentrifugeBlock;
import com.nordalix.morepropulsion.content.kinetics.CentrifugeBlockEntity;
import com.nordalix.morepropulsion.content.kinetics.CompressorBlock;
import com.nordalix.morepropulsion.content.kinetics.CompressorBlockEntity;
import com.nordalix.morepropulsion.content.kinetics.CompressorSize;
import com.nordalix.morepropulsion.content.kinetics.TurbineBlock;
import com.nordalix.morepropulsion.content.kinetics.TurbineBlockEntity;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.wrappers.FluidBucketWrapper;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;

@Mod(MorePropulsion.MOD_ID)
public final class MorePropulsion {
    /**
     * Namespace for every registry entry below and for the sound event locations. The translation
     * keys in the fluid type and the creative tab spell it out as literal text, so renaming it
     * means editing those strings too.
     */
    public static final String MOD_ID = "morepropulsion";
    /**
     * Shared logger; in this class it only writes the setup completion message.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each DeferredRegister only collects entries until its register(IEventBus) call in the
     * constructor. An entry added to a register that is never hooked up there is never created.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    /**
     * Fluid types live in NeoForge's own registry, separate from the vanilla Fluid registry on the
     * next line. The kerosene source and flowing fluids both point back to the one type registered
     * here.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, MOD_ID);
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MOD_ID);
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, MOD_ID);
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, MOD_ID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    /**
     * Physical parameters of kerosene. Density 800 and viscosity 400 are both below the FluidType
     * default of 1000, and temperature 300 matches the default. The bucket fill and empty sounds
     * reuse the vanilla events.
     */
    public static final DeferredHolder<FluidType, FluidType> KEROSENE_FLUID_TYPE = FLUID_TYPES.register(
            "kerosene",
            () -> new FluidType(FluidType.Properties.create()
                    .descriptionId("fluid_type.morepropulsion.kerosene")
                    .density(800)
                    .viscosity(400)
                    .temperature(300)
                    .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
                    .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY))
    );
    /**
     * The source and flowing variants each get a fresh Properties object from
     * keroseneFluidProperties. Both name the same pair of holders, which is how each fluid finds
     * its counterpart.
     */
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> KEROSENE = FLUIDS.register(
            "kerosene",
            () -> new BaseFlowingFluid.Source(keroseneFluidProperties())
    );
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> FLOWING_KEROSENE = FLUIDS.register(
            "flowing_kerosene",
            () -> new BaseFlowingFluid.Flowing(keroseneFluidProperties())
    );
    /**
     * Starts from a full copy of water's block behaviour and overrides a few flags. The supplier
     * calls KEROSENE.get() when the block is built, so the fluid must already be registered by
     * then. noLootTable means no drops are looked up for it, and replaceable lets placed blocks
     * overwrite it the way they overwrite water.
     */
    public static final DeferredBlock<KeroseneLiquidBlock> KEROSENE_BLOCK = BLOCKS.register(
            "kerosene",
            () -> new KeroseneLiquidBlock(KEROSENE.get(), BlockBehaviour.Properties.ofFullCopy(Blocks.WATER)
                    .mapColor(MapColor.WATER)
                    .noLootTable()
                    .replaceable()
                    .liquid())
    );

    /**
     * The centrifuge has no size variants. Its stress impact is a fixed number in commonSetup
     * rather than a value taken from a CompressorSize.
     */
    public static final DeferredBlock<CentrifugeBlock> CENTRIFUGE = BLOCKS.register(
            "centrifuge",
            () -> new CentrifugeBlock(centrifugeProperties())
    );

    /**
     * The engine mount is the only engine block built without noOcclusion, so it still occludes
     * neighbouring faces. It also has the highest hardness of the engine parts, 5.0.
     */
    public static final DeferredBlock<EngineMountBlock> ENGINE_MOUNT = BLOCKS.register(
            "engine_mount",
            () -> new EngineMountBlock(engineMountProperties())
    );

    /**
     * The size is passed into each block's constructor, so the block carries its own size while
     * all four sizes share one properties factory.
     */
    public static final DeferredBlock<EngineInletBlock> SMALL_ENGINE_INLET = BLOCKS.register(
            "small_engine_inlet",
            () -> new EngineInletBlock(CompressorSize.SMALL, engineInletProperties())
    );

    public static final DeferredBlock<EngineInletBlock> ENGINE_INLET = BLOCKS.register(
            "engine_inlet",
            () -> new EngineInletBlock(CompressorSize.STANDARD, engineInletProperties())
    );

    public static final DeferredBlock<EngineInletBlock> LARGE_ENGINE_INLET = BLOCKS.register(
            "large_engine_inlet",
            () -> new EngineInletBlock(CompressorSize.LARGE, engineInletProperties())
    );

    public static final DeferredBlock<EngineInletBlock> MONSTROUS_ENGINE_INLET = BLOCKS.register(
            "monstrous_engine_inlet",
            () -> new EngineInletBlock(CompressorSize.MONSTROUS, engineInletProperties())
    );

    /**
     * Standard-family compressors use the two-argument constructor. Each compressor must also
     * appear in COMPRESSOR_BLOCK_ENTITY's block list and in the stress registrations in
     * commonSetup. If it is missing from either, it gets no block entity or no stress impact.
     */
    public static final DeferredBlock<CompressorBlock> SMALL_COMPRESSOR = BLOCKS.register(
            "small_compressor",
            () -> new CompressorBlock(CompressorSize.SMALL, compressorProperties())
    );

    public static final DeferredBlock<CompressorBlock> COMPRESSOR = BLOCKS.register(
            "compressor",
            () -> new CompressorBlock(CompressorSize.STANDARD, compressorProperties())
    );

    public static final DeferredBlock<CompressorBlock> LARGE_COMPRESSOR = BLOCKS.register(
            "large_compressor",
            () -> new CompressorBlock(CompressorSize.LARGE, compressorProperties())
    );

    public static final DeferredBlock<CompressorBlock> MONSTROUS_COMPRESSOR = BLOCKS.register(
            "monstrous_compressor",
            () -> new CompressorBlock(CompressorSize.MONSTROUS, compressorProperties())
    );

    /**
     * The turbojet variants take an explicit EngineFamily. The two-argument constructors above
     * omit it.
     */
    public static final DeferredBlock<CompressorBlock> SMALL_TURBOJET_COMPRESSOR = BLOCKS.register(
            "small_turbojet_compressor",
            () -> new CompressorBlock(EngineFamily.TURBOJET, CompressorSize.SMALL, compressorProperties())
    );

    /**
     * Same size tiers as the standard compressors. In commonSetup each turbojet size reuses the
     * stress supplier of the matching standard size, so the family does not change the stress
     * impact.
     */
    public static final DeferredBlock<CompressorBlock> TURBOJET_COMPRESSOR = BLOCKS.register(
            "turbojet_compressor",
            () -> new CompressorBlock(EngineFamily.TURBOJET, CompressorSize.STANDARD, compressorProperties())
    );

    public static final DeferredBlock<CompressorBlock> LARGE_TURBOJET_COMPRESSOR = BLOCKS.register(
            "large_turbojet_compressor",
            () -> new CompressorBlock(EngineFamily.TURBOJET, CompressorSize.LARGE, compressorProperties())
    );

    public static final DeferredBlock<CompressorBlock> MONSTROUS_TURBOJET_COMPRESSOR = BLOCKS.register(
            "monstrous_turbojet_compressor",
            () -> new CompressorBlock(EngineFamily.TURBOJET, CompressorSize.MONSTROUS, compressorProperties())
    );

    /**
     * Turbines exist only in the standard family. None of the four sizes receives a stress impact
     * in commonSetup.
     */
    public static final DeferredBlock<TurbineBlock> SMALL_TURBINE = BLOCKS.register(
            "small_turbine",
            () -> new TurbineBlock(CompressorSize.SMALL, turbineProperties())
    );

    public static final DeferredBlock<TurbineBlock> TURBINE = BLOCKS.register(
            "turbine",
            () -> new TurbineBlock(CompressorSize.STANDARD, turbineProperties())
    );

    public static final DeferredBlock<TurbineBlock> LARGE_TURBINE = BLOCKS.register(
            "large_turbine",
            () -> new TurbineBlock(CompressorSize.LARGE, turbineProperties())
    );

    public static final DeferredBlock<TurbineBlock> MONSTROUS_TURBINE = BLOCKS.register(
            "monstrous_turbine",
            () -> new TurbineBlock(CompressorSize.MONSTROUS, turbineProperties())
    );

    /**
     * Light for the afterburner comes from its POWERED block state (see afterburnerProperties), so
     * all four sizes share the same lighting rule.
     */
    public static final DeferredBlock<AfterburnerBlock> SMALL_AFTERBURNER = BLOCKS.register(
            "small_afterburner",
            () -> new AfterburnerBlock(CompressorSize.SMALL, afterburnerProperties())
    );

    public static final DeferredBlock<AfterburnerBlock> AFTERBURNER = BLOCKS.register(
            "afterburner",
            () -> new AfterburnerBlock(CompressorSize.STANDARD, afterburnerProperties())
    );

    public static final DeferredBlock<AfterburnerBlock> LARGE_AFTERBURNER = BLOCKS.register(
            "large_afterburner",
            () -> new AfterburnerBlock(CompressorSize.LARGE, afterburnerProperties())
    );

    public static final DeferredBlock<AfterburnerBlock> MONSTROUS_AFTERBURNER = BLOCKS.register(
            "monstrous_afterburner",
            () -> new AfterburnerBlock(CompressorSize.MONSTROUS, afterburnerProperties())
    );

    /**
     * Like compressors, nozzles come in both families, and all eight nozzle blocks share one block
     * entity type.
     */
    public static final DeferredBlock<EngineNozzleBlock> SMALL_ENGINE_NOZZLE = BLOCKS.register(
            "small_engine_nozzle",
            () -> new EngineNozzleBlock(CompressorSize.SMALL, engineNozzleProperties())
    );

    public static final DeferredBlock<EngineNozzleBlock> ENGINE_NOZZLE = BLOCKS.register(
            "engine_nozzle",
            () -> new EngineNozzleBlock(CompressorSize.STANDARD, engineNozzleProperties())
    );

    public static final DeferredBlock<EngineNozzleBlock> LARGE_ENGINE_NOZZLE = BLOCKS.register(
            "large_engine_nozzle",
            () -> new EngineNozzleBlock(CompressorSize.LARGE, engineNozzleProperties())
    );

    public static final DeferredBlock<EngineNozzleBlock> MONSTROUS_ENGINE_NOZZLE = BLOCKS.register(
            "monstrous_engine_nozzle",
            () -> new EngineNozzleBlock(CompressorSize.MONSTROUS, engineNozzleProperties())
    );

    /**
     * The turbojet nozzle sizes mirror the standard nozzles one for one; only the EngineFamily
     * argument differs.
     */
    public static final DeferredBlock<EngineNozzleBlock> SMALL_TURBOJET_ENGINE_NOZZLE = BLOCKS.register(
            "small_turbojet_engine_nozzle",
            () -> new EngineNozzleBlock(EngineFamily.TURBOJET, CompressorSize.SMALL, engineNozzleProperties())
    );

    public static final DeferredBlock<EngineNozzleBlock> TURBOJET_ENGINE_NOZZLE = BLOCKS.register(
            "turbojet_engine_nozzle",
            () -> new EngineNozzleBlock(EngineFamily.TURBOJET, CompressorSize.STANDARD, engineNozzleProperties())
    );

    public static final DeferredBlock<EngineNozzleBlock> LARGE_TURBOJET_ENGINE_NOZZLE = BLOCKS.register(
            "large_turbojet_engine_nozzle",
            () -> new EngineNozzleBlock(EngineFamily.TURBOJET, CompressorSize.LARGE, engineNozzleProperties())
    );

    public static final DeferredBlock<EngineNozzleBlock> MONSTROUS_TURBOJET_ENGINE_NOZZLE = BLOCKS.register(
            "monstrous_turbojet_engine_nozzle",
            () -> new EngineNozzleBlock(EngineFamily.TURBOJET, CompressorSize.MONSTROUS, engineNozzleProperties())
    );

    /**
     * Combustion chambers get a constant light level of 6 from combustionChamberProperties,
     * whatever their state.
     */
    public static final DeferredBlock<CombustionChamberBlock> SMALL_COMBUSTION_CHAMBER = BLOCKS.register(
            "small_combustion_chamber",
            () -> new CombustionChamberBlock(CompressorSize.SMALL, combustionChamberProperties())
    );

    public static final DeferredBlock<CombustionChamberBlock> COMBUSTION_CHAMBER = BLOCKS.register(
            "combustion_chamber",
            () -> new CombustionChamberBlock(CompressorSize.STANDARD, combustionChamberProperties())
    );

    public static final DeferredBlock<CombustionChamberBlock> LARGE_COMBUSTION_CHAMBER = BLOCKS.register(
            "large_combustion_chamber",
            () -> new CombustionChamberBlock(CompressorSize.LARGE, combustionChamberProperties())
    );

    public static final DeferredBlock<CombustionChamberBlock> MONSTROUS_COMBUSTION_CHAMBER = BLOCKS.register(
            "monstrous_combustion_chamber",
            () -> new CombustionChamberBlock(CompressorSize.MONSTROUS, combustionChamberProperties())
    );

    /**
     * Turbojet chambers share CombustionChamberBlockEntity with the standard ones, and its type
     * lists all eight blocks.
     */
    public static final DeferredBlock<CombustionChamberBlock> SMALL_TURBOJET_COMBUSTION_CHAMBER = BLOCKS.register(
            "small_turbojet_combustion_chamber",
            () -> new CombustionChamberBlock(EngineFamily.TURBOJET, CompressorSize.SMALL, combustionChamberProperties())
    );

    public static final DeferredBlock<CombustionChamberBlock> TURBOJET_COMBUSTION_CHAMBER = BLOCKS.register(
            "turbojet_combustion_chamber",
            () -> new CombustionChamberBlock(EngineFamily.TURBOJET, CompressorSize.STANDARD, combustionChamberProperties())
    );

    public static final DeferredBlock<CombustionChamberBlock> LARGE_TURBOJET_COMBUSTION_CHAMBER = BLOCKS.register(
            "large_turbojet_combustion_chamber",
            () -> new CombustionChamberBlock(EngineFamily.TURBOJET, CompressorSize.LARGE, combustionChamberProperties())
    );

    public static final DeferredBlock<CombustionChamberBlock> MONSTROUS_TURBOJET_COMBUSTION_CHAMBER = BLOCKS.register(
            "monstrous_turbojet_combustion_chamber",
            () -> new CombustionChamberBlock(EngineFamily.TURBOJET, CompressorSize.MONSTROUS, combustionChamberProperties())
    );

    /**
     * registerSimpleBlockItem wraps the block in a plain BlockItem with default item properties.
     * Every item id in this group repeats the id of the block it places.
     */
    public static final DeferredItem<BlockItem> SMALL_COMPRESSOR_ITEM = ITEMS.registerSimpleBlockItem(
            "small_compressor",
            SMALL_COMPRESSOR
    );

    public static final DeferredItem<BlockItem> COMPRESSOR_ITEM = ITEMS.registerSimpleBlockItem(
            "compressor",
            COMPRESSOR
    );

    public static final DeferredItem<BlockItem> LARGE_COMPRESSOR_ITEM = ITEMS.registerSimpleBlockItem(
            "large_compressor",
            LARGE_COMPRESSOR
    );

    public static final DeferredItem<BlockItem> MONSTROUS_COMPRESSOR_ITEM = ITEMS.registerSimpleBlockItem(
            "monstrous_compressor",
            MONSTROUS_COMPRESSOR
    );

    /**
     * The turbojet compressor items follow the same pattern; each one only needs its block holder,
     * which it resolves when items are created.
     */
    public static final DeferredItem<BlockItem> SMALL_TURBOJET_COMPRESSOR_ITEM = ITEMS.registerSimpleBlockItem(
            "small_turbojet_compressor",
            SMALL_TURBOJET_COMPRESSOR
    );

    public static final DeferredItem<BlockItem> TURBOJET_COMPRESSOR_ITEM = ITEMS.registerSimpleBlockItem(
            "turbojet_compressor",
            TURBOJET_COMPRESSOR
    );

    public static final DeferredItem<BlockItem> LARGE_TURBOJET_COMPRESSOR_ITEM = ITEMS.registerSimpleBlockItem(
            "large_turbojet_compressor",
            LARGE_TURBOJET_COMPRESSOR
    );

    public static final DeferredItem<BlockItem> MONSTROUS_TURBOJET_COMPRESSOR_ITEM = ITEMS.registerSimpleBlockItem(
            "monstrous_turbojet_compressor",
            MONSTROUS_TURBOJET_COMPRESSOR
    );

    public static final DeferredItem<BlockItem> SMALL_TURBINE_ITEM = ITEMS.registerSimpleBlockItem(
            "small_turbine",
            SMALL_TURBINE
    );

    public static final DeferredItem<BlockItem> TURBINE_ITEM = ITEMS.registerSimpleBlockItem(
            "turbine",
            TURBINE
    );

    public static final DeferredItem<BlockItem> LARGE_TURBINE_ITEM = ITEMS.registerSimpleBlockItem(
            "large_turbine",
            LARGE_TURBINE
    );

    public static final DeferredItem<BlockItem> MONSTROUS_TURBINE_ITEM = ITEMS.registerSimpleBlockItem(
            "monstrous_turbine",
            MONSTROUS_TURBINE
    );

    public static final DeferredItem<BlockItem> SMALL_AFTERBURNER_ITEM = ITEMS.registerSimpleBlockItem(
            "small_afterburner",
            SMALL_AFTERBURNER
    );

    public static final DeferredItem<BlockItem> AFTERBURNER_ITEM = ITEMS.registerSimpleBlockItem(
            "afterburner",
            AFTERBURNER
    );

    public static final DeferredItem<BlockItem> LARGE_AFTERBURNER_ITEM = ITEMS.registerSimpleBlockItem(
            "large_afterburner",
            LARGE_AFTERBURNER
    );

    public static final DeferredItem<BlockItem> MONSTROUS_AFTERBURNER_ITEM = ITEMS.registerSimpleBlockItem(
            "monstrous_afterburner",
            MONSTROUS_AFTERBURNER
    );

    public static final DeferredItem<BlockItem> SMALL_ENGINE_NOZZLE_ITEM = ITEMS.registerSimpleBlockItem(
            "small_engine_nozzle",
            SMALL_ENGINE_NOZZLE
    );

    public static final DeferredItem<BlockItem> ENGINE_NOZZLE_ITEM = ITEMS.registerSimpleBlockItem(
            "engine_nozzle",
            ENGINE_NOZZLE
    );

    public static final DeferredItem<BlockItem> LARGE_ENGINE_NOZZLE_ITEM = ITEMS.registerSimpleBlockItem(
            "large_engine_nozzle",
            LARGE_ENGINE_NOZZLE
    );

    public static final DeferredItem<BlockItem> MONSTROUS_ENGINE_NOZZLE_ITEM = ITEMS.registerSimpleBlockItem(
            "monstrous_engine_nozzle",
            MONSTROUS_ENGINE_NOZZLE
    );

    public static final DeferredItem<BlockItem> SMALL_TURBOJET_ENGINE_NOZZLE_ITEM = ITEMS.registerSimpleBlockItem(
            "small_turbojet_engine_nozzle",
            SMALL_TURBOJET_ENGINE_NOZZLE
    );

    public static final DeferredItem<BlockItem> TURBOJET_ENGINE_NOZZLE_ITEM = ITEMS.registerSimpleBlockItem(
            "turbojet_engine_nozzle",
            TURBOJET_ENGINE_NOZZLE
    );

    public static final DeferredItem<BlockItem> LARGE_TURBOJET_ENGINE_NOZZLE_ITEM = ITEMS.registerSimpleBlockItem(
            "large_turbojet_engine_nozzle",
            LARGE_TURBOJET_ENGINE_NOZZLE
    );

    public static final DeferredItem<BlockItem> MONSTROUS_TURBOJET_ENGINE_NOZZLE_ITEM = ITEMS.registerSimpleBlockItem(
            "monstrous_turbojet_engine_nozzle",
            MONSTROUS_TURBOJET_ENGINE_NOZZLE
    );

    /**
     * Registration order does not affect the creative tab. The tab's order is set separately in
     * displayItems.
     */
    public static final DeferredItem<BlockItem> CENTRIFUGE_ITEM = ITEMS.registerSimpleBlockItem(
            "centrifuge",
            CENTRIFUGE
    );

    public static final DeferredItem<BlockItem> ENGINE_MOUNT_ITEM = ITEMS.registerSimpleBlockItem(
            "engine_mount",
            ENGINE_MOUNT
    );

    /**
     * Inlet items have no turbojet counterparts, which matches the four inlet blocks.
     */
    public static final DeferredItem<BlockItem> SMALL_ENGINE_INLET_ITEM = ITEMS.registerSimpleBlockItem(
            "small_engine_inlet",
            SMALL_ENGINE_INLET
    );

    public static final DeferredItem<BlockItem> ENGINE_INLET_ITEM = ITEMS.registerSimpleBlockItem(
            "engine_inlet",
            ENGINE_INLET
    );

    public static final DeferredItem<BlockItem> LARGE_ENGINE_INLET_ITEM = ITEMS.registerSimpleBlockItem(
            "large_engine_inlet",
            LARGE_ENGINE_INLET
    );

    public static final DeferredItem<BlockItem> MONSTROUS_ENGINE_INLET_ITEM = ITEMS.registerSimpleBlockItem(
            "monstrous_engine_inlet",
            MONSTROUS_ENGINE_INLET
    );

    /**
     * The bucket is built with KEROSENE.get(), so the fluid must be resolved when items are
     * created. When the bucket is used as a crafting ingredient, craftRemainder leaves an empty
     * bucket in the grid. stacksTo(1) keeps full buckets from stacking. keroseneFluidProperties
     * points back at this holder, which closes the loop between fluid and bucket.
     */
    public static final DeferredItem<KeroseneBucketItem> KEROSENE_BUCKET = ITEMS.register(
            "kerosene_bucket",
            () -> new KeroseneBucketItem(KEROSENE.get(), new Item.Properties()
                    .craftRemainder(Items.BUCKET)
                    .stacksTo(1))
    );

    public static final DeferredItem<BlockItem> SMALL_COMBUSTION_CHAMBER_ITEM = ITEMS.registerSimpleBlockItem(
            "small_combustion_chamber",
            SMALL_COMBUSTION_CHAMBER
    );

    public static final DeferredItem<BlockItem> COMBUSTION_CHAMBER_ITEM = ITEMS.registerSimpleBlockItem(
            "combustion_chamber",
            COMBUSTION_CHAMBER
    );

    public static final DeferredItem<BlockItem> LARGE_COMBUSTION_CHAMBER_ITEM = ITEMS.registerSimpleBlockItem(
            "large_combustion_chamber",
            LARGE_COMBUSTION_CHAMBER
    );

    public static final DeferredItem<BlockItem> MONSTROUS_COMBUSTION_CHAMBER_ITEM = ITEMS.registerSimpleBlockItem(
            "monstrous_combustion_chamber",
            MONSTROUS_COMBUSTION_CHAMBER
    );

    /**
     * The turbojet chamber items mirror the standard chamber items, giving eight chamber items in
     * total.
     */
    public static final DeferredItem<BlockItem> SMALL_TURBOJET_COMBUSTION_CHAMBER_ITEM = ITEMS.registerSimpleBlockItem(
            "small_turbojet_combustion_chamber",
            SMALL_TURBOJET_COMBUSTION_CHAMBER
    );

    public static final DeferredItem<BlockItem> TURBOJET_COMBUSTION_CHAMBER_ITEM = ITEMS.registerSimpleBlockItem(
            "turbojet_combustion_chamber",
            TURBOJET_COMBUSTION_CHAMBER
    );

    public static final DeferredItem<BlockItem> LARGE_TURBOJET_COMBUSTION_CHAMBER_ITEM = ITEMS.registerSimpleBlockItem(
            "large_turbojet_combustion_chamber",
            LARGE_TURBOJET_COMBUSTION_CHAMBER
    );

    public static final DeferredItem<BlockItem> MONSTROUS_TURBOJET_COMBUSTION_CHAMBER_ITEM = ITEMS.registerSimpleBlockItem(
            "monstrous_turbojet_combustion_chamber",
            MONSTROUS_TURBOJET_COMBUSTION_CHAMBER
    );

    /**
     * One block entity type serves all eight compressor blocks, standard and turbojet. The game
     * only allows this type at blocks named in this list, so any new compressor block must be
     * added here. build(null) passes no data-fixer type. Because this supplier calls get() on
     * blocks, blocks must be registered before block entity types.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CompressorBlockEntity>>
            COMPRESSOR_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
                    "compressor",
                    () -> BlockEntityType.Builder.of(
                            CompressorBlockEntity::new,
                            SMALL_COMPRESSOR.get(),
                            COMPRESSOR.get(),
                            LARGE_COMPRESSOR.get(),
                            MONSTROUS_COMPRESSOR.get(),
                            SMALL_TURBOJET_COMPRESSOR.get(),
                            TURBOJET_COMPRESSOR.get(),
                            LARGE_TURBOJET_COMPRESSOR.get(),
                            MONSTROUS_TURBOJET_COMPRESSOR.get()
                    ).build(null)
            );

    /**
     * This type is tied to the single engine mount block. Its fluid handler is exposed through
     * registerCapabilities.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EngineMountBlockEntity>>
            ENGINE_MOUNT_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
                    "engine_mount",
                    () -> BlockEntityType.Builder.of(
                            EngineMountBlockEntity::new,
                            ENGINE_MOUNT.get()
                    ).build(null)
            );

    /**
     * Inlets have no turbojet variant, so this type covers only four blocks.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EngineInletBlockEntity>>
            ENGINE_INLET_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
                    "engine_inlet",
                    () -> BlockEntityType.Builder.of(
                            EngineInletBlockEntity::new,
                            SMALL_ENGINE_INLET.get(),
                            ENGINE_INLET.get(),
                            LARGE_ENGINE_INLET.get(),
                            MONSTROUS_ENGINE_INLET.get()
                    ).build(null)
            );

    /**
     * The centrifuge block entity gets both an item and a fluid capability in
     * registerCapabilities.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CentrifugeBlockEntity>>
            CENTRIFUGE_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
                    "centrifuge",
                    () -> BlockEntityType.Builder.of(
                            CentrifugeBlockEntity::new,
                            CENTRIFUGE.get()
                    ).build(null)
            );

    /**
     * This type covers the four standard-family turbine blocks. Turbines are not given a
     * capability in this class.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TurbineBlockEntity>>
            TURBINE_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
                    "turbine",
                    () -> BlockEntityType.Builder.of(
                            TurbineBlockEntity::new,
                            SMALL_TURBINE.get(),
                            TURBINE.get(),
                            LARGE_TURBINE.get(),
                            MONSTROUS_TURBINE.get()
                    ).build(null)
            );

    /**
     * Four afterburner blocks share this type, one per size.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AfterburnerBlockEntity>>
            AFTERBURNER_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
                    "afterburner",
                    () -> BlockEntityType.Builder.of(
                            AfterburnerBlockEntity::new,
                            SMALL_AFTERBURNER.get(),
                            AFTERBURNER.get(),
                            LARGE_AFTERBURNER.get(),
                            MONSTROUS_AFTERBURNER.get()
                    ).build(null)
            );

    /**
     * All eight chambers, in both families, share this type, matching how the compressors are
     * grouped.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CombustionChamberBlockEntity>>
            COMBUSTION_CHAMBER_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
                    "combustion_chamber",
                    () -> BlockEntityType.Builder.of(
                            CombustionChamberBlockEntity::new,
                            SMALL_COMBUSTION_CHAMBER.get(),
                            COMBUSTION_CHAMBER.get(),
                            LARGE_COMBUSTION_CHAMBER.get(),
                            MONSTROUS_COMBUSTION_CHAMBER.get(),
                            SMALL_TURBOJET_COMBUSTION_CHAMBER.get(),
                            TURBOJET_COMBUSTION_CHAMBER.get(),
                            LARGE_TURBOJET_COMBUSTION_CHAMBER.get(),
                            MONSTROUS_TURBOJET_COMBUSTION_CHAMBER.get()
                    ).build(null)
            );

    /**
     * The eight nozzle blocks across both families map to one type, so nozzle behaviour differs
     * only through each block's family and size.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EngineNozzleBlockEntity>>
            ENGINE_NOZZLE_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
                    "engine_nozzle",
                    () -> BlockEntityType.Builder.of(
                            EngineNozzleBlockEntity::new,
                            SMALL_ENGINE_NOZZLE.get(),
                            ENGINE_NOZZLE.get(),
                            LARGE_ENGINE_NOZZLE.get(),
                            MONSTROUS_ENGINE_NOZZLE.get(),
                            SMALL_TURBOJET_ENGINE_NOZZLE.get(),
                            TURBOJET_ENGINE_NOZZLE.get(),
                            LARGE_TURBOJET_ENGINE_NOZZLE.get(),
                            MONSTROUS_TURBOJET_ENGINE_NOZZLE.get()
                    ).build(null)
            );

    /**
     * Three exhaust particle types are built by the same NozzleExhaustParticleOptions factory with
     * the same argument. Here they differ only in their registry id.
     */
    public static final DeferredHolder<ParticleType<?>, ParticleType<NozzleExhaustParticleOptions>>
            ENGINE_EXHAUST = PARTICLE_TYPES.register(
                    "engine_exhaust",
                    () -> NozzleExhaustParticleOptions.createType(true)
            );

    public static final DeferredHolder<ParticleType<?>, ParticleType<NozzleExhaustParticleOptions>>
            ENGINE_EXHAUST_CORE = PARTICLE_TYPES.register(
                    "engine_exhaust_core",
                    () -> NozzleExhaustParticleOptions.createType(true)
            );

    public static final DeferredHolder<ParticleType<?>, ParticleType<NozzleExhaustParticleOptions>>
            TURBOJET_EXHAUST = PARTICLE_TYPES.register(
                    "turbojet_exhaust",
                    () -> NozzleExhaustParticleOptions.createType(true)
            );

    /**
     * A plain particle with no options. The false argument leaves the override-limiter flag off,
     * so the client's usual particle limits still apply to it.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType>
            KEROSENE_IGNITION_SMOKE = PARTICLE_TYPES.register(
                    "kerosene_ignition_smoke",
                    () -> new SimpleParticleType(false)
            );

    /**
     * A variable-range event scales how far it can be heard with playback volume. The location
     * reuses MOD_ID and the registry name, so the event id matches the registered id.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ENGINE_TURBINE_LOOP =
            SOUND_EVENTS.register(
                    "engine_turbine_loop",
                    () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MOD_ID, "engine_turbine_loop"))
            );

    /**
     * Built the same way as the turbine loop, with its own id.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ENGINE_EXHAUST_LOOP =
            SOUND_EVENTS.register(
                    "engine_exhaust_loop",
                    () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MOD_ID, "engine_exhaust_loop"))
            );

    /**
     * The tab is placed after the vanilla redstone blocks tab and is built by
     * MorePropulsionCreativeTab instead of the default tab class. The icon supplier delays
     * COMPRESSOR_ITEM.get() until the icon is needed, by which time items exist.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MORE_PROPULSION_TAB =
            CREATIVE_MODE_TABS.register(
                    "more_propulsion_tab",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.morepropulsion"))
                            .withTabsBefore(CreativeModeTabs.REDSTONE_BLOCKS)
                            .withTabFactory(MorePropulsionCreativeTab::new)
                            .icon(() -> COMPRESSOR_ITEM.get().getDefaultInstance())
                            .displayItems((parameters, output) -> {
                                // Listing order is display order: mount, inlets, centrifuge,
                                // compressors, turbines, afterburners, nozzles, chambers, then the
                                // bucket. All 39 registered items appear. A new item needs its own
                                // accept line here to show up in the tab.
                                output.accept(ENGINE_MOUNT_ITEM.get());
                                output.accept(SMALL_ENGINE_INLET_ITEM.get());
                                output.accept(ENGINE_INLET_ITEM.get());
                                output.accept(LARGE_ENGINE_INLET_ITEM.get());
                                output.accept(MONSTROUS_ENGINE_INLET_ITEM.get());
                                output.accept(CENTRIFUGE_ITEM.get());
                                output.accept(SMALL_COMPRESSOR_ITEM.get());
                                output.accept(COMPRESSOR_ITEM.get());
                                output.accept(LARGE_COMPRESSOR_ITEM.get());
                                output.accept(MONSTROUS_COMPRESSOR_ITEM.get());
                                output.accept(SMALL_TURBOJET_COMPRESSOR_ITEM.get());
                                output.accept(TURBOJET_COMPRESSOR_ITEM.get());
                                output.accept(LARGE_TURBOJET_COMPRESSOR_ITEM.get());
                                output.accept(MONSTROUS_TURBOJET_COMPRESSOR_ITEM.get());
                                output.accept(SMALL_TURBINE_ITEM.get());
                                output.accept(TURBINE_ITEM.get());
                                output.accept(LARGE_TURBINE_ITEM.get());
                                output.accept(MONSTROUS_TURBINE_ITEM.get());
                                output.accept(SMALL_AFTERBURNER_ITEM.get());
                                output.accept(AFTERBURNER_ITEM.get());
                                output.accept(LARGE_AFTERBURNER_ITEM.get());
                                output.accept(MONSTROUS_AFTERBURNER_ITEM.get());
                                output.accept(SMALL_ENGINE_NOZZLE_ITEM.get());
                                output.accept(ENGINE_NOZZLE_ITEM.get());
                                output.accept(LARGE_ENGINE_NOZZLE_ITEM.get());
                                output.accept(MONSTROUS_ENGINE_NOZZLE_ITEM.get());
                                output.accept(SMALL_TURBOJET_ENGINE_NOZZLE_ITEM.get());
                                output.accept(TURBOJET_ENGINE_NOZZLE_ITEM.get());
                                output.accept(LARGE_TURBOJET_ENGINE_NOZZLE_ITEM.get());
                                output.accept(MONSTROUS_TURBOJET_ENGINE_NOZZLE_ITEM.get());
                                output.accept(SMALL_COMBUSTION_CHAMBER_ITEM.get());
                                output.accept(COMBUSTION_CHAMBER_ITEM.get());
                                output.accept(LARGE_COMBUSTION_CHAMBER_ITEM.get());
                                output.accept(MONSTROUS_COMBUSTION_CHAMBER_ITEM.get());
                                output.accept(SMALL_TURBOJET_COMBUSTION_CHAMBER_ITEM.get());
                                output.accept(TURBOJET_COMBUSTION_CHAMBER_ITEM.get());
                                output.accept(LARGE_TURBOJET_COMBUSTION_CHAMBER_ITEM.get());
                                output.accept(MONSTROUS_TURBOJET_COMBUSTION_CHAMBER_ITEM.get());
                                // The bucket is the last entry. The kerosene liquid block has no
                                // item, so it never appears in the tab.
                                output.accept(KEROSENE_BUCKET.get());
                            })
                            .build()
            );

    /**
     * NeoForge passes the mod event bus and container to this constructor. Listeners are added
     * first, then the config, then the deferred registers. All of this must happen during
     * construction, because the registry and setup events fire afterwards.
     */
    public MorePropulsion(IEventBus modEventBus, ModContainer container) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);

        // A SERVER config is loaded per world when a server starts, so SERVER_SPEC values are not
        // yet available during construction or common setup.
        container.registerConfig(ModConfig.Type.SERVER, MorePropulsionConfig.SERVER_SPEC);

        // Hooking each register to the bus makes it add its entries when that registry's event
        // fires. The order of these calls does not decide registry order; the loader controls
        // that.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        FLUID_TYPES.register(modEventBus);
        FLUIDS.register(modEventBus);
        BLOCK_ENTITY_TYPES.register(modEventBus);
        PARTICLE_TYPES.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // The only listener on the game bus. Right-clicks are gameplay events rather than mod
        // lifecycle events, and the handler is a static method reference, so no instance of this
        // class is involved.
        NeoForge.EVENT_BUS.addListener(KeroseneIgnitionHandler::onRightClickBlock);
    }

    /**
     * Runs on the mod bus after registries are filled, so every get() in here resolves.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork moves the stress registrations onto the main thread after the parallel setup
        // phase. This keeps writes to Create's shared stress map from running at the same time as
        // other mods' setup.
        event.enqueueWork(() -> {
            // Each impact is registered as a supplier, not a number, so Create calls stressImpact
            // whenever it needs the value instead of reading a fixed copy taken at setup.
            BlockStressValues.IMPACTS.register(SMALL_COMPRESSOR.get(), CompressorSize.SMALL::stressImpact);
            BlockStressValues.IMPACTS.register(COMPRESSOR.get(), CompressorSize.STANDARD::stressImpact);
            BlockStressValues.IMPACTS.register(LARGE_COMPRESSOR.get(), CompressorSize.LARGE::stressImpact);
            BlockStressValues.IMPACTS.register(MONSTROUS_COMPRESSOR.get(), CompressorSize.MONSTROUS::stressImpact);
            // Turbojet compressors reuse the standard size's supplier, so size alone decides their
            // impact.
            BlockStressValues.IMPACTS.register(SMALL_TURBOJET_COMPRESSOR.get(), CompressorSize.SMALL::stressImpact);
            BlockStressValues.IMPACTS.register(TURBOJET_COMPRESSOR.get(), CompressorSize.STANDARD::stressImpact);
            BlockStressValues.IMPACTS.register(LARGE_TURBOJET_COMPRESSOR.get(), CompressorSize.LARGE::stressImpact);
            BlockStressValues.IMPACTS.register(MONSTROUS_TURBOJET_COMPRESSOR.get(), CompressorSize.MONSTROUS::stressImpact);
            // The centrifuge impact is fixed at 8.0. Create multiplies impact by shaft speed, so
            // at 64 RPM it draws 8.0 × 64 = 512 stress units. Turbines, afterburners, nozzles,
            // chambers, inlets and the mount register no impact here.
            BlockStressValues.IMPACTS.register(CENTRIFUGE.get(), () -> 8.0);
        });

        // This is logged outside the queued work, so the message can appear before the stress
        // values are registered.
        LOGGER.info("More Propulsion loaded.");
    }

    /**
     * Providers are called on each capability query. The side argument goes straight to the block
     * entity, which decides what each face exposes, including sideless queries where side is null.
     */
    private void registerCapabilities(final RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ENGINE_MOUNT_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getFluidHandler(side)
        );
        // The centrifuge registers two capabilities on the same type, so both item handlers and
        // fluid handlers can reach it.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                CENTRIFUGE_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side)
        );
        // Fluid access on the centrifuge passes the side through the same way as for the mount
        // above.
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                CENTRIFUGE_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getFluidHandler(side)
        );
        // Each query wraps the stack in a new FluidBucketWrapper, so fluid-handling code can treat
        // the kerosene bucket as a fluid container.
        event.registerItem(
                Capabilities.FluidHandler.ITEM,
                (stack, context) -> new FluidBucketWrapper(stack),
                KEROSENE_BUCKET.get()
        );
    }

    /**
     * Every factory returns a new Properties object on each call, so each block gets its own
     * instance and a change to one block's object cannot leak to another. strength takes hardness
     * first, then explosion resistance.
     */
    private static BlockBehaviour.Properties engineMountProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(5.0F, 10.0F)
                .sound(SoundType.COPPER)
                .requiresCorrectToolForDrops();
    }

    /**
     * noOcclusion stops these blocks from hiding neighbouring faces or blocking light the way a
     * full cube would. Inlet, compressor and nozzle properties are identical: 3.5 hardness and 8.0
     * resistance.
     */
    private static BlockBehaviour.Properties engineInletProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(3.5F, 8.0F)
                .sound(SoundType.COPPER)
                .requiresCorrectToolForDrops()
                .noOcclusion();
    }

    /**
     * Same strength as the chamber and afterburner (4.0 and 9.0), but it gives off no light.
     */
    private static BlockBehaviour.Properties centrifugeProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(4.0F, 9.0F)
                .sound(SoundType.COPPER)
                .requiresCorrectToolForDrops()
                .noOcclusion();
    }

    /**
     * Compressor blocks of both families share these properties, so a change here affects all
     * eight.
     */
    private static BlockBehaviour.Properties compressorProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(3.5F, 8.0F)
                .sound(SoundType.COPPER)
                .requiresCorrectToolForDrops()
                .noOcclusion();
    }

    /**
     * Turbines are the softest engine part, at 3.0 hardness and 7.0 resistance.
     */
    private static BlockBehaviour.Properties turbineProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(3.0F, 7.0F)
                .sound(SoundType.COPPER)
                .requiresCorrectToolForDrops()
                .noOcclusion();
    }

    /**
     * Light level 6 holds for every state, so an idle chamber glows as brightly as a running one.
     */
    private static BlockBehaviour.Properties combustionChamberProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(4.0F, 9.0F)
                .sound(SoundType.COPPER)
                .requiresCorrectToolForDrops()
                .lightLevel(state -> 6)
                .noOcclusion();
    }

    /**
     * Same values as the inlet and compressor properties. Changing this method affects only the
     * eight nozzle blocks.
     */
    private static BlockBehaviour.Properties engineNozzleProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(3.5F, 8.0F)
                .sound(SoundType.COPPER)
                .requiresCorrectToolForDrops()
                .noOcclusion();
    }

    /**
     * Light follows POWERED: 12 when true, 0 when false. getValue throws if a state lacks that
     * property, so every block built with these properties must declare POWERED.
     */
    private static BlockBehaviour.Properties afterburnerProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(4.0F, 9.0F)
                .sound(SoundType.COPPER)
                .requiresCorrectToolForDrops()
                .lightLevel(state -> state.getValue(AfterburnerBlock.POWERED) ? 12 : 0)
                .noOcclusion();
    }

    /**
     * Holders are passed in rather than resolved objects, so the source, the flowing fluid, the
     * bucket and the block can refer to each other even though each is built at a different time.
     * With levelDecreasePerBlock 1, flow from a source drops one level per block and reaches 7
     * blocks across flat ground. slopeFindDistance 8 lets it search up to 8 blocks for a drop, and
     * tickRate 2 means it takes a spread step every 2 game ticks.
     */
    private static BaseFlowingFluid.Properties keroseneFluidProperties() {
        return new BaseFlowingFluid.Properties(KEROSENE_FLUID_TYPE, KEROSENE, FLOWING_KEROSENE)
                .bucket(KEROSENE_BUCKET)
                .block(KEROSENE_BLOCK)
                .slopeFindDistance(8)
                .levelDecreasePerBlock(1)
                .tickRate(2)
                .explosionResistance(100.0F);
    }
}
