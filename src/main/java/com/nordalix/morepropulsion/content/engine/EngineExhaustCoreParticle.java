/*
 * Client-only particle for the dense core of a nozzle plume. Its provider builds one from
 * NozzleExhaustParticleOptions, and the constructor takes the nozzle diameter and emission phase
 * from those options. It sets a short lifetime scaled by speed, picks a gray or dark shade at
 * random, and passes the phase to initializeContinuousMotion. Each tick then moves the particle
 * with block collision, damps its velocity by friction, shrinks the quad and fades alpha
 * quadratically to zero by the end of its life.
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
public class EngineExhaustCoreParticle extends ContinuousExhaustParticle {
	private static final float GRAY_SMOKE_CHANCE = 0.20F;
	private static final float GRAY_SMOKE_SHADE = 0.55F;
	private static final float DARK_SMOKE_SHADE = 0.18F;

	private final SpriteSet sprites;
	private final float nozzleDiameter;

	protected EngineExhaustCoreParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, float nozzleDiameter, float emissionPhase, SpriteSet sprites) {
		super(level, x, y, z);
		this.sprites = sprites;

		double speed = Math.sqrt(Mth.square(xd) + Mth.square(yd) + Mth.square(zd));
		// Maps speed 0.5 to 1.4 onto 0..1, so a speed of 0.95 gives 0.5 and adds 5 ticks to the
		// lifetime.
		double speedScale = Mth.clamp((speed - 0.5) / 0.9, 0.0, 1.0);

		this.xd = xd;
		this.yd = yd;
		this.zd = zd;
		gravity = 0.0F;
		friction = 0.996F;
		// The lifetime falls between 10 and 26 ticks: a base of 10, up to 10 more from speed, and
		// 0 to 6 at random.
		lifetime = 10 + (int)(speedScale * 10.0) + random.nextInt(7);
		this.nozzleDiameter = nozzleDiameter;
		quadSize = nozzleDiameter * 0.50F;
		alpha = 1.0F;
		// About one particle in five gets the lighter gray shade.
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

		// The check reads age before the increment, so a particle with lifetime 10 moves on ten
		// ticks and is removed on the eleventh.
		if (age++ >= lifetime) {
			remove();
			return;
		}

		// When moveWithBlockCollision returns false, this tick skips damping, resizing and fading.
		if (!moveWithBlockCollision(xd, yd, zd))
			return;

		xd *= friction;
		yd *= friction;
		zd *= friction;
		float progress = (float)age / lifetime;
		// The size shrinks linearly from 0.52 of the nozzle diameter at birth to 0.3016 at the end
		// (0.52 × 0.58).
		quadSize = nozzleDiameter * 0.52F * (1.0F - progress * 0.42F);
		// Alpha follows a quadratic fade: 0.75 at half life and 0 at the end.
		alpha = 1.0F - progress * progress;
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
			return new EngineExhaustCoreParticle(level, x, y, z, xd, yd, zd, options.nozzleDiameter(), options.emissionPhase(), sprites);
		}
	}
}
