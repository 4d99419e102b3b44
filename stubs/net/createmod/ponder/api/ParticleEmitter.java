// Stand-in for Ponder's ParticleEmitter.
package net.createmod.ponder.api;

import net.minecraft.world.level.Level;

public interface ParticleEmitter {
    void create(Level world, double x, double y, double z);
}
