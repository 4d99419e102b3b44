/*
 * Defines the server-side NeoForge config spec for the propulsion engines. It covers base engine
 * flow and size scaling, per-family turbofan and turbojet multipliers, afterburner bonuses, fuel
 * buffering and throttle response, per-fuel thrust multipliers, exhaust effects and assembly
 * limits. A static initializer drives one Builder through seven categories in a fixed order; each
 * category is opened with a push and closed with a pop. Each define call stores its returned
 * handle in a public static field, and the finished spec is stored in SERVER_SPEC. Small helpers
 * attach a comment and a translation key to every entry, so the config screen and file are
 * consistently labelled.
 */
package com.nordalix.morepropulsion.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class MorePropulsionConfig {
    /**
     * Shared root for translation keys. Categories append "category." and entries append "value.",
     * so "engine" becomes morepropulsion.configuration.category.engine. The value key omits the
     * category path, so same-named entries in different categories share one translation key.
     */
    private static final String LANG_PREFIX = "morepropulsion.configuration.";
    /**
     * Raises 32 / 4.5 (about 7.11) to the 2/3 power, giving roughly 3.70. The exponent equals the
     * default size_efficiency_exponent, and the result sits inside the 1.0 to 100.0 range given to
     * max_size_efficiency.
     */
    private static final double DEFAULT_MAX_SIZE_EFFICIENCY = Math.pow(32.0D / 4.5D, 2.0D / 3.0D);

    /**
     * Assigned last in the static block, after every define call and the final pop, so it contains
     * every entry declared above it.
     */
    public static final ModConfigSpec SERVER_SPEC;

    /**
     * Handles returned by defineInRange; each one is bound to the key and range supplied in the
     * static block, and other code reads settings through these fields.
     */
    public static final ModConfigSpec.DoubleValue THRUST_PER_FLOW;
    public static final ModConfigSpec.DoubleValue AIRFLOW_PER_FLOW;
    public static final ModConfigSpec.DoubleValue BASE_FUEL_PER_FLOW;
    public static final ModConfigSpec.DoubleValue SIZE_EFFICIENCY_EXPONENT;
    public static final ModConfigSpec.DoubleValue MAX_SIZE_EFFICIENCY;
    public static final ModConfigSpec.DoubleValue COMPRESSOR_FLOW_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue COMBUSTION_FLOW_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TURBINE_FLOW_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue INLET_HIGH_SPEED_AIRFLOW_MULTIPLIER;

    /**
     * Turbofan and turbojet reuse the same short keys ("thrust_multiplier", "pressure_exponent"),
     * so the two sets are kept apart only by the category they are pushed under.
     */
    public static final ModConfigSpec.DoubleValue TURBOFAN_THRUST_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TURBOFAN_AIRFLOW_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TURBOFAN_FUEL_DEMAND_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TURBOFAN_PRESSURE_EXPONENT;

    public static final ModConfigSpec.DoubleValue TURBOJET_THRUST_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TURBOJET_AIRFLOW_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TURBOJET_FUEL_DEMAND_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TURBOJET_PRESSURE_EXPONENT;

    /**
     * All three afterburner multipliers have a minimum of 1.0, so a configured value can never
     * make a powered afterburner lower thrust, airflow or fuel demand.
     */
    public static final ModConfigSpec.DoubleValue AFTERBURNER_THRUST_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue AFTERBURNER_AIRFLOW_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue AFTERBURNER_FUEL_DEMAND_MULTIPLIER;

    public static final ModConfigSpec.DoubleValue FUEL_BUFFER_SECONDS;
    public static final ModConfigSpec.DoubleValue THROTTLE_RISE_RESPONSE;
    public static final ModConfigSpec.DoubleValue THROTTLE_FALL_RESPONSE;
    public static final ModConfigSpec.DoubleValue THROTTLE_EXPONENT;

    /**
     * Built through the fuel helper, so each one takes a 0.0 to 100.0 range and a comment
     * generated from its key.
     */
    public static final ModConfigSpec.DoubleValue LAVA_FUEL_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue DIESEL_FUEL_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue KEROSENE_FUEL_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue BIODIESEL_FUEL_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue GASOLINE_FUEL_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue PLANTOIL_FUEL_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue NAPHTHA_FUEL_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue LPG_FUEL_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue ETHANOL_FUEL_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue CREOSOTE_FUEL_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue FURNACE_GAS_FUEL_MULTIPLIER;

    public static final ModConfigSpec.DoubleValue MAX_EXHAUST_WIND_SPEED;
    public static final ModConfigSpec.DoubleValue VISUAL_SPEED_BASE;
    public static final ModConfigSpec.DoubleValue VISUAL_SPEED_PER_AIRFLOW;
    public static final ModConfigSpec.DoubleValue VISUAL_SPEED_MAX;
    public static final ModConfigSpec.BooleanValue EXHAUST_PARTICLES_ENABLED;
    public static final ModConfigSpec.DoubleValue EXHAUST_PARTICLE_DENSITY;
    public static final ModConfigSpec.DoubleValue EXHAUST_PARTICLE_SPEED;
    public static final ModConfigSpec.DoubleValue EXHAUST_PARTICLE_SIZE;
    /**
     * Integer handles, unlike the double handles around them; the particle caps allow 0, which
     * permits zero particles of that kind per tick.
     */
    public static final ModConfigSpec.IntValue MAX_SMOKE_PARTICLES;
    public static final ModConfigSpec.IntValue MAX_CORE_PARTICLES;
    public static final ModConfigSpec.DoubleValue MAX_EXHAUST_RADIUS;
    public static final ModConfigSpec.DoubleValue EXHAUST_REFERENCE_THRUST;
    public static final ModConfigSpec.DoubleValue TURBOJET_EXHAUST_RADIUS_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue TURBOJET_CORE_RADIUS_FACTOR;

    /**
     * The scan interval has a minimum of 1 tick, so it can never be zero.
     */
    public static final ModConfigSpec.IntValue ASSEMBLY_SCAN_INTERVAL;
    public static final ModConfigSpec.IntValue MAX_ENGINE_LENGTH;

    static {
        // Every category() push must be matched by builder.pop() before the next category starts.
        // Otherwise later entries nest under the previous path, for example
        // turbofan.turbojet.thrust_multiplier.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        category(builder, "engine", "Base engine throughput and size scaling.");
        THRUST_PER_FLOW = value(builder, "thrust_per_flow", 465.0D, 0.0D, 100_000.0D,
                "Base static thrust produced by each unit of engine flow.");
        AIRFLOW_PER_FLOW = value(builder, "airflow_per_flow", 60.0D, 0.0D, 10_000.0D,
                "Base exhaust airflow. Higher values let engines sustain thrust at greater vehicle speed.");
        // Unlike thrust and airflow, base fuel demand has a lower bound of 0.1, so it cannot be
        // configured to zero.
        BASE_FUEL_PER_FLOW = value(builder, "base_fuel_per_flow", 48.0D, 0.1D, 10_000.0D,
                "Fuel demand in mB/s for each unit of engine flow before family multipliers.");
        // Default is two thirds, the same power used to derive DEFAULT_MAX_SIZE_EFFICIENCY above.
        SIZE_EFFICIENCY_EXPONENT = value(builder, "size_efficiency_exponent", 2.0D / 3.0D, 0.0D, 3.0D,
                "How strongly larger engine cross-sections improve thrust efficiency.");
        // The lower bound of 1.0 keeps the ceiling from dropping below one.
        MAX_SIZE_EFFICIENCY = value(builder, "max_size_efficiency", DEFAULT_MAX_SIZE_EFFICIENCY, 1.0D, 100.0D,
                "Upper limit for the efficiency bonus from engine size or repeated stages.");
        COMPRESSOR_FLOW_MULTIPLIER = value(builder, "compressor_flow_multiplier", 1.1D, 0.0D, 100.0D,
                "Flow capacity multiplier applied to compressor stages.");
        COMBUSTION_FLOW_MULTIPLIER = value(builder, "combustion_flow_multiplier", 1.0D, 0.0D, 100.0D,
                "Flow capacity multiplier applied to combustion chambers.");
        TURBINE_FLOW_MULTIPLIER = value(builder, "turbine_flow_multiplier", 1.15D, 0.0D, 100.0D,
                "Flow capacity multiplier applied to turbofan turbine stages.");
        // Minimum 1.0: at the lowest setting the inlet adds no airflow bonus rather than reducing
        // airflow.
        INLET_HIGH_SPEED_AIRFLOW_MULTIPLIER = value(builder, "inlet_high_speed_airflow_multiplier", 1.5D, 1.0D, 10.0D,
                "Maximum effective airflow multiplier from a fully sized shock-cone inlet. This preserves more thrust at high vehicle speed without increasing static thrust.");
        builder.pop();

        category(builder, "turbofan", "Performance multipliers for assembled turbofan engines.");
        TURBOFAN_THRUST_MULTIPLIER = value(builder, "thrust_multiplier", 1.0D, 0.0D, 100.0D,
                "Multiplier applied to turbofan static thrust.");
        TURBOFAN_AIRFLOW_MULTIPLIER = value(builder, "airflow_multiplier", 1.0D, 0.0D, 100.0D,
                "Multiplier applied to turbofan airflow and sustainable speed.");
        // The lower bound of 0.01 keeps fuel demand strictly positive for each family.
        TURBOFAN_FUEL_DEMAND_MULTIPLIER = value(builder, "fuel_demand_multiplier", 1.0D, 0.01D, 100.0D,
                "Multiplier applied to turbofan fuel consumption.");
        TURBOFAN_PRESSURE_EXPONENT = value(builder, "pressure_exponent", 1.0D, 0.0D, 4.0D,
                "Atmospheric pressure exponent. 1 uses raw pressure; lower values reduce altitude sensitivity.");
        builder.pop();

        category(builder, "turbojet", "Performance multipliers for assembled turbojet engines.");
        // Turbojet defaults trade fuel for output: thrust 1.35x, airflow 1.60x and fuel demand
        // 1.75x, against 1.0 for each turbofan value.
        TURBOJET_THRUST_MULTIPLIER = value(builder, "thrust_multiplier", 1.35D, 0.0D, 100.0D,
                "Multiplier applied to turbojet static thrust.");
        TURBOJET_AIRFLOW_MULTIPLIER = value(builder, "airflow_multiplier", 1.60D, 0.0D, 100.0D,
                "Multiplier applied to turbojet airflow and sustainable speed.");
        TURBOJET_FUEL_DEMAND_MULTIPLIER = value(builder, "fuel_demand_multiplier", 1.75D, 0.01D, 100.0D,
                "Multiplier applied to turbojet fuel consumption.");
        // Default 0.60 is below the turbofan's 1.0, matching the description that lower values
        // reduce altitude sensitivity.
        TURBOJET_PRESSURE_EXPONENT = value(builder, "pressure_exponent", 0.60D, 0.0D, 4.0D,
                "Atmospheric pressure exponent. Lower values make turbojets retain more thrust at altitude.");
        builder.pop();

        category(builder, "afterburner", "Output and fuel demand while a redstone-powered afterburner stage is installed.");
        AFTERBURNER_THRUST_MULTIPLIER = value(builder, "afterburner_thrust_multiplier", 1.45D, 1.0D, 10.0D,
                "Total thrust multiplier while at least one afterburner stage is powered.");
        AFTERBURNER_AIRFLOW_MULTIPLIER = value(builder, "afterburner_airflow_multiplier", 1.30D, 1.0D, 10.0D,
                "Total effective exhaust-airflow multiplier while the afterburner is powered.");
        AFTERBURNER_FUEL_DEMAND_MULTIPLIER = value(builder, "afterburner_fuel_demand_multiplier", 1.60D, 1.0D, 10.0D,
                "Total fuel-demand multiplier while the afterburner is powered.");
        builder.pop();

        category(builder, "throttle", "Fuel buffering and response to changing pipe delivery rates.");
        // The lower bound of 0.05 keeps the buffer from being set to zero seconds.
        FUEL_BUFFER_SECONDS = value(builder, "fuel_buffer_seconds", 0.1D, 0.05D, 10.0D,
                "Maximum fuel buffered by a mount, measured in seconds of full-power demand.");
        // Rise and fall responses both run from 0.01 to 1.0, so neither can be set to zero.
        THROTTLE_RISE_RESPONSE = value(builder, "rise_response", 0.35D, 0.01D, 1.0D,
                "How quickly thrust rises when fuel delivery increases.");
        THROTTLE_FALL_RESPONSE = value(builder, "fall_response", 0.50D, 0.01D, 1.0D,
                "How quickly thrust falls when fuel delivery decreases.");
        THROTTLE_EXPONENT = value(builder, "delivery_exponent", 1.0D, 0.1D, 4.0D,
                "Sensitivity to partial fuel delivery. Higher values reduce thrust more sharply at low pump rates.");
        builder.pop();

        // Zero is the minimum of each fuel's range.
        category(builder, "fuels", "Thrust energy multipliers for supported fuels. Zero disables a fuel.");
        // For example, fuel(builder, "furnace_gas", 0.90) defines key furnace_gas with the comment
        // "Thrust multiplier for furnace gas."
        LAVA_FUEL_MULTIPLIER = fuel(builder, "lava", 1.00D);
        DIESEL_FUEL_MULTIPLIER = fuel(builder, "diesel", 3.15D);
        KEROSENE_FUEL_MULTIPLIER = fuel(builder, "kerosene", 3.00D);
        BIODIESEL_FUEL_MULTIPLIER = fuel(builder, "biodiesel", 2.90D);
        GASOLINE_FUEL_MULTIPLIER = fuel(builder, "gasoline", 2.80D);
        PLANTOIL_FUEL_MULTIPLIER = fuel(builder, "plantoil", 2.70D);
        NAPHTHA_FUEL_MULTIPLIER = fuel(builder, "naphtha", 2.70D);
        LPG_FUEL_MULTIPLIER = fuel(builder, "lpg", 2.10D);
        ETHANOL_FUEL_MULTIPLIER = fuel(builder, "ethanol", 1.90D);
        CREOSOTE_FUEL_MULTIPLIER = fuel(builder, "creosote", 1.20D);
        FURNACE_GAS_FUEL_MULTIPLIER = fuel(builder, "furnace_gas", 0.90D);
        builder.pop();

        category(builder, "effects", "Exhaust wind, animation, and particle presentation.");
        MAX_EXHAUST_WIND_SPEED = value(builder, "max_exhaust_wind_speed", 256.0D, 0.0D, 4_096.0D,
                "Maximum Create air-current speed emitted from an active engine.");
        VISUAL_SPEED_BASE = value(builder, "visual_speed_base", 96.0D, 0.0D, 4_096.0D,
                "Minimum component animation speed while an engine is active.");
        VISUAL_SPEED_PER_AIRFLOW = value(builder, "visual_speed_per_airflow", 0.95D, 0.0D, 100.0D,
                "Additional component animation speed per unit of engine airflow.");
        VISUAL_SPEED_MAX = value(builder, "visual_speed_max", 256.0D, 0.0D, 4_096.0D,
                "Maximum compressor, shaft, and turbine animation speed.");
        // Booleans use define rather than defineInRange, so this entry has no range.
        EXHAUST_PARTICLES_ENABLED = booleanValue(builder, "exhaust_particles_enabled", true,
                "Whether active engines emit exhaust particles.");
        EXHAUST_PARTICLE_DENSITY = value(builder, "exhaust_particle_density", 1.0D, 0.0D, 10.0D,
                "Multiplier for the number of exhaust particles emitted.");
        EXHAUST_PARTICLE_SPEED = value(builder, "exhaust_particle_speed", 1.0D, 0.0D, 10.0D,
                "Multiplier for exhaust particle launch velocity.");
        EXHAUST_PARTICLE_SIZE = value(builder, "exhaust_particle_size", 1.0D, 0.05D, 10.0D,
                "Multiplier for exhaust particle diameter.");
        // Passing int arguments to intValue selects the integer defineInRange overload, producing
        // an IntValue rather than a DoubleValue.
        MAX_SMOKE_PARTICLES = intValue(builder, "max_smoke_particles_per_tick", 24, 0, 512,
                "Hard per-engine limit for turbofan smoke particles emitted each tick.");
        MAX_CORE_PARTICLES = intValue(builder, "max_core_particles_per_tick", 24, 0, 512,
                "Hard per-engine limit for hot or core exhaust particles emitted each tick.");
        MAX_EXHAUST_RADIUS = value(builder, "max_exhaust_radius", 1.15D, 0.05D, 16.0D,
                "Maximum turbofan exhaust spawn radius in blocks.");
        EXHAUST_REFERENCE_THRUST = value(builder, "exhaust_reference_thrust", 1_200.0D, 1.0D, 1_000_000.0D,
                "Thrust value used as the baseline for exhaust density and particle speed.");
        TURBOJET_EXHAUST_RADIUS_MULTIPLIER = value(builder, "turbojet_radius_multiplier", 1.35D, 0.05D, 10.0D,
                "Additional exhaust plume radius multiplier for turbojets.");
        TURBOJET_CORE_RADIUS_FACTOR = value(builder, "turbojet_core_radius_factor", 0.18D, 0.0D, 1.0D,
                "Fraction of the turbojet exhaust radius used to spawn its hot core.");
        builder.pop();

        category(builder, "assembly", "Limits for discovering and revalidating assembled engine lines.");
        // Range is 1 to 1200 ticks, with a default of 20.
        ASSEMBLY_SCAN_INTERVAL = intValue(builder, "scan_interval_ticks", 20, 1, 1_200,
                "Ticks between automatic structure checks for an assembled engine.");
        // Range is 4 to 256 components, with a default of 32.
        MAX_ENGINE_LENGTH = intValue(builder, "max_engine_length", 32, 4, 256,
                "Maximum number of contiguous components in one engine line.");
        builder.pop();

        // Runs only after the last category has been popped.
        SERVER_SPEC = builder.build();
    }

    /**
     * Only static members exist, so the private constructor blocks instantiation.
     */
    private MorePropulsionConfig() {
    }

    /**
     * The comment and translation are attached to the pushed section itself, not to its entries.
     * The caller owns the matching pop.
     */
    private static void category(final ModConfigSpec.Builder builder, final String key, final String comment) {
        builder.comment(comment).translation(LANG_PREFIX + "category." + key).push(key);
    }

    /**
     * Fixes every fuel to the range 0.0 to 100.0. It builds the entry comment by replacing
     * underscores in the key with spaces.
     */
    private static ModConfigSpec.DoubleValue fuel(final ModConfigSpec.Builder builder, final String key,
            final double defaultValue) {
        return value(builder, key, defaultValue, 0.0D, 100.0D,
                "Thrust multiplier for " + key.replace('_', ' ') + ".");
    }

    /**
     * Chains comment, then translation, then defineInRange. The comment and translation set on the
     * builder belong to the next definition, so they must come before the define in the chain.
     */
    private static ModConfigSpec.DoubleValue value(final ModConfigSpec.Builder builder, final String key,
            final double defaultValue, final double min, final double max, final String comment) {
        return builder.comment(comment).translation(LANG_PREFIX + "value." + key)
                .defineInRange(key, defaultValue, min, max);
    }

    /**
     * Same chain as value, but with int bounds and default so the integer overload is used.
     */
    private static ModConfigSpec.IntValue intValue(final ModConfigSpec.Builder builder, final String key,
            final int defaultValue, final int min, final int max, final String comment) {
        return builder.comment(comment).translation(LANG_PREFIX + "value." + key)
                .defineInRange(key, defaultValue, min, max);
    }

    /**
     * Same comment and translation chain as value, ending in define because a boolean has no
     * range.
     */
    private static ModConfigSpec.BooleanValue booleanValue(final ModConfigSpec.Builder builder, final String key,
            final boolean defaultValue, final String comment) {
        return builder.comment(comment).translation(LANG_PREFIX + "value." + key)
                .define(key, defaultValue);
    }
}
