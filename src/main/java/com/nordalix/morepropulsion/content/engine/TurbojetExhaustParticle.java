package com.nordalix.morepropulsion.content.engine;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.LightTexture;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Hot core of turbojet and afterburning plumes: moves, shrinks and fades like the exhaust core, but
 * glows full-bright in flame colours and dies sooner.
 */
@OnlyIn(Dist.CLIENT)
public class TurbojetExhaustParticle extends EngineExhaustCoreParticle {
	protected TurbojetExhaustParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, float nozzleDiameter, float emissionPhase, SpriteSet sprites) {
		super(level, x, y, z, xd, yd, zd, nozzleDiameter, emissionPhase, sprites);
		// 6 to 11 ticks, about half the core's life.
		lifetime = 6 + random.nextInt(6);
		// Orange to yellow.
		setColor(1.0F, 0.55F + random.nextFloat() * 0.35F, 0.2F);
	}

	@Override
	protected int getLightColor(float partialTick) {
		return LightTexture.FULL_BRIGHT;
	}

	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<NozzleExhaustParticleOptions> {
		private final SpriteSet sprites;

		public Provider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public Particle createParticle(NozzleExhaustParticleOptions options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
			return new TurbojetExhaustParticle(level, x, y, z, xd, yd, zd, options.nozzleDiameter(), options.emissionPhase(), sprites);
		}
	}
}
