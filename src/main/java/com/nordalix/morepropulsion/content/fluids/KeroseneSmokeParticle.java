/*
 * Client-side smoke particle spawned when kerosene is ignited, created through its Provider from a
 * simple particle type. The constructor sets an upward push, rising drift, size and a dark grey
 * shade. Each tick then lowers alpha with age and advances the sprite frame.
 */
package com.nordalix.morepropulsion.content.fluids;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Dark smoke from igniting kerosene: it rises, slows, and fades out over its life.
 */
@OnlyIn(Dist.CLIENT)
public class KeroseneSmokeParticle extends TextureSheetParticle {
	private final SpriteSet sprites;

	protected KeroseneSmokeParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
		super(level, x, y, z);
		this.sprites = sprites;
		this.xd = xd;
		// Adds 0.04 upward so the smoke lifts even when spawned with no vertical speed.
		this.yd = yd + 0.04;
		this.zd = zd;
		// Negative gravity makes the smoke rise.
		gravity = -0.05F;
		// Friction 0.94 shrinks the motion each tick, so the smoke slows.
		friction = 0.94F;
		// Lives 30 to 49 ticks.
		lifetime = 30 + random.nextInt(20);
		quadSize *= 2.5F;
		// A shade between 0.15 and 0.30 keeps every puff dark grey.
		float shade = 0.15F + random.nextFloat() * 0.15F;
		setColor(shade, shade, shade);
		setSpriteFromAge(sprites);
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	@Override
	public void tick() {
		super.tick();
		// Fades linearly to 0 at the end of its life.
		alpha = 1.0F - (float)age / lifetime;
		setSpriteFromAge(sprites);
	}

	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public Provider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
			return new KeroseneSmokeParticle(level, x, y, z, xd, yd, zd, sprites);
		}
	}
}
