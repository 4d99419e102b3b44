// Stand-in for Ponder's PonderScene: the world a storyboard acts on and the instructions it recorded.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class PonderScene {
    public final Level world;
    public final String namespace;
    public final List<String> instructions = new ArrayList<>();
    public ResourceLocation sceneId;
    public String title;
    public int ticks;
    public boolean finished;

    public PonderScene(Level world, String namespace) {
        this.world = world;
        this.namespace = namespace;
    }

    public void record(String instruction) {
        instructions.add(instruction);
    }
}
