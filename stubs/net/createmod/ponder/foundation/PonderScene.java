// Stand-in for Ponder's PonderScene: the world a storyboard acts on and the instructions it recorded.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

public class PonderScene {
    public final Level world;
    public final List<String> instructions = new ArrayList<>();
    public int ticks;
    public boolean finished;

    public PonderScene(Level world) {
        this.world = world;
    }

    public void record(String instruction) {
        instructions.add(instruction);
    }
}
