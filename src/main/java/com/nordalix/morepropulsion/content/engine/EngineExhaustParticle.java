/*
 * Client-only smoke particle for the longer trailing plume, built by its provider from
 * NozzleExhaustParticleOptions and living 48 to 106 ticks. Each tick adds random turbulence that
 * grows with age, then moves the particle with block collision and damps it by friction. It also
 * grows the quad and, after 58% of its life, fades alpha down from a randomized starting opacity.
 */
package com.nordalix.morepropulsion.content.engine;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EngineExhaustParticle extends ContinuousExhaustParticle {
	private static final float GRAY_SMOKE_CHANCE = 0.20F;
	private static final float GRAY_SMOKE_SHADE = 0.55F;
	private static final float DARK_SMOKE_SHADE = 0.18F;

	private final SpriteSet sprites;
	private final float nozzleDiameter;
	/**
	 * The starting opacity lies between 0.88 and 1.0. It is kept so the late fade scales from it
	 * rather than from the current alpha.
	 */
	private final float initialAlpha;

	protected EngineExhaustParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, float nozzleDiameter, float emissionPhase, SpriteSet sprites) {
		super(level, x, y, z);
		this.sprites = sprites;

		double speed = Math.sqrt(Mth.square(xd) + Mth.square(yd) + Mth.square(zd));
		// Maps speed 0.28 to 0.9 onto 0..1, so a speed of 0.59 gives 0.5 and adds 17 ticks.
		double speedScale = Mth.clamp((speed - 0.28) / 0.62, 0.0, 1.0);

		this.xd = xd;
		this.yd = yd;
		this.zd = zd;
		gravity = 0.0F;
		friction = 0.989F;
		// 48 plus up to 34 from speed plus 0 to 24 at random gives 48 to 106 ticks.
		lifetime = 48 + (int)(speedScale * 34.0) + random.nextInt(25);
		this.nozzleDiameter = nozzleDiameter;
		quadSize = nozzleDiameter * 0.50F;
		initialAlpha = 0.88F + random.nextFloat() * 0.12F;
		alpha = initialAlpha;
		float shade = random.nextFloat() < GRAY_SMOKE_CHANCE ? GRAY_SMOKE_SHADE : DARK_SMOKE_SHADE;
		setColor(shade, shade, shade);

		setSpriteFromAge(sprites);
		initializeContinuousMotion(emissionPhase);
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	@Override
	public void tick() {
		xo = x;
		yo = y;
		zo = z;

		// The particle is also removed once it has nearly vanished. Alpha only drops after
		// progress passes 0.58, so this happens only late in its life.
		if (age++ >= lifetime || alpha <= 0.01F) {
			remove();
			return;
		}

		float progress = (float)age / lifetime;
		// The jitter amplitude rises from 0.0014 at birth to 0.0079 at the end. Each axis gets a
		// uniform kick within plus or minus half of it.
		double turbulence = 0.0014 + progress * progress * 0.0065;
		xd += (random.nextDouble() - 0.5) * turbulence;
		yd += (random.nextDouble() - 0.5) * turbulence;
		zd += (random.nextDouble() - 0.5) * turbulence;

		if (!moveWithBlockCollision(xd, yd, zd))
			return;

		xd *= friction;
		yd *= friction;
		zd *= friction;
		// The quad grows linearly from 0.48 to 0.68 of the nozzle diameter.
		quadSize = nozzleDiameter * (0.48F + progress * 0.20F);
		if (progress > 0.58F) {
			// At progress 0.79 the fade is 0.5, so alpha is 0.75 of the initial value.
			float fade = Mth.clamp((progress - 0.58F) / 0.42F, 0.0F, 1.0F);
			alpha = initialAlpha * (1.0F - fade * fade);
		}
		setSpriteFromAge(sprites);
	}

	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<NozzleExhaustParticleOptions> {
		private final SpriteSet sprites;

		public Provider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public Particle createParticle(NozzleExhaustParticleOptions options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
			return new EngineExhaustParticle(level, x, y, z, xd, yd, zd, options.nozzleDiameter(), options.emissionPhase(), sprites);
		}
	}
}
