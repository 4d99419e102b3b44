// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ParticleCall> sentParticles = new ArrayList<>();

    public ServerLevel() { super(false); }

    public <T extends ParticleOptions> int sendParticles(T type, double posX, double posY, double posZ, int particleCount, double xOffset, double yOffset, double zOffset, double speed) {
        // This only records the call and returns the requested count; Minecraft sends packets and
        // returns how many players got them.
        sentParticles.add(new ParticleCall(type, posX, posY, posZ, particleCount, xOffset, yOffset, zOffset, speed));
        return particleCount;
    }
}
