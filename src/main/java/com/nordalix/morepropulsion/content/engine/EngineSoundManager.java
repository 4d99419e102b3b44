package com.nordalix.morepropulsion.content.engine;

import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.config.MorePropulsionConfig;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Keeps the turbine and exhaust loops of each running mount playing. The loops stop themselves
 * once their mount stops or is removed, and a mount that runs again gets new ones.
 */
@OnlyIn(Dist.CLIENT)
public final class EngineSoundManager {
	private static final Map<EngineMountBlockEntity, EngineLoopSound[]> LOOPS = new HashMap<>();

	private EngineSoundManager() {}

	public static void tick(EngineMountBlockEntity mount) {
		SoundManager soundManager = Minecraft.getInstance().getSoundManager();
		// Both loops stop together, so the first one stands for the pair.
		LOOPS.values().removeIf(loops -> loops[0].isStopped() || !soundManager.isActive(loops[0]));
		if (!mount.isActive() || LOOPS.containsKey(mount))
			return;

		EngineLoopSound[] loops = {
			new EngineLoopSound(mount, MorePropulsion.ENGINE_TURBINE_LOOP.get(), false),
			new EngineLoopSound(mount, MorePropulsion.ENGINE_EXHAUST_LOOP.get(), true)
		};
		for (EngineLoopSound loop : loops)
			soundManager.play(loop);
		LOOPS.put(mount, loops);
	}

	@OnlyIn(Dist.CLIENT)
	private static final class EngineLoopSound extends AbstractTickableSoundInstance {
		private final EngineMountBlockEntity mount;
		private final boolean exhaust;

		private EngineLoopSound(EngineMountBlockEntity mount, SoundEvent sound, boolean exhaust) {
			super(sound, SoundSource.BLOCKS, SoundInstance.createUnseededRandom());
			this.mount = mount;
			this.exhaust = exhaust;
			looping = true;
			delay = 0;
			follow();
		}

		@Override
		public void tick() {
			if (mount.isRemoved() || !mount.isActive()) {
				stop();
				return;
			}
			follow();
		}

		/**
		 * The turbine loop follows airflow (up to the maximum exhaust wind speed), the exhaust loop
		 * follows thrust (up to four times the exhaust reference thrust). Volumes above 1 carry
		 * further.
		 */
		private void follow() {
			Vec3 center = mount.getEngineCenter();
			x = center.x;
			y = center.y;
			z = center.z;
			if (exhaust) {
				float load = (float)Mth.clamp(mount.getThrust() / MorePropulsionConfig.EXHAUST_REFERENCE_THRUST.getAsDouble() / 4.0, 0.0, 1.0);
				volume = 0.6F + 1.4F * load;
				pitch = 0.7F + 0.3F * load;
			} else {
				float flow = (float)Mth.clamp(mount.getAirflow() / MorePropulsionConfig.MAX_EXHAUST_WIND_SPEED.getAsDouble(), 0.0, 1.0);
				volume = 0.5F + 0.5F * flow;
				pitch = 0.8F + 0.6F * flow;
			}
		}
	}
}
