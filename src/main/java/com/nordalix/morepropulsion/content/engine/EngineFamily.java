/*
 * Two engine families, each reading its own thrust, airflow, fuel-demand and pressure-exponent
 * settings from MorePropulsionConfig on every call. Any family other than TURBOJET uses the
 * turbofan settings. byId resolves a stored string id back to a family.
 */
package com.nordalix.morepropulsion.content.engine;

import com.nordalix.morepropulsion.config.MorePropulsionConfig;

public enum EngineFamily {
	TURBOFAN("turbofan"),
	TURBOJET("turbojet");

	private final String id;

	EngineFamily(String id) {
		this.id = id;
	}

	public String id() {
		return id;
	}

	public double thrustMultiplier() {
		return this == TURBOJET ? MorePropulsionConfig.TURBOJET_THRUST_MULTIPLIER.getAsDouble() : MorePropulsionConfig.TURBOFAN_THRUST_MULTIPLIER.getAsDouble();
	}

	public double airflowMultiplier() {
		return this == TURBOJET ? MorePropulsionConfig.TURBOJET_AIRFLOW_MULTIPLIER.getAsDouble() : MorePropulsionConfig.TURBOFAN_AIRFLOW_MULTIPLIER.getAsDouble();
	}

	public double fuelDemandMultiplier() {
		return this == TURBOJET ? MorePropulsionConfig.TURBOJET_FUEL_DEMAND_MULTIPLIER.getAsDouble() : MorePropulsionConfig.TURBOFAN_FUEL_DEMAND_MULTIPLIER.getAsDouble();
	}

	public double adjustAirPressure(double airPressure) {
		double exponent = this == TURBOJET ? MorePropulsionConfig.TURBOJET_PRESSURE_EXPONENT.getAsDouble() : MorePropulsionConfig.TURBOFAN_PRESSURE_EXPONENT.getAsDouble();
		// Negative pressure is clamped to 0 first, since Math.pow of a negative base with a
		// fractional exponent returns NaN.
		return Math.pow(Math.max(0.0, airPressure), exponent);
	}

	public static EngineFamily byId(String id) {
		for (EngineFamily family : values())
			if (family.id.equals(id))
				return family;
		// An unknown or null id falls back to TURBOFAN.
		return TURBOFAN;
	}
}
