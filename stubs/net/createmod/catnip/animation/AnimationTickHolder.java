// Stand-in for Catnip's AnimationTickHolder: a client tick counter the host advances.
package net.createmod.catnip.animation;

import net.minecraft.world.level.LevelAccessor;

public class AnimationTickHolder {
    private static int ticks;

    public static void tick() {
        ticks++;
    }

    public static float getRenderTime(LevelAccessor world) {
        return ticks;
    }
}
