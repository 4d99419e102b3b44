/*
 * Runs a jet engine built as a straight line of parts beside a mount block. A scan walks each
 * candidate line from its intake end, checks alignment, part order, engine family and ownership,
 * and keeps the line with the largest bottleneck flow along with its fuel demand, exhaust outlet
 * and force center. On each server tick the mount rescans on a timer while assembled, burns fuel
 * from a buffer that the fluid handler fills, and turns the delivered fraction into a smoothed
 * operating scale. Thrust and airflow come from that scale and feed the propeller view, the
 * exhaust air current, the visual speeds pushed to each part and the exhaust particles. All state
 * is written to NBT and sent to clients in the same form; the client tick only drives the exhaust
 * wind and engine sounds.
 */
package com.nordalix.morepropulsion.content.engine;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.kinetics.fan.AirCurrent;
import com.simibubi.create.content.kinetics.fan.IAirCurrentSource;
import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.config.MorePropulsionConfig;
import com.nordalix.morepropulsion.content.fluids.CombustionChamberBlock;
import com.nordalix.morepropulsion.content.fluids.CombustionChamberBlockEntity;
import com.nordalix.morepropulsion.content.kinetics.CompressorBlock;
import com.nordalix.morepropulsion.content.kinetics.CompressorBlockEntity;
import com.nordalix.morepropulsion.content.kinetics.CompressorSize;
import com.nordalix.morepropulsion.content.kinetics.TurbineBlock;
import com.nordalix.morepropulsion.content.kinetics.TurbineBlockEntity;

import dev.ryanhcode.sable.api.block.propeller.BlockEntityPropeller;
import dev.ryanhcode.sable.api.block.propeller.BlockEntitySubLevelPropellerActor;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Holds two kinds of state. The scan results (counts, flow, direction, outlet, center) are
 * replaced together by assembleEngine. The fuel and throttle fields (buffer, delivery scale,
 * operating scale, fuel multiplier) change from tick to tick and from fills.
 */
public class EngineMountBlockEntity extends BlockEntity implements BlockEntitySubLevelPropellerActor, IHaveGoggleInformation, IAirCurrentSource {
    /**
     * NBT keys shared by saveAdditional and loadAdditional. getUpdateTag saves through the same
     * path, so clients receive these same keys.
     */
    private static final String ASSEMBLED_KEY = "Assembled";
    private static final String STATUS_KEY = "Status";
    private static final String INLETS_KEY = "Inlets";
    private static final String INLET_EFFICIENCY_KEY = "InletEfficiency";
    private static final String COMPRESSORS_KEY = "Compressors";
    private static final String COMBUSTION_CHAMBERS_KEY = "CombustionChambers";
    private static final String TURBINES_KEY = "Turbines";
    private static final String AFTERBURNERS_KEY = "Afterburners";
    private static final String AFTERBURNING_KEY = "Afterburning";
    private static final String NOZZLES_KEY = "Nozzles";
    private static final String ENGINE_FLOW_KEY = "EngineFlow";
    private static final String FUEL_PER_SECOND_KEY = "FuelPerSecond";
    private static final String FUEL_BUFFER_KEY = "FuelBuffer";
    private static final String FUEL_DELIVERY_SCALE_KEY = "FuelDeliveryScale";
    private static final String OPERATING_SCALE_KEY = "OperatingScale";
    private static final String FUEL_MULTIPLIER_KEY = "FuelMultiplier";
    private static final String LAST_FUEL_KEY = "LastFuel";
    private static final String ENGINE_FAMILY_KEY = "EngineFamily";
    private static final String ENGINE_DIRECTION_KEY = "EngineDirection";
    private static final String EXHAUST_X_KEY = "ExhaustX";
    private static final String EXHAUST_Y_KEY = "ExhaustY";
    private static final String EXHAUST_Z_KEY = "ExhaustZ";
    private static final String FORCE_X_KEY = "ForceX";
    private static final String FORCE_Y_KEY = "ForceY";
    private static final String FORCE_Z_KEY = "ForceZ";
    /**
     * The radius-squared measure that flowArea gives a small part before any config multiplier.
     * getSizeEfficiency divides engineFlow by it, so any flow at or below this value gets the
     * floor efficiency of 1.0.
     */
    private static final double SIZE_EFFICIENCY_REFERENCE_FLOW = CompressorSize.SMALL.radius()
            * CompressorSize.SMALL.radius();
    /**
     * Tolerance used for change detection in assembleEngine and tickFuelBurn, and for snapping a
     * nearly empty buffer or scale to exactly zero.
     */
    private static final double EPSILON = 1.0E-5;
    /**
     * Cooldowns are checked with a post-decrement against zero and reset to the interval. With 5,
     * the checks see 5, 4, 3, 2, 1, 0, so an active engine resyncs every 6 ticks.
     */
    private static final int VISUAL_SPEED_SYNC_INTERVAL = 5;
    /**
     * Passed to every part on each sync. At 12 ticks it outlasts the 6-tick resync cycle, so an
     * active engine refreshes each part before this count runs out.
     */
    private static final int VISUAL_SPEED_KEEP_ALIVE_TICKS = 12;
    /**
     * Under the same post-decrement scheme, a running exhaust wind is rebuilt every 21 ticks and
     * searches for entities every 6 ticks.
     */
    private static final int EXHAUST_WIND_REBUILD_INTERVAL = 20;
    private static final int EXHAUST_WIND_ENTITY_SEARCH_INTERVAL = 5;
    /**
     * Direction pairs per axis, positive direction first. directionsForAxis uses them so each
     * adjacent part's line is tried flowing both ways.
     */
    private static final Direction[] X_AXIS_DIRECTIONS = new Direction[]{Direction.EAST, Direction.WEST};
    private static final Direction[] Y_AXIS_DIRECTIONS = new Direction[]{Direction.UP, Direction.DOWN};
    private static final Direction[] Z_AXIS_DIRECTIONS = new Direction[]{Direction.SOUTH, Direction.NORTH};
    /**
     * Cached once because Direction.values() returns a new array on every call, and the scan loops
     * over it per neighbor.
     */
    private static final Direction[] ALL_DIRECTIONS = Direction.values();
    /**
     * One handler instance serves every side, including a null side.
     */
    private final IFluidHandler fuelHandler = new FuelInputHandler();
    /**
     * A view that delegates to this block entity. Its getBlockPos reports the force position
     * rather than the mount's own position.
     */
    private final BlockEntityPropeller propeller = new EngineMountPropeller();
    /**
     * The exhaust wind current, with this entity as its source through the IAirCurrentSource
     * methods below.
     */
    private final AirCurrent exhaustAirCurrent = new AirCurrent(this);
    private boolean assembled;
    /**
     * A translation key, not display text. It is shown in the goggle tooltip and in the action-bar
     * message after an interaction.
     */
    private String status = "morepropulsion.engine_mount.status.unassembled";
    private int inlets;
    private int compressors;
    private int combustionChambers;
    private int turbines;
    private int afterburners;
    private boolean afterburning;
    private int nozzles;
    /**
     * Counts down only while assembled, so an unassembled mount is never rescanned by tick. Only
     * assembleFromInteraction can assemble it.
     */
    private int scanCooldown;
    private int visualSpeedSyncCooldown;
    private int exhaustWindRebuildCooldown;
    private int exhaustWindEntitySearchCooldown;
    /**
     * Starts true so that the first wind tick, and each tick after a load, rebuilds the air
     * current.
     */
    private boolean updateExhaustWind = true;
    /**
     * The ratio of summed inlet flow to engine flow, kept between 0 and 1. It lerps the inlet
     * airflow multiplier.
     */
    private double inletEfficiency;
    /**
     * The bottleneck flow: the smallest of the required stage totals found by evaluateLine.
     */
    private double engineFlow;
    /**
     * Fuel demand from the scan. It sets both the per-tick burn and the buffer capacity.
     */
    private double fuelPerSecond;
    /**
     * Fuel amount held between fills. It is capped at getFuelBufferCapacity whenever the scan or a
     * load changes the demand.
     */
    private double fuelBuffer;
    /**
     * The smoothed delivery fraction in [0, 1]. It rises and falls toward each tick's delivery
     * sample at separate config rates.
     */
    private double fuelDeliveryScale;
    /**
     * Multiplies thrust and airflow. It is zero whenever a tick delivers no fuel, and it is also
     * what decides the running or needs_fuel status.
     */
    private double operatingScale;
    /**
     * Taken from the fluid of the most recent executed fill. While it is zero the engine is never
     * active, even with fuel in the buffer.
     */
    private double activeFuelMultiplier;
    private EngineFamily engineFamily = EngineFamily.TURBOFAN;
    /**
     * The direction of flow from intake toward nozzle. The scan sets it to the chosen line's
     * direction.
     */
    private Direction engineDirection = Direction.NORTH;

    /**
     * The first position past the last part of the line, where exhaust leaves. It is null while
     * unassembled.
     */
    @Nullable
    private BlockPos exhaustOutlet;

    /**
     * The midpoint between the centers of the first and last parts. Thrust is applied at the block
     * containing it.
     */
    @Nullable
    private Vec3 forceCenter;

    /**
     * The fluid id of the last accepted fill. While the buffer holds fuel, fills of a different
     * registered fluid are refused.
     */
    @Nullable
    private ResourceLocation activeFuelId;

    public EngineMountBlockEntity(BlockPos pos, BlockState state) {
        super(MorePropulsion.ENGINE_MOUNT_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * The client side only advances the wind and sounds from synced fields. The server rescans,
     * burns fuel, pushes visuals, updates the wind and particles, and notifies clients only when
     * the state changed.
     */
    public void tick() {
        if (this.level == null)
            return;

        if (this.level.isClientSide) {
            this.tickExhaustWind();
            EngineSoundHooks.tickClient(this);
            return;
        }

        boolean changed = false;
        // The first check runs when the counter is already at or below zero, for example just
        // after loading. Later checks run every interval plus one ticks.
        if (this.assembled && this.scanCooldown-- <= 0) {
            this.scanCooldown = MorePropulsionConfig.ASSEMBLY_SCAN_INTERVAL.getAsInt();
            changed |= this.assembleEngine();
        }

        // Fuel burns on every server tick, whether or not this tick rescanned.
        changed |= this.tickFuelBurn();

        boolean active = this.isActive();
        // Parts get visuals immediately on any change, and otherwise every 6 ticks while active.
        // When the engine is idle the cooldown is held at 0, so the first active tick syncs at
        // once.
        if (changed || (active && this.visualSpeedSyncCooldown-- <= 0)) {
            this.visualSpeedSyncCooldown = VISUAL_SPEED_SYNC_INTERVAL;
            this.syncComponentVisualSpeeds();
        } else if (!active) {
            this.visualSpeedSyncCooldown = 0;
        }

        // A changed scan or throttle flags a wind rebuild before tickExhaustWind runs, so the
        // current reflects the new speed on this same tick.
        if (changed) {
            this.updateExhaustWind = true;
        }
        this.tickExhaustWind();
        this.spawnExhaustParticles();
        // Notifying last means clients receive the state after burn, sync and wind have all run.
        if (changed) {
            this.setChangedAndNotify();
        }

    }

    public IFluidHandler getFluidHandler(@Nullable Direction side) {
        return this.fuelHandler;
    }

    public void assembleFromInteraction() {
        this.assembleFromInteraction(null);
    }

    /**
     * Resets the scan cooldown so the periodic rescan does not repeat this scan on the next tick.
     * The status is shown to the player in the action bar whether or not anything changed.
     */
    public void assembleFromInteraction(@Nullable Player player) {
        this.scanCooldown = MorePropulsionConfig.ASSEMBLY_SCAN_INTERVAL.getAsInt();
        if (this.assembleEngine()) {
            this.setChangedAndNotify();
        }

        if (player != null) {
            player.displayClientMessage(Component.translatable(this.status), true);
        }
    }

    public boolean isAssembled() {
        return this.assembled;
    }

    public String getStatus() {
        return this.status;
    }

    public double getEngineFlow() {
        return this.engineFlow;
    }

    /**
     * Falls back to the mount's own block center while no line is assembled.
     */
    public Vec3 getEngineCenter() {
        return this.forceCenter == null ? this.worldPosition.getCenter() : this.forceCenter;
    }

    public double getFuelPerSecond() {
        return this.fuelPerSecond;
    }

    public int getInletCount() {
        return this.inlets;
    }

    public int getCompressorCount() {
        return this.compressors;
    }

    public int getCombustionChamberCount() {
        return this.combustionChambers;
    }

    public int getTurbineCount() {
        return this.turbines;
    }

    public int getAfterburnerCount() {
        return this.afterburners;
    }

    public boolean isAfterburning() {
        return this.afterburning;
    }

    public int getNozzleCount() {
        return this.nozzles;
    }

    public BlockEntityPropeller getPropeller() {
        return this.propeller;
    }

    /**
     * Once assembled, the scanned line direction wins over the block's FACING. An engine line
     * perpendicular to the mount's facing still reports its exhaust direction.
     */
    public Direction getBlockDirection() {
        return this.assembled ? this.engineDirection : this.getBlockState().getValue(EngineMountBlock.FACING);
    }

    /**
     * The product of flow, fuel multiplier, config airflow per flow, family and afterburner
     * multipliers, inlet multiplier and operating scale. Unlike thrust, it uses the inlet
     * multiplier and not size efficiency. It is 0 when inactive.
     */
    public double getAirflow() {
        return this.isActive()
                ? this.engineFlow * this.activeFuelMultiplier * MorePropulsionConfig.AIRFLOW_PER_FLOW.getAsDouble() * this.engineFamily.airflowMultiplier() * this.getInletAirflowMultiplier() * this.getAfterburnerAirflowMultiplier() * this.operatingScale
                : 0.0;
    }

    /**
     * The same chain as airflow, except size efficiency replaces the inlet multiplier and the
     * afterburner thrust multiplier replaces the airflow one. With no fuel multiplier or operating
     * scale, isActive is false and thrust is 0.
     */
    public double getThrust() {
        return this.isActive()
                ? this.engineFlow * this.getSizeEfficiency() * this.activeFuelMultiplier * MorePropulsionConfig.THRUST_PER_FLOW.getAsDouble() * this.engineFamily.thrustMultiplier() * this.getAfterburnerThrustMultiplier() * this.operatingScale
                : 0.0;
    }

    /**
     * All three must hold: a valid scan, a non-zero throttle this tick, and a fluid accepted by a
     * fill.
     */
    public boolean isActive() {
        return this.assembled && this.operatingScale > 0.0 && this.activeFuelMultiplier > 0.0;
    }

    @Override
    public AirCurrent getAirCurrent() {
        return this.exhaustAirCurrent;
    }

    @Nullable
    @Override
    public Level getAirCurrentWorld() {
        return this.level;
    }

    /**
     * The wind starts at the last engine part, one block behind the outlet. Without an outlet it
     * starts at the mount itself.
     */
    @Override
    public BlockPos getAirCurrentPos() {
        return this.exhaustOutlet == null ? this.worldPosition : this.exhaustOutlet.relative(this.engineDirection.getOpposite());
    }

    /**
     * The wind speed is the airflow, clamped between zero and the configured maximum exhaust wind
     * speed.
     */
    @Override
    public float getSpeed() {
        return (float) Mth.clamp(this.getAirflow(), 0.0, MorePropulsionConfig.MAX_EXHAUST_WIND_SPEED.getAsDouble());
    }

    @Override
    public Direction getAirflowOriginSide() {
        return this.getBlockDirection();
    }

    @Nullable
    @Override
    public Direction getAirFlowDirection() {
        // A null direction while inactive means the air current has no flow to follow.
        return this.isActive() ? this.engineDirection : null;
    }

    @Override
    public boolean isSourceRemoved() {
        return this.isRemoved();
    }

    /**
     * Always returns true, so the tooltip is always shown. An unassembled mount lists only the
     * title and its status key.
     */
    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        tooltip.add(Component.translatable("morepropulsion.engine_mount.goggles.title").withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.literal(" ").append(Component.translatable(this.status)).withStyle(ChatFormatting.GRAY));

        if (!this.assembled) {
            return true;
        }

        tooltip.add(Component.translatable(
                "morepropulsion.engine_mount.goggles.components",
                this.inlets,
                this.compressors,
                this.combustionChambers,
                this.turbines,
                this.afterburners,
                this.nozzles
        ).withStyle(ChatFormatting.GRAY));
        if (this.afterburners > 0) {
            tooltip.add(Component.translatable(this.afterburning ? "morepropulsion.engine_mount.goggles.afterburner_active" : "morepropulsion.engine_mount.goggles.afterburner_standby")
                    .withStyle(this.afterburning ? ChatFormatting.GOLD : ChatFormatting.DARK_GRAY));
        }
        tooltip.add(Component.translatable("morepropulsion.engine_mount.goggles.flow", decimal(this.engineFlow)).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("morepropulsion.engine_mount.goggles.fuel", decimal(this.fuelPerSecond)).withStyle(ChatFormatting.GRAY));
        // The thrust line is aqua only while the engine is active, and the value shown is never
        // below zero.
        tooltip.add(Component.translatable("morepropulsion.engine_mount.goggles.thrust", decimal(Math.max(0.0, this.getThrust()))).withStyle(this.isActive() ? ChatFormatting.AQUA : ChatFormatting.DARK_GRAY));

        return true;
    }

    /**
     * Returns true when the operating scale moves by more than EPSILON or the status key changes.
     * assembleEngine handles the other fields, so a true result here only reflects the throttle.
     */
    private boolean tickFuelBurn() {
        double previousScale = this.operatingScale;
        String previousStatus = this.status;

        // An unassembled mount or one with no demand drops both scales to zero. Status is left
        // alone here, because the scan sets it.
        if (!this.assembled || this.fuelPerSecond <= 0.0) {
            this.fuelDeliveryScale = 0.0;
            this.operatingScale = 0.0;
            return Math.abs(previousScale - this.operatingScale) > EPSILON || !previousStatus.equals(this.status);
        }

        double fuelPerTick = this.getFuelPerTick();
        if (fuelPerTick <= 0.0) {
            this.fuelDeliveryScale = 0.0;
            this.operatingScale = 0.0;
            return Math.abs(previousScale - this.operatingScale) > EPSILON || !previousStatus.equals(this.status);
        }

        // Burns at most one tick's demand. With 40 per second, a tick needs 2; a buffer of 1.5
        // gives consumed 1.5, leaves 0 in the buffer and a sample of 0.75.
        double consumed = Math.min(this.fuelBuffer, fuelPerTick);
        this.fuelBuffer -= consumed;
        // Snapping to zero keeps floating remainders from blocking a different fuel in fill, which
        // checks buffer > EPSILON.
        if (this.fuelBuffer < EPSILON) {
            this.fuelBuffer = 0.0;
        }
        // Burning marks the entity for saving without notifying clients. Clients are notified only
        // when tick sees a change.
        if (consumed > 0.0) {
            this.setChanged();
        }

        double deliverySample = Mth.clamp(consumed / fuelPerTick, 0.0, 1.0);
        // Asymmetric smoothing uses the rise response when the sample is above the current scale
        // and the fall response otherwise. Rising from 0.2 toward 1.0 at a response of 0.1 gives
        // 0.2 + 0.1 × 0.8 = 0.28.
        double response = deliverySample > this.fuelDeliveryScale
                ? MorePropulsionConfig.THROTTLE_RISE_RESPONSE.getAsDouble()
                : MorePropulsionConfig.THROTTLE_FALL_RESPONSE.getAsDouble();
        this.fuelDeliveryScale = Mth.lerp(response, this.fuelDeliveryScale, deliverySample);
        if (this.fuelDeliveryScale <= EPSILON)
            this.fuelDeliveryScale = 0.0;

        // The instant sample, raised to the throttle exponent, scales the smoothed value. A tick
        // with an empty buffer therefore cuts the engine to zero at once. With a sample of 0.75
        // and an exponent of 2, the factor is 0.5625 times the smoothed scale.
        double deliveryPower = Math.pow(deliverySample, MorePropulsionConfig.THROTTLE_EXPONENT.getAsDouble());
        this.operatingScale = deliverySample <= EPSILON ? 0.0 : deliveryPower * this.fuelDeliveryScale;

        // The status follows the operating scale rather than the buffer. A buffer too low for a
        // whole tick still runs at reduced power and keeps a running status.
        if (this.operatingScale <= EPSILON) {
            this.status = this.assembled ? "morepropulsion.engine_mount.status.needs_fuel" : this.status;
        } else {
            this.status = this.afterburning
                    ? "morepropulsion.engine_mount.status.running_afterburner"
                    : "morepropulsion.engine_mount.status.running";
        }

        return Math.abs(previousScale - this.operatingScale) > EPSILON || !previousStatus.equals(this.status);
    }

    /**
     * Runs on both sides, using the synced fields on clients.
     */
    private void tickExhaustWind() {
        if (this.level == null)
            return;

        float speed = this.getSpeed();
        // With no speed, a pending rebuild is applied once and entity search and ticking are
        // skipped. The current is therefore refreshed once after the engine stops, and then left
        // alone.
        if (speed == 0.0f) {
            if (this.updateExhaustWind) {
                this.updateExhaustWind = false;
                this.exhaustAirCurrent.rebuild();
            }
            return;
        }

        // A running wind is rebuilt at least every 21 ticks even without a change, so blocks
        // placed in its path are picked up.
        if (this.exhaustWindRebuildCooldown-- <= 0) {
            this.exhaustWindRebuildCooldown = EXHAUST_WIND_REBUILD_INTERVAL;
            this.updateExhaustWind = true;
        }
        if (this.updateExhaustWind) {
            this.updateExhaustWind = false;
            this.exhaustAirCurrent.rebuild();
        }
        if (this.exhaustWindEntitySearchCooldown-- <= 0) {
            this.exhaustWindEntitySearchCooldown = EXHAUST_WIND_ENTITY_SEARCH_INTERVAL;
            this.exhaustAirCurrent.findEntities();
        }
        this.exhaustAirCurrent.tick();
    }

    /**
     * Copies every field of a fresh scan and reports whether any differs. Doubles are compared
     * within EPSILON and nullable positions through the null-safe helpers. The fuel buffer,
     * multiplier and scales are not compared; they only change as side effects below.
     */
    private boolean assembleEngine() {
        EngineScanResult result = this.scanEngine();
        boolean changed = this.assembled != result.valid
                || !this.status.equals(result.status)
                || this.engineFamily != result.engineFamily
                || this.inlets != result.inlets
                || Math.abs(this.inletEfficiency - result.inletEfficiency) > EPSILON
                || this.compressors != result.compressors
                || this.combustionChambers != result.combustionChambers
                || this.turbines != result.turbines
                || this.afterburners != result.afterburners
                || this.afterburning != result.afterburning
                || this.nozzles != result.nozzles
                || this.engineDirection != result.engineDirection
                || !sameBlockPos(this.exhaustOutlet, result.exhaustOutlet)
                || !sameVec3(this.forceCenter, result.forceCenter)
                || Math.abs(this.engineFlow - result.engineFlow) > EPSILON
                || Math.abs(this.fuelPerSecond - result.fuelPerSecond) > EPSILON;

        this.assembled = result.valid;
        this.status = result.status;
        this.engineFamily = result.engineFamily;
        this.engineDirection = result.engineDirection;
        this.inlets = result.inlets;
        this.inletEfficiency = result.inletEfficiency;
        this.compressors = result.compressors;
        this.combustionChambers = result.combustionChambers;
        this.turbines = result.turbines;
        this.afterburners = result.afterburners;
        this.afterburning = result.afterburning;
        this.nozzles = result.nozzles;
        this.engineFlow = result.engineFlow;
        this.fuelPerSecond = result.fuelPerSecond;
        this.exhaustOutlet = result.exhaustOutlet;
        this.forceCenter = result.forceCenter;

        // A valid rescan can shrink the buffer. If demand falls from 40 to 20 with 2 buffer
        // seconds, the capacity becomes 40 and a buffer of 70 is cut to 40.
        if (this.assembled) {
            this.fuelBuffer = Math.min(this.fuelBuffer, this.getFuelBufferCapacity());
        } else {
            // Losing the line discards the stored fuel and the fluid choice, so the next assembly
            // starts empty and accepts any fuel.
            this.fuelDeliveryScale = 0.0;
            this.operatingScale = 0.0;
            this.fuelBuffer = 0.0;
            this.activeFuelMultiplier = 0.0;
            this.activeFuelId = null;
            this.exhaustOutlet = null;
            this.forceCenter = null;
        }

        return changed;
    }

    /**
     * Walks the line from its intake end toward the exhaust, for up to the maximum engine length.
     * It stops at the first block that is not an engine part or is on another axis, and gives each
     * part its speed, reheat power or glow.
     */
    private void syncComponentVisualSpeeds() {
        if (this.level == null || !this.assembled || this.exhaustOutlet == null)
            return;

        // The outlet is one past the last part, so the part behind it anchors findLineStart, which
        // walks back to the intake end.
        BlockPos lastComponent = this.exhaustOutlet.relative(this.engineDirection.getOpposite());
        BlockPos start = this.findLineStart(this.level, lastComponent, this.engineDirection);
        // Shaft speed is positive for EAST, UP and SOUTH and negated for WEST, DOWN and NORTH.
        float shaftSpeed = signedVisualSpeed(this.engineDirection, this.getVisualEngineSpeed());
        BlockPos cursor = start;

        for (int i = 0; i < MorePropulsionConfig.MAX_ENGINE_LENGTH.getAsInt(); i++) {
            BlockState state = this.level.getBlockState(cursor);
            EnginePart part = getEnginePart(state);
            if (part == null || part.axis() != this.engineDirection.getAxis())
                break;

            var blockEntity = this.level.getBlockEntity(cursor);
            if (blockEntity instanceof CompressorBlockEntity compressor) {
                compressor.setEngineVisualSpeed(shaftSpeed, VISUAL_SPEED_KEEP_ALIVE_TICKS);
            } else if (blockEntity instanceof CombustionChamberBlockEntity chamber) {
                chamber.setEngineVisualSpeed(shaftSpeed, VISUAL_SPEED_KEEP_ALIVE_TICKS);
            } else if (blockEntity instanceof TurbineBlockEntity turbine) {
                // Turbines get the negated shaft speed, so they turn opposite to the compressors
                // and chambers.
                turbine.setEngineVisualSpeed(-shaftSpeed, VISUAL_SPEED_KEEP_ALIVE_TICKS);
            } else if (blockEntity instanceof AfterburnerBlockEntity afterburner) {
                // Reheat power is the operating scale clamped to [0, 1], and only while an
                // afterburner is powered and the engine is active. Otherwise it is 0.
                float reheatPower = this.afterburning && this.isActive() ? (float) Mth.clamp(this.operatingScale, 0.0, 1.0) : 0.0f;
                afterburner.setReheatPower(reheatPower, VISUAL_SPEED_KEEP_ALIVE_TICKS);
            } else if (blockEntity instanceof EngineNozzleBlockEntity nozzle) {
                // Nozzles glow only while thrust exceeds EPSILON.
                nozzle.setEngineGlow(this.getThrust() > EPSILON, VISUAL_SPEED_KEEP_ALIVE_TICKS);
            }

            cursor = cursor.relative(this.engineDirection);
        }
    }

    /**
     * Computes base + airflow × per-airflow, capped at the configured maximum. With a base of 16,
     * 2 per airflow and an airflow of 10, that is 36 unless the cap is lower. An inactive engine
     * returns 0, not the base.
     */
    private double getVisualEngineSpeed() {
        if (!this.isActive())
            return 0.0;

        double baseSpeed = MorePropulsionConfig.VISUAL_SPEED_BASE.getAsDouble();
        double calculatedSpeed = baseSpeed + this.getAirflow() * MorePropulsionConfig.VISUAL_SPEED_PER_AIRFLOW.getAsDouble();
        return Math.min(calculatedSpeed, MorePropulsionConfig.VISUAL_SPEED_MAX.getAsDouble());
    }

    private static float signedVisualSpeed(Direction direction, double speed) {
        return (float) (direction.getAxisDirection() == Direction.AxisDirection.POSITIVE ? speed : -speed);
    }

    /**
     * Runs only on the server while active with an outlet and with particles enabled. The
     * particles are sent from there to clients.
     */
    private void spawnExhaustParticles() {
        if (!(this.level instanceof ServerLevel serverLevel) || !this.isActive() || this.exhaustOutlet == null || !MorePropulsionConfig.EXHAUST_PARTICLES_ENABLED.get())
            return;

        Vec3 axis = Vec3.atLowerCornerOf(this.engineDirection.getNormal());
        Vec3 right = getRightVector(this.engineDirection);
        Vec3 up = getUpVector(this.engineDirection);
        Vec3 center = Vec3.atCenterOf(this.exhaustOutlet);
        // An outlet whose collision shape covers its center, allowing for a 0.06 margin, emits
        // nothing.
        if (isExhaustCenterBlocked(serverLevel, this.exhaustOutlet)) {
            return;
        }
        RandomSource random = serverLevel.random;
        // Thrust relative to the reference, capped at 6. Four times the reference gives
        // thrustScale 4 and speedScale 2.
        double thrustScale = Mth.clamp(this.getThrust() / MorePropulsionConfig.EXHAUST_REFERENCE_THRUST.getAsDouble(), 0.0, 6.0);
        double speedScale = Math.sqrt(thrustScale);
        double maxExhaustRadius = MorePropulsionConfig.MAX_EXHAUST_RADIUS.getAsDouble();
        // The plume radius grows with the square root of flow. A flow of 4 gives 2 × 0.36 = 0.72,
        // then it is clamped to [0.22, configured maximum].
        double exhaustRadius = Mth.clamp(Math.sqrt(this.engineFlow) * 0.36, 0.22, maxExhaustRadius);
        float nozzleDiameter = this.getNozzleDiameter() * MorePropulsionConfig.EXHAUST_PARTICLE_SIZE.get().floatValue();
        boolean turbojet = this.engineFamily == EngineFamily.TURBOJET;
        boolean hotPlume = turbojet || this.afterburning;
        // Turbojets widen the plume by the configured multiplier. The bounds scale with it, and
        // the floor is also capped at 0.30.
        if (turbojet) {
            double radiusMultiplier = MorePropulsionConfig.TURBOJET_EXHAUST_RADIUS_MULTIPLIER.getAsDouble();
            exhaustRadius = Mth.clamp(exhaustRadius * radiusMultiplier, Math.min(0.30, maxExhaustRadius * radiusMultiplier), maxExhaustRadius * radiusMultiplier);
        }
        if (this.afterburning) {
            exhaustRadius *= 1.10;
            nozzleDiameter *= 1.08f;
        }
        // Hot plumes, from turbojets or an active afterburner, emit no smoke, only core particles.
        // A cold plume at thrustScale 4 and speedScale 2 gives smoke ceil(3 + 9 + 5) = 17 and core
        // ceil(2 + 4.4) = 7.
        int baseSmokeParticles = hotPlume ? 0 : Mth.clamp((int) Math.ceil(3.0 + speedScale * 4.5 + thrustScale * 1.25), 3, 24);
        // A hot plume at the same scales gets ceil(8 + 8 + 3.2) = 20 core particles.
        int baseCoreParticles = hotPlume
                ? Mth.clamp((int) Math.ceil(8.0 + speedScale * 4.0 + thrustScale * 0.80), 8, 24)
                : Mth.clamp((int) Math.ceil(2.0 + speedScale * 2.2), 3, 8);
        if (this.afterburning) {
            // Afterburning raises the core count by 35% within [10, 32]; 20 becomes ceil(27) = 27.
            baseCoreParticles = Mth.clamp((int) Math.ceil(baseCoreParticles * 1.35), 10, 32);
        }

        double particleDensity = MorePropulsionConfig.EXHAUST_PARTICLE_DENSITY.getAsDouble();
        // Base counts are scaled by the density setting and then capped by the per-kind maxima
        // from config.
        int smokeParticles = scaleParticleCount(baseSmokeParticles, particleDensity, MorePropulsionConfig.MAX_SMOKE_PARTICLES.getAsInt());
        int coreParticles = scaleParticleCount(baseCoreParticles, particleDensity, MorePropulsionConfig.MAX_CORE_PARTICLES.getAsInt());

        double coreRadiusFactor = hotPlume ? MorePropulsionConfig.TURBOJET_CORE_RADIUS_FACTOR.getAsDouble() : 0.14;
        double particleSpeed = MorePropulsionConfig.EXHAUST_PARTICLE_SPEED.getAsDouble();
        // Core particles start in a disk across the outlet, spanned by the right and up vectors,
        // which are perpendicular to the exhaust axis.
        for (int particle = 0; particle < coreParticles; particle++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            // Taking the square root of a uniform random value spreads points evenly over the
            // disk's area rather than bunching them at the center.
            double radius = exhaustRadius * coreRadiusFactor * Math.sqrt(random.nextDouble());
            Vec3 radialDirection = right.scale(Math.cos(angle)).add(up.scale(Math.sin(angle)));
            Vec3 particlePos = center.add(radialDirection.scale(radius));

            double lateralJitter = (0.004 + speedScale * 0.002) * (hotPlume ? 1.15 : 1.0);
            double axialSpeed = 0.52 + speedScale * 0.25 + thrustScale * 0.04 + random.nextDouble() * 0.09;
            double coneSpeed = hotPlume ? 0.012 + random.nextDouble() * 0.022 : 0.0;
            if (turbojet) {
                axialSpeed *= 1.22;
            }
            if (this.afterburning) {
                axialSpeed *= 1.35;
                coneSpeed *= 0.72;
            }
            // Velocity adds an axial push, an outward cone speed and a small sideways jitter, and
            // the sum is scaled by the configured particle speed.
            Vec3 velocity = axis.scale(axialSpeed)
                    .add(radialDirection.scale(coneSpeed))
                    .add(right.scale((random.nextDouble() - 0.5) * lateralJitter))
                    .add(up.scale((random.nextDouble() - 0.5) * lateralJitter))
                    .scale(particleSpeed);

            // A count of 0 makes sendParticles emit one particle and treat the offset arguments as
            // its motion, scaled by the final 1.0.
            serverLevel.sendParticles(
                    new NozzleExhaustParticleOptions(
                            hotPlume ? MorePropulsion.TURBOJET_EXHAUST.get() : MorePropulsion.ENGINE_EXHAUST_CORE.get(),
                            nozzleDiameter,
                            emissionPhase(particle, coreParticles)
                    ),
                    particlePos.x, particlePos.y, particlePos.z,
                    0,
                    velocity.x, velocity.y, velocity.z,
                    1.0
            );
        }

        // Smoke particles start within 62% of the plume radius. The 2.15 power bunches them toward
        // the center more tightly than a uniform disk.
        for (int particle = 0; particle < smokeParticles; particle++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            double radius = exhaustRadius * Math.pow(random.nextDouble(), 2.15) * 0.62;
            Vec3 radialDirection = right.scale(Math.cos(angle)).add(up.scale(Math.sin(angle)));
            Vec3 radial = radialDirection.scale(radius);
            // Adds a positional jitter of up to ±0.009 along each of the right and up vectors.
            Vec3 jitter = right.scale((random.nextDouble() - 0.5) * 0.018).add(up.scale((random.nextDouble() - 0.5) * 0.018));
            Vec3 particlePos = center.add(radial).add(jitter);

            double lateralJitter = 0.009 + speedScale * 0.004;
            double axialSpeed = 0.28 + speedScale * 0.16 + thrustScale * 0.035 + random.nextDouble() * (0.06 + thrustScale * 0.015);
            double coneSpeed = 0.002 + random.nextDouble() * (0.006 + speedScale * 0.002);
            Vec3 velocity = axis.scale(axialSpeed)
                    .add(radialDirection.scale(coneSpeed))
                    .add(right.scale((random.nextDouble() - 0.5) * lateralJitter))
                    .add(up.scale((random.nextDouble() - 0.5) * lateralJitter))
                    .scale(particleSpeed);

            serverLevel.sendParticles(
                    new NozzleExhaustParticleOptions(
                            MorePropulsion.ENGINE_EXHAUST.get(),
                            nozzleDiameter,
                            emissionPhase(particle, smokeParticles)
                    ),
                    particlePos.x, particlePos.y, particlePos.z,
                    0,
                    velocity.x, velocity.y, velocity.z,
                    1.0
            );
        }
    }

    /**
     * Rounds and then clamps. A base of 17 at a density of 0.5 gives 8.5, which rounds to 9 before
     * the maximum applies.
     */
    private static int scaleParticleCount(int baseCount, double density, int maximum) {
        return Mth.clamp((int) Math.round(baseCount * density), 0, maximum);
    }

    /**
     * Spreads particle indices over [0, 1). Particle 3 of 12 gets 0.25; a lone particle gets 0.
     */
    private static float emissionPhase(int particleIndex, int particleCount) {
        return particleCount <= 1 ? 0.0f : (float) particleIndex / particleCount;
    }

    /**
     * Collision boxes are in block-local coordinates, so this tests whether any box, grown by
     * 0.06, contains the block's center. An empty outlet or a thin shape off-center does not
     * block.
     */
    private static boolean isExhaustCenterBlocked(Level level, BlockPos pos) {
        return level.getBlockState(pos).getCollisionShape(level, pos).toAabbs().stream()
                .anyMatch(bounds -> bounds.inflate(0.06).contains(0.5, 0.5, 0.5));
    }

    /**
     * Uses the visual scale of the nozzle directly behind the outlet. Without one, it derives a
     * diameter from the square root of flow relative to the standard radius, clamped between the
     * small and monstrous visual scales.
     */
    private float getNozzleDiameter() {
        if (this.level != null && this.exhaustOutlet != null) {
            Block outletBlock = this.level.getBlockState(this.exhaustOutlet.relative(this.engineDirection.getOpposite())).getBlock();
            if (outletBlock instanceof EngineNozzleBlock nozzle) {
                return nozzle.getNozzleSize().visualScale();
            }
        }

        double fallbackDiameter = Math.sqrt(Math.max(this.engineFlow, EPSILON)) / CompressorSize.STANDARD.radius();
        return (float) Mth.clamp(fallbackDiameter, CompressorSize.SMALL.visualScale(), CompressorSize.MONSTROUS.visualScale());
    }

    /**
     * Tries every line through a block adjacent to the mount, in both directions along that
     * block's axis. The valid line with the largest flow wins, and on a tie the earlier one stays.
     * With no valid line, the status comes from the last invalid line evaluated, except that a
     * wrong_order reading does not replace a status another reading of the scan already gave, or
     * is no_component when no neighbor is an engine part.
     */
    private EngineScanResult scanEngine() {
        // With no level there is nothing to read, so the scan reports unassembled.
        Level scanLevel = this.level;
        if (scanLevel == null) {
            return EngineScanResult.invalid("morepropulsion.engine_mount.status.unassembled");
        }

        // Neighbors on the same line lead back to the same start, and the set makes sure each line
        // and direction pair is evaluated once. Six sides times two directions gives at most 12
        // pairs.
        Set<LineKey> checkedLines = new HashSet<>(12);
        // This status survives only if no neighbor is an engine part or every evaluated line was
        // valid.
        EngineScanResult bestInvalid = EngineScanResult.invalid("morepropulsion.engine_mount.status.no_component");
        EngineScanResult bestValid = null;

        for (Direction side : ALL_DIRECTIONS) {
            BlockPos adjacent = this.worldPosition.relative(side);
            EnginePart adjacentPart = getEnginePart(scanLevel.getBlockState(adjacent));
            if (adjacentPart == null)
                continue;

            // The line's axis comes from the adjacent part's facing, so a neighbor whose axis
            // points away from the mount still defines a line through itself.
            for (Direction lineDirection : directionsForAxis(adjacentPart.axis())) {
                BlockPos lineStart = this.findLineStart(scanLevel, adjacent, lineDirection);
                // Set.add returns false for a pair already seen, which skips its duplicate
                // evaluation.
                if (!checkedLines.add(new LineKey(lineStart, lineDirection)))
                    continue;

                EngineScanResult result = this.evaluateLine(scanLevel, lineStart, lineDirection);
                if (result.valid) {
                    if (bestValid == null || result.engineFlow > bestValid.engineFlow) {
                        bestValid = result;
                    }
                } else if (!result.status.equals("morepropulsion.engine_mount.status.wrong_order")
                        || bestInvalid.status.equals("morepropulsion.engine_mount.status.no_component")) {
                    bestInvalid = result;
                }
            }
        }

        return bestValid != null ? bestValid : bestInvalid;
    }

    /**
     * Walks against the flow direction while blocks are engine parts, for up to the maximum engine
     * length, and returns the farthest part reached. With two parts behind the anchor, it returns
     * the position two steps back. Axis is not checked here; evaluateLine rejects misaligned
     * parts.
     */
    private BlockPos findLineStart(Level scanLevel, BlockPos anchor, Direction lineDirection) {
        BlockPos cursor = anchor;
        Direction intake = lineDirection.getOpposite();

        for (int i = 0; i < MorePropulsionConfig.MAX_ENGINE_LENGTH.getAsInt(); i++) {
            BlockPos next = cursor.relative(intake);
            if (getEnginePart(scanLevel.getBlockState(next)) == null) {
                return cursor;
            }
            cursor = next;
        }

        return cursor;
    }

    /**
     * Walks from the intake end in the flow direction, tallying counts and flow per stage. On each
     * part it checks ownership, axis, family and stage order, in that order, and returns the first
     * failure. Repeated stages are allowed, so compressor, compressor, chamber is valid, but
     * compressor, chamber, compressor fails as wrong_order.
     */
    private EngineScanResult evaluateLine(Level scanLevel, BlockPos start, Direction lineDirection) {
        int lastStage = -1;
        EngineFamily engineFamily = null;
        int inletCount = 0;
        int compressorCount = 0;
        int chamberCount = 0;
        int turbineCount = 0;
        int afterburnerCount = 0;
        int poweredAfterburnerCount = 0;
        int nozzleCount = 0;
        double compressorFlow = 0.0;
        double inletFlow = 0.0;
        double chamberFlow = 0.0;
        double turbineFlow = 0.0;
        double afterburnerFlow = 0.0;
        BlockPos cursor = start;

        for (int i = 0; i < MorePropulsionConfig.MAX_ENGINE_LENGTH.getAsInt(); i++) {
            EnginePart part = getEnginePart(scanLevel.getBlockState(cursor));
            if (part == null)
                break;

            if (this.hasCompetingMount(scanLevel, cursor)) {
                return EngineScanResult.invalid("morepropulsion.engine_mount.status.already_mounted");
            }

            if (part.axis() != lineDirection.getAxis()) {
                return EngineScanResult.invalid("morepropulsion.engine_mount.status.misaligned");
            }

            // Inlets and afterburners carry no family and fit any line. The first part with a
            // family fixes it for the rest of the line.
            if (part.family() != null) {
                if (engineFamily == null) {
                    engineFamily = part.family();
                } else if (engineFamily != part.family()) {
                    return EngineScanResult.invalid("morepropulsion.engine_mount.status.mixed_families");
                }
            }

            if (part.stage() < lastStage) {
                return EngineScanResult.invalid("morepropulsion.engine_mount.status.wrong_order");
            }

            lastStage = part.stage();
            switch (part.stage()) {
                case 0 -> {
                    inletCount++;
                    inletFlow += part.flow();
                }
                case 1 -> {
                    compressorCount++;
                    compressorFlow += part.flow();
                }
                case 2 -> {
                    chamberCount++;
                    chamberFlow += part.flow();
                }
                case 3 -> {
                    turbineCount++;
                    turbineFlow += part.flow();
                }
                case 4 -> {
                    afterburnerCount++;
                    afterburnerFlow += part.flow();
                    if (part.powered()) {
                        poweredAfterburnerCount++;
                    }
                }
                case 5 -> nozzleCount++;
            }

            cursor = cursor.relative(lineDirection);
        }

        // The requirements are checked after the walk, so a line that stops early at a non-part is
        // judged on what it contained.
        if (compressorCount == 0) {
            return EngineScanResult.invalid("morepropulsion.engine_mount.status.missing_compressor");
        }
        if (chamberCount == 0) {
            return EngineScanResult.invalid("morepropulsion.engine_mount.status.missing_combustion_chamber");
        }
        // Only turbofans need a turbine stage. For other families, turbines are counted but do not
        // limit flow.
        boolean requiresTurbine = engineFamily == EngineFamily.TURBOFAN;
        if (requiresTurbine && turbineCount == 0) {
            return EngineScanResult.invalid("morepropulsion.engine_mount.status.missing_turbine");
        }

        // Flow is the smallest required stage total. Compressors 8, chambers 4 and turbines 6 on a
        // turbofan give 4. Inlets and nozzles never limit it, and afterburners do only when
        // present.
        double flow = Math.min(compressorFlow, chamberFlow);
        if (requiresTurbine) {
            flow = Math.min(flow, turbineFlow);
        }
        if (afterburnerCount > 0) {
            flow = Math.min(flow, afterburnerFlow);
        }
        if (flow <= EPSILON) {
            return EngineScanResult.invalid("morepropulsion.engine_mount.status.no_flow");
        }

        // Compares summed inlet flow with engine flow, capped at 1. Inlets totaling 2 on a flow of
        // 4 give 0.5, and no inlets give 0.
        double inletEfficiency = inletCount > 0 ? Mth.clamp(inletFlow / flow, 0.0, 1.0) : 0.0;
        // The walk leaves the cursor one past the last part, so stepping back once gives that
        // part.
        BlockPos lastComponent = cursor.relative(lineDirection.getOpposite());
        Vec3 forceCenter = start.getCenter().add(lastComponent.getCenter()).scale(0.5);
        boolean afterburning = poweredAfterburnerCount > 0;
        // Demand is flow times the base rate times the family multiplier. One powered afterburner
        // anywhere in the line applies the afterburner multiplier to the whole demand.
        double fuelDemand = flow
                * MorePropulsionConfig.BASE_FUEL_PER_FLOW.getAsDouble()
                * engineFamily.fuelDemandMultiplier();
        if (afterburning) {
            fuelDemand *= MorePropulsionConfig.AFTERBURNER_FUEL_DEMAND_MULTIPLIER.getAsDouble();
        }
        // The cursor, one block past the last part, becomes the exhaust outlet.
        return EngineScanResult.valid(
                engineFamily,
                lineDirection,
                inletCount,
                inletEfficiency,
                compressorCount,
                chamberCount,
                turbineCount,
                afterburnerCount,
                afterburning,
                nozzleCount,
                flow,
                fuelDemand,
                cursor,
                forceCenter
        );
    }

    /**
     * Checks the component's six neighbors for another mount that currently claims it, skipping
     * this mount. While this mount is unassembled, any claiming neighbor blocks the line; once
     * assembled, only a claimant at a lower position does.
     */
    private boolean hasCompetingMount(Level scanLevel, BlockPos componentPos) {
        for (Direction side : ALL_DIRECTIONS) {
            BlockPos neighborPos = componentPos.relative(side);
            if (neighborPos.equals(this.worldPosition))
                continue;

            // Another mount already owning this component wins; between two assembled mounts the lower position wins.
            if (scanLevel.getBlockEntity(neighborPos) instanceof EngineMountBlockEntity otherMount
                    && otherMount.ownsEngineComponent(componentPos)
                    && (!this.assembled || compareBlockPositions(otherMount.worldPosition, this.worldPosition) < 0)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Claims a position only if it lies on the part run that still stands behind this mount's
     * outlet. The walk stops with false at the first gap or misaligned part, so a broken line
     * releases what lies beyond the break.
     */
    private boolean ownsEngineComponent(BlockPos componentPos) {
        if (!this.assembled || this.level == null || this.exhaustOutlet == null)
            return false;

        BlockPos cursor = this.exhaustOutlet.relative(this.engineDirection.getOpposite());
        Direction towardIntake = this.engineDirection.getOpposite();

        for (int i = 0; i < MorePropulsionConfig.MAX_ENGINE_LENGTH.getAsInt(); i++) {
            EnginePart part = getEnginePart(this.level.getBlockState(cursor));
            if (part == null || part.axis() != this.engineDirection.getAxis())
                return false;
            if (cursor.equals(componentPos))
                return true;
            cursor = cursor.relative(towardIntake);
        }

        return false;
    }

    /**
     * Orders by y, then x, then z. Comparing (0,5,9) with (3,5,1) finds y equal and x 0 < 3, so
     * the result is negative and the first position is lower.
     */
    private static int compareBlockPositions(BlockPos first, BlockPos second) {
        int yComparison = Integer.compare(first.getY(), second.getY());
        if (yComparison != 0)
            return yComparison;

        int xComparison = Integer.compare(first.getX(), second.getX());
        return xComparison != 0 ? xComparison : Integer.compare(first.getZ(), second.getZ());
    }

    /**
     * Maps a block to its stage: inlet 0, compressor 1, chamber 2, turbine 3, afterburner 4,
     * nozzle 5. The axis comes from FACING and the flow from the size's radius squared. Only
     * compressor, chamber and turbine flows get config multipliers, and only afterburners report
     * the POWERED state. Any other block is not a part.
     */
    @Nullable
    private static EnginePart getEnginePart(BlockState state) {
        Block block = state.getBlock();
        if (block instanceof EngineInletBlock inlet) {
            return new EnginePart(0, state.getValue(EngineInletBlock.FACING).getAxis(), flowArea(inlet.getInletSize()), null, false);
        }
        if (block instanceof CompressorBlock compressor) {
            return new EnginePart(1, state.getValue(CompressorBlock.FACING).getAxis(), flowArea(compressor.getCompressorSize()) * MorePropulsionConfig.COMPRESSOR_FLOW_MULTIPLIER.getAsDouble(), compressor.getEngineFamily(), false);
        }
        if (block instanceof CombustionChamberBlock chamber) {
            return new EnginePart(2, state.getValue(CombustionChamberBlock.FACING).getAxis(), flowArea(chamber.getChamberSize()) * MorePropulsionConfig.COMBUSTION_FLOW_MULTIPLIER.getAsDouble(), chamber.getEngineFamily(), false);
        }
        if (block instanceof TurbineBlock turbine) {
            return new EnginePart(3, state.getValue(TurbineBlock.FACING).getAxis(), flowArea(turbine.getTurbineSize()) * MorePropulsionConfig.TURBINE_FLOW_MULTIPLIER.getAsDouble(), turbine.getEngineFamily(), false);
        }
        if (block instanceof AfterburnerBlock afterburner) {
            return new EnginePart(4, state.getValue(AfterburnerBlock.FACING).getAxis(), flowArea(afterburner.getAfterburnerSize()), null, state.getValue(AfterburnerBlock.POWERED));
        }
        if (block instanceof EngineNozzleBlock nozzle) {
            return new EnginePart(5, state.getValue(EngineNozzleBlock.FACING).getAxis(), flowArea(nozzle.getNozzleSize()), nozzle.getEngineFamily(), false);
        }

        return null;
    }

    private static Direction[] directionsForAxis(Direction.Axis axis) {
        return switch (axis) {
            case X -> X_AXIS_DIRECTIONS;
            case Y -> Y_AXIS_DIRECTIONS;
            case Z -> Z_AXIS_DIRECTIONS;
        };
    }

    /**
     * A radius of 2 gives a flow area of 4.
     */
    private static double flowArea(CompressorSize size) {
        return size.radius() * size.radius();
    }

    /**
     * Uses the root locale so the separator is a dot regardless of the server's default locale;
     * 3.14159 becomes "3.1".
     */
    private static String decimal(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /**
     * Two nulls are equal; a null and a position are not.
     */
    private static boolean sameBlockPos(@Nullable BlockPos first, @Nullable BlockPos second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Equal when both are null, or when both exist and lie within EPSILON of each other, compared
     * by squared distance to avoid a square root.
     */
    private static boolean sameVec3(@Nullable Vec3 first, @Nullable Vec3 second) {
        return first == null ? second == null : second != null && first.distanceToSqr(second) <= EPSILON * EPSILON;
    }

    /**
     * BlockPos.containing floors each coordinate. A line whose first and last centers are at x 0.5
     * and 3.5 has a midpoint of 2.0, which falls in block 2.
     */
    private BlockPos getForceApplicationBlockPos() {
        return this.forceCenter == null ? this.worldPosition : BlockPos.containing(this.forceCenter);
    }

    /**
     * For horizontal facings, this is the facing turned a quarter turn about the vertical: NORTH
     * (0,0,-1) gives (-1,0,0). Vertical facings use +X.
     */
    private static Vec3 getRightVector(Direction facing) {
        if (facing.getAxis().isVertical())
            return new Vec3(1.0, 0.0, 0.0);
        return new Vec3(facing.getStepZ(), 0.0, -facing.getStepX());
    }

    /**
     * Together with the right vector, spans the plane across the exhaust. Horizontal facings use
     * +Y; UP uses +Z and DOWN uses -Z.
     */
    private static Vec3 getUpVector(Direction facing) {
        if (facing.getAxis().isVertical())
            return new Vec3(0.0, 0.0, facing == Direction.UP ? 1.0 : -1.0);
        return new Vec3(0.0, 1.0, 0.0);
    }

    /**
     * Minecraft runs 20 ticks per second, so 40 per second burns 2 per tick.
     */
    private double getFuelPerTick() {
        return this.fuelPerSecond / 20.0;
    }

    /**
     * With flow at four times the reference and an exponent of 0.5, efficiency is 2, then clamped
     * to [1, configured maximum]. Engines smaller than the reference are never penalized below 1.
     */
    private double getSizeEfficiency() {
        return Mth.clamp(Math.pow(this.engineFlow / SIZE_EFFICIENCY_REFERENCE_FLOW, MorePropulsionConfig.SIZE_EFFICIENCY_EXPONENT.getAsDouble()), 1.0, MorePropulsionConfig.MAX_SIZE_EFFICIENCY.getAsDouble());
    }

    private double getAfterburnerThrustMultiplier() {
        return this.afterburning ? MorePropulsionConfig.AFTERBURNER_THRUST_MULTIPLIER.getAsDouble() : 1.0;
    }

    private double getAfterburnerAirflowMultiplier() {
        return this.afterburning ? MorePropulsionConfig.AFTERBURNER_AIRFLOW_MULTIPLIER.getAsDouble() : 1.0;
    }

    /**
     * Lerps from 1 at zero inlet efficiency to the high-speed multiplier at full. With an
     * efficiency of 0.5 and a multiplier of 1.4, it gives 1.2.
     */
    private double getInletAirflowMultiplier() {
        return Mth.lerp(this.inletEfficiency, 1.0, MorePropulsionConfig.INLET_HIGH_SPEED_AIRFLOW_MULTIPLIER.getAsDouble());
    }

    /**
     * The buffer holds this many seconds of full demand; 40 per second over 2 seconds holds 80.
     */
    private double getFuelBufferCapacity() {
        return this.fuelPerSecond * MorePropulsionConfig.FUEL_BUFFER_SECONDS.getAsDouble();
    }

    private static double getFuelMultiplier(FluidStack stack) {
        return EngineFuelCompatibility.getMultiplier(stack);
    }

    /**
     * Saves the block entity and sends its update tag to the clients that track it.
     */
    private void setChangedAndNotify() {
        this.setChanged();
        if (this.level != null) {
            // The same state is passed as old and new, so the call only pushes the block entity
            // update to clients with UPDATE_ALL.
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }

    /**
     * The nullable fields are written only when present, so a load can tell a missing outlet or
     * center apart from the origin. Cooldowns and the wind flag are not saved.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean(ASSEMBLED_KEY, this.assembled);
        tag.putString(STATUS_KEY, this.status);
        tag.putInt(INLETS_KEY, this.inlets);
        tag.putDouble(INLET_EFFICIENCY_KEY, this.inletEfficiency);
        tag.putInt(COMPRESSORS_KEY, this.compressors);
        tag.putInt(COMBUSTION_CHAMBERS_KEY, this.combustionChambers);
        tag.putInt(TURBINES_KEY, this.turbines);
        tag.putInt(AFTERBURNERS_KEY, this.afterburners);
        tag.putBoolean(AFTERBURNING_KEY, this.afterburning);
        tag.putInt(NOZZLES_KEY, this.nozzles);
        tag.putDouble(ENGINE_FLOW_KEY, this.engineFlow);
        tag.putDouble(FUEL_PER_SECOND_KEY, this.fuelPerSecond);
        tag.putDouble(FUEL_BUFFER_KEY, this.fuelBuffer);
        tag.putDouble(FUEL_DELIVERY_SCALE_KEY, this.fuelDeliveryScale);
        tag.putDouble(OPERATING_SCALE_KEY, this.operatingScale);
        tag.putDouble(FUEL_MULTIPLIER_KEY, this.activeFuelMultiplier);
        tag.putString(ENGINE_FAMILY_KEY, this.engineFamily.id());
        tag.putInt(ENGINE_DIRECTION_KEY, this.engineDirection.get3DDataValue());
        if (this.exhaustOutlet != null) {
            tag.putInt(EXHAUST_X_KEY, this.exhaustOutlet.getX());
            tag.putInt(EXHAUST_Y_KEY, this.exhaustOutlet.getY());
            tag.putInt(EXHAUST_Z_KEY, this.exhaustOutlet.getZ());
        }
        if (this.forceCenter != null) {
            tag.putDouble(FORCE_X_KEY, this.forceCenter.x);
            tag.putDouble(FORCE_Y_KEY, this.forceCenter.y);
            tag.putDouble(FORCE_Z_KEY, this.forceCenter.z);
        }
        if (this.activeFuelId != null) {
            tag.putString(LAST_FUEL_KEY, this.activeFuelId.toString());
        }
    }

    /**
     * Missing keys fall back to defaults rather than failing, and the fractional fields are
     * clamped back to [0, 1].
     */
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.assembled = tag.getBoolean(ASSEMBLED_KEY);
        this.status = tag.contains(STATUS_KEY, Tag.TAG_STRING)
                ? tag.getString(STATUS_KEY)
                : "morepropulsion.engine_mount.status.unassembled";
        this.inlets = tag.getInt(INLETS_KEY);
        this.inletEfficiency = tag.contains(INLET_EFFICIENCY_KEY, Tag.TAG_DOUBLE)
                ? Mth.clamp(tag.getDouble(INLET_EFFICIENCY_KEY), 0.0, 1.0)
                : 0.0;
        this.compressors = tag.getInt(COMPRESSORS_KEY);
        this.combustionChambers = tag.getInt(COMBUSTION_CHAMBERS_KEY);
        this.turbines = tag.getInt(TURBINES_KEY);
        this.afterburners = tag.getInt(AFTERBURNERS_KEY);
        this.afterburning = tag.getBoolean(AFTERBURNING_KEY);
        this.nozzles = tag.getInt(NOZZLES_KEY);
        this.engineFlow = tag.getDouble(ENGINE_FLOW_KEY);
        this.fuelPerSecond = tag.getDouble(FUEL_PER_SECOND_KEY);
        // Relies on fuelPerSecond having been read just above, so the stored buffer is capped by
        // the loaded demand. Reordering these reads would cap it against a stale demand.
        this.fuelBuffer = Math.min(tag.getDouble(FUEL_BUFFER_KEY), this.getFuelBufferCapacity());
        this.fuelDeliveryScale = tag.contains(FUEL_DELIVERY_SCALE_KEY, Tag.TAG_DOUBLE)
                ? Mth.clamp(tag.getDouble(FUEL_DELIVERY_SCALE_KEY), 0.0, 1.0)
                : 0.0;
        this.operatingScale = tag.getDouble(OPERATING_SCALE_KEY);
        this.activeFuelMultiplier = tag.getDouble(FUEL_MULTIPLIER_KEY);
        // Without a stored family, an assembled engine with no turbines is read as a turbojet;
        // everything else is a turbofan.
        this.engineFamily = tag.contains(ENGINE_FAMILY_KEY, Tag.TAG_STRING)
                ? EngineFamily.byId(tag.getString(ENGINE_FAMILY_KEY))
                : (this.assembled && this.turbines == 0 ? EngineFamily.TURBOJET : EngineFamily.TURBOFAN);
        // Without a stored direction, the block's FACING is used.
        this.engineDirection = tag.contains(ENGINE_DIRECTION_KEY, Tag.TAG_INT)
                ? Direction.from3DDataValue(tag.getInt(ENGINE_DIRECTION_KEY))
                : this.getBlockState().getValue(EngineMountBlock.FACING);
        this.exhaustOutlet = tag.contains(EXHAUST_X_KEY, Tag.TAG_INT)
                && tag.contains(EXHAUST_Y_KEY, Tag.TAG_INT)
                && tag.contains(EXHAUST_Z_KEY, Tag.TAG_INT)
                ? new BlockPos(tag.getInt(EXHAUST_X_KEY), tag.getInt(EXHAUST_Y_KEY), tag.getInt(EXHAUST_Z_KEY))
                : null;
        this.forceCenter = tag.contains(FORCE_X_KEY, Tag.TAG_DOUBLE)
                && tag.contains(FORCE_Y_KEY, Tag.TAG_DOUBLE)
                && tag.contains(FORCE_Z_KEY, Tag.TAG_DOUBLE)
                ? new Vec3(tag.getDouble(FORCE_X_KEY), tag.getDouble(FORCE_Y_KEY), tag.getDouble(FORCE_Z_KEY))
                : null;
        this.activeFuelId = tag.contains(LAST_FUEL_KEY, Tag.TAG_STRING)
                ? ResourceLocation.tryParse(tag.getString(LAST_FUEL_KEY))
                : null;
        // Both disk loads and client update tags pass through here, so either one forces a wind
        // rebuild on the next wind tick.
        this.updateExhaustWind = true;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the tag from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends exactly what saveAdditional writes, so clients see the same fields as a saved
        // world.
        return this.saveCustomOnly(registries);
    }

    /**
     * Shows the engine to the propeller API. Air pressure passes through the family's adjustment,
     * and forces are applied at the force block rather than at the mount.
     */
    private class EngineMountPropeller implements BlockEntityPropeller {
        @Override
        public Direction getBlockDirection() {
            return EngineMountBlockEntity.this.getBlockDirection();
        }

        @Override
        public double getAirflow() {
            return EngineMountBlockEntity.this.getAirflow();
        }

        @Override
        public double getThrust() {
            return EngineMountBlockEntity.this.getThrust();
        }

        @Override
        public double getCurrentAirPressure() {
            double airPressure = BlockEntityPropeller.super.getCurrentAirPressure();
            return EngineMountBlockEntity.this.engineFamily.adjustAirPressure(airPressure);
        }

        @Override
        public boolean isActive() {
            return EngineMountBlockEntity.this.isActive();
        }

        @Override
        public Level getLevel() {
            return EngineMountBlockEntity.this.getLevel();
        }

        @Override
        public BlockPos getBlockPos() {
            return EngineMountBlockEntity.this.getForceApplicationBlockPos();
        }
    }

    /**
     * Exposes one write-only tank: it always reports empty, refuses drains, and fills only add to
     * the fuel buffer.
     */
    private class FuelInputHandler implements IFluidHandler {
        @Override
        public int getTanks() {
            return 1;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return FluidStack.EMPTY;
        }

        @Override
        public int getTankCapacity(int tank) {
            // Reports 0 while unassembled. Otherwise it reports the buffer capacity rounded up,
            // and at least 1 so a tiny demand still shows a usable tank.
            return EngineMountBlockEntity.this.assembled ? Math.max(1, (int) Math.ceil(EngineMountBlockEntity.this.getFuelBufferCapacity())) : 0;
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            // Any fluid with a positive compatibility multiplier is valid, regardless of what is
            // in the buffer.
            return getFuelMultiplier(stack) > 0.0;
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            // Nothing is accepted unless the engine is assembled with a positive demand, so fuel
            // cannot pile up for a future line.
            if (resource.isEmpty() || !EngineMountBlockEntity.this.assembled || EngineMountBlockEntity.this.fuelPerSecond <= 0.0)
                return 0;

            double multiplier = getFuelMultiplier(resource);
            if (multiplier <= 0.0)
                return 0;

            // A fluid without a registry key gives a null id, which the mismatch check below lets
            // through.
            ResourceLocation fuelId = resource.getFluidHolder().unwrapKey()
                    .map(key -> key.location())
                    .orElse(null);

            // Mixing fluids is refused only while fuel remains. Once the buffer is empty, any
            // valid fuel is accepted and replaces the id and multiplier.
            if (EngineMountBlockEntity.this.fuelBuffer > EPSILON
                    && EngineMountBlockEntity.this.activeFuelId != null
                    && fuelId != null
                    && !EngineMountBlockEntity.this.activeFuelId.equals(fuelId)) {
                return 0;
            }

            double capacity = EngineMountBlockEntity.this.getFuelBufferCapacity();
            double available = Math.max(0.0, capacity - EngineMountBlockEntity.this.fuelBuffer);
            // Only whole units are taken, so offering 1000 to a buffer with 80.4 free accepts 80. A
            // buffer with less than 1 free still takes 1, so a demand below 1 per buffer can run.
            int accepted = (int) Math.floor(Math.min(resource.getAmount(), available));
            if (accepted <= 0 && available > EPSILON && resource.getAmount() > 0) {
                accepted = 1;
            }
            if (accepted <= 0)
                return 0;

            // A simulated fill reports the same amount without touching the buffer or the fuel
            // choice.
            if (action.execute()) {
                EngineMountBlockEntity.this.fuelBuffer += accepted;
                // The multiplier always follows the latest executed fill, so all fuel already in
                // the buffer burns at this rate.
                EngineMountBlockEntity.this.activeFuelMultiplier = multiplier;
                EngineMountBlockEntity.this.activeFuelId = fuelId;
                EngineMountBlockEntity.this.setChanged();
            }
            return accepted;
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            return FluidStack.EMPTY;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            return FluidStack.EMPTY;
        }
    }

    /**
     * Identifies a line by its intake-end start and flow direction, for deduplication in
     * scanEngine.
     */
    private record LineKey(BlockPos start, Direction direction) {
    }

    /**
     * Stage gives the required order along the flow, from 0 for inlet to 5 for nozzle. Family is
     * null for parts that fit any family.
     */
    private record EnginePart(int stage, Direction.Axis axis, double flow, @Nullable EngineFamily family, boolean powered) {
    }

    /**
     * An immutable snapshot of one line's evaluation. assembleEngine copies it field by field.
     */
    private record EngineScanResult(
            boolean valid,
            String status,
            EngineFamily engineFamily,
            Direction engineDirection,
            int inlets,
            double inletEfficiency,
            int compressors,
            int combustionChambers,
            int turbines,
            int afterburners,
            boolean afterburning,
            int nozzles,
            double engineFlow,
            double fuelPerSecond,
            @Nullable BlockPos exhaustOutlet,
            @Nullable Vec3 forceCenter
    ) {
        /**
         * Every valid result carries the assembled status key.
         */
        private static EngineScanResult valid(
                EngineFamily engineFamily,
                Direction engineDirection,
                int inlets,
                double inletEfficiency,
                int compressors,
                int combustionChambers,
                int turbines,
                int afterburners,
                boolean afterburning,
                int nozzles,
                double engineFlow,
                double fuelPerSecond,
                BlockPos exhaustOutlet,
                Vec3 forceCenter
        ) {
            return new EngineScanResult(
                    true,
                    "morepropulsion.engine_mount.status.assembled",
                    engineFamily,
                    engineDirection,
                    inlets,
                    inletEfficiency,
                    compressors,
                    combustionChambers,
                    turbines,
                    afterburners,
                    afterburning,
                    nozzles,
                    engineFlow,
                    fuelPerSecond,
                    exhaustOutlet,
                    forceCenter
            );
        }

        /**
         * Fills everything else with zeros, nulls, TURBOFAN and NORTH. Because assembleEngine
         * copies these, an invalid scan also resets the stored family and direction.
         */
        private static EngineScanResult invalid(String status) {
            return new EngineScanResult(false, status, EngineFamily.TURBOFAN, Direction.NORTH, 0, 0.0, 0, 0, 0, 0, false, 0, 0.0, 0.0, null, null);
        }
    }
}
