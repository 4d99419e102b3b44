// Stand-in for Create's CreateSceneBuilder.
package com.simibubi.create.foundation.ponder;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderSceneBuilder;
import net.minecraft.core.BlockPos;

public class CreateSceneBuilder extends PonderSceneBuilder {
    private final WorldInstructions world = new WorldInstructions();
    private final EffectInstructions effects = new EffectInstructions();

    public CreateSceneBuilder(SceneBuilder baseSceneBuilder) {
        super(baseSceneBuilder.getScene());
    }

    public WorldInstructions world() {
        return world;
    }

    public EffectInstructions effects() {
        return effects;
    }

    public class WorldInstructions extends PonderWorldInstructions {
        public void setKineticSpeed(Selection selection, float speed) {
            // This sets the speed at once and logs text, whereas Create queues an instruction that
            // applies during scene playback.
            scene.record("setKineticSpeed " + selection + " " + speed);
            for (BlockPos pos : selection)
                if (scene.world.getBlockEntity(pos) instanceof KineticBlockEntity kbe)
                    kbe.setSpeed(speed);
        }
    }

    public class EffectInstructions extends PonderEffectInstructions {
        public void rotationDirectionIndicator(BlockPos pos) {
            scene.record("rotationDirectionIndicator " + pos);
        }
    }
}
