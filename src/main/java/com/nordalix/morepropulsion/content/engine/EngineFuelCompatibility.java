/*
 * Maps a fluid stack to a fuel multiplier read from MorePropulsionConfig. Lava is matched
 * directly, and other fuels are matched by fluid tags in the common "c" namespace. An empty stack
 * or an unmatched fluid yields 0.
 */
package com.nordalix.morepropulsion.content.engine;

import com.nordalix.morepropulsion.config.MorePropulsionConfig;

import java.util.List;
import java.util.function.DoubleSupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;

final class EngineFuelCompatibility {
	/**
	 * getMultiplier returns the first tag the fluid belongs to, so a fluid carrying several of
	 * these tags takes the earliest entry's multiplier.
	 */
	private static final List<FuelDefinition> COMMON_FUELS = List.of(
		fuel("diesel", MorePropulsionConfig.DIESEL_FUEL_MULTIPLIER),
		fuel("kerosene", MorePropulsionConfig.KEROSENE_FUEL_MULTIPLIER),
		fuel("biodiesel", MorePropulsionConfig.BIODIESEL_FUEL_MULTIPLIER),
		fuel("gasoline", MorePropulsionConfig.GASOLINE_FUEL_MULTIPLIER),
		fuel("plantoil", MorePropulsionConfig.PLANTOIL_FUEL_MULTIPLIER),
		fuel("naphtha", MorePropulsionConfig.NAPHTHA_FUEL_MULTIPLIER),
		fuel("lpg", MorePropulsionConfig.LPG_FUEL_MULTIPLIER),
		fuel("ethanol", MorePropulsionConfig.ETHANOL_FUEL_MULTIPLIER),
		fuel("creosote", MorePropulsionConfig.CREOSOTE_FUEL_MULTIPLIER),
		fuel("furnace_gas", MorePropulsionConfig.FURNACE_GAS_FUEL_MULTIPLIER)
	);

	private EngineFuelCompatibility() {}

	static double getMultiplier(FluidStack stack) {
		if (stack.isEmpty())
			return 0.0;
		// Lava is checked before the tag list, so it uses its own multiplier even if it also
		// carries one of these tags.
		if (stack.is(Fluids.LAVA))
			return MorePropulsionConfig.LAVA_FUEL_MULTIPLIER.getAsDouble();
		for (FuelDefinition fuel : COMMON_FUELS)
			if (stack.is(fuel.tag()))
				return fuel.multiplier().getAsDouble();
		return 0.0;
	}

	private static FuelDefinition fuel(String commonTag, DoubleSupplier multiplier) {
		// Builds a tag key such as c:diesel. The multiplier stays a supplier, so the config value
		// is read at lookup time rather than fixed at class load.
		TagKey<Fluid> tag = TagKey.create(Registries.FLUID, ResourceLocation.fromNamespaceAndPath("c", commonTag));
		return new FuelDefinition(tag, multiplier);
	}

	/**
	 * Pairs a fluid tag with the supplier of its configured multiplier.
	 */
	private record FuelDefinition(TagKey<Fluid> tag, DoubleSupplier multiplier) {}
}
