package com.nordalix.morepropulsion.content.engine;

import java.util.function.Consumer;

/**
 * Lets common engine code drive the client sound manager without loading client classes. Until the
 * client sets the ticker, ticking does nothing.
 */
public final class EngineSoundHooks {
	private static Consumer<EngineMountBlockEntity> clientTicker = mount -> {};

	private EngineSoundHooks() {}

	public static void setClientTicker(Consumer<EngineMountBlockEntity> ticker) {
		clientTicker = ticker;
	}

	public static void tickClient(EngineMountBlockEntity mount) {
		clientTicker.accept(mount);
	}
}
