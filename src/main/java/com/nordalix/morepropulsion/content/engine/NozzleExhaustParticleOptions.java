package com.nordalix.morepropulsion.content.engine;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Carries the nozzle diameter that sizes the particle and the emission phase, the fraction of one
 * tick's motion the particle is advanced at spawn.
 */
public record NozzleExhaustParticleOptions(ParticleType<NozzleExhaustParticleOptions> type, float nozzleDiameter, float emissionPhase) implements ParticleOptions {
	public NozzleExhaustParticleOptions(ParticleType<NozzleExhaustParticleOptions> type, float nozzleDiameter) {
		this(type, nozzleDiameter, 0F);
	}

	@Override
	public ParticleType<NozzleExhaustParticleOptions> getType() {
		return type;
	}

	/**
	 * Both codecs rebuild the options with the type they belong to, so one options class serves
	 * several registered types.
	 */
	public static ParticleType<NozzleExhaustParticleOptions> createType(boolean overrideLimiter) {
		return new ParticleType<>(overrideLimiter) {
			private final MapCodec<NozzleExhaustParticleOptions> codec = RecordCodecBuilder.mapCodec(instance -> instance.group(
				Codec.FLOAT.fieldOf("nozzle_diameter").forGetter(NozzleExhaustParticleOptions::nozzleDiameter),
				Codec.FLOAT.fieldOf("emission_phase").forGetter(NozzleExhaustParticleOptions::emissionPhase)
			).apply(instance, (diameter, phase) -> new NozzleExhaustParticleOptions(this, diameter, phase)));
			private final StreamCodec<RegistryFriendlyByteBuf, NozzleExhaustParticleOptions> streamCodec = StreamCodec.composite(
				ByteBufCodecs.FLOAT, NozzleExhaustParticleOptions::nozzleDiameter,
				ByteBufCodecs.FLOAT, NozzleExhaustParticleOptions::emissionPhase,
				(diameter, phase) -> new NozzleExhaustParticleOptions(this, diameter, phase));

			@Override
			public MapCodec<NozzleExhaustParticleOptions> codec() {
				return codec;
			}

			@Override
			public StreamCodec<? super RegistryFriendlyByteBuf, NozzleExhaustParticleOptions> streamCodec() {
				return streamCodec;
			}
		};
	}
}
