// Stand-in for Minecraft's SoundManager: keeps the playing instances instead of playing audio.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> activeSounds = new ArrayList<>();

    public void play(SoundInstance sound) {
        if (!(sound instanceof TickableSoundInstance tickable && tickable.isStopped()) && !activeSounds.contains(sound))
            activeSounds.add(sound);
    }

    public void stop(SoundInstance sound) {
        activeSounds.remove(sound);
    }

    public boolean isActive(SoundInstance sound) {
        return activeSounds.contains(sound);
    }

    public void tick(boolean isGamePaused) {
        if (isGamePaused) return;
        for (SoundInstance sound : List.copyOf(activeSounds)) {
            if (!(sound instanceof TickableSoundInstance tickable)) continue;
            tickable.tick();
            if (tickable.isStopped()) stop(sound);
        }
    }
}
