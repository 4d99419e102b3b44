// Stand-in for Ponder's PonderSceneBuilder: world changes run at once on the scene's world, the rest is recorded.
package net.createmod.ponder.foundation;

import java.util.function.Consumer;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.ParticleEmitter;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.createmod.ponder.api.scene.OverlayInstructions;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PonderSceneBuilder implements SceneBuilder {
    protected final PonderScene scene;
    private final PonderOverlayInstructions overlay = new PonderOverlayInstructions();

    public PonderSceneBuilder(PonderScene scene) {
        this.scene = scene;
    }

    @Override
    public PonderScene getScene() {
        return scene;
    }

    public OverlayInstructions overlay() {
        return overlay;
    }

    public void title(String sceneId, String title) {
        scene.record("title " + sceneId + " " + title);
    }

    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
        scene.record("configureBasePlate " + xOffset + " " + zOffset + " " + basePlateSize);
    }

    public void scaleSceneView(float factor) {
        scene.record("scaleSceneView " + factor);
    }

    public void setSceneOffsetY(float yOffset) {
        scene.record("setSceneOffsetY " + yOffset);
    }

    public void showBasePlate() {
        scene.record("showBasePlate");
    }

    /**
     * Only the tick counter grows and nothing waits; Ponder's idle delays the instructions that
     * follow it.
     */
    public void idle(int ticks) {
        scene.ticks += ticks;
        scene.record("idle " + ticks);
    }

    public void markAsFinished() {
        scene.finished = true;
    }

    public class PonderOverlayInstructions implements OverlayInstructions {
        @Override
        public TextElementBuilder showText(int duration) {
            return new Element("showText " + duration);
        }

        @Override
        public TextElementBuilder showOutlineWithText(Selection selection, int duration) {
            return new Element("showOutlineWithText " + selection + " " + duration);
        }

        @Override
        public InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) {
            return new Element("showControls " + sceneSpace + " " + direction + " " + duration);
        }

        @Override
        public void showLine(PonderPalette color, Vec3 start, Vec3 end, int duration) {
            scene.record("showLine " + color + " " + start + " " + end + " " + duration);
        }
    }

    public class PonderWorldInstructions {
        public void showSection(Selection selection, Direction fadeInDirection) {
            scene.record("showSection " + selection + " " + fadeInDirection);
        }

        /**
         * spawnParticles is ignored in this stub, so no break particles appear; Ponder spawns them
         * when it is true.
         */
        public void setBlock(BlockPos pos, BlockState state, boolean spawnParticles) {
            scene.record("setBlock " + pos + " " + state);
            scene.world.setBlock(pos, state, 0);
        }

        public <T extends BlockEntity> void modifyBlockEntity(BlockPos position, Class<T> beType, Consumer<T> entityCallBack) {
            scene.record("modifyBlockEntity " + position + " " + beType.getSimpleName());
            BlockEntity be = scene.world.getBlockEntity(position);
            if (beType.isInstance(be))
                entityCallBack.accept(beType.cast(be));
        }
    }

    public class PonderEffectInstructions {
        /**
         * All the particles are made at once, amountPerCycle × cycles of them, rounded up for a
         * fraction (0.5 × 3 = 1.5 gives 2 passes); Ponder spreads the emission over the cycles.
         */
        public void emitParticles(Vec3 location, ParticleEmitter emitter, float amountPerCycle, int cycles) {
            scene.record("emitParticles " + location + " " + amountPerCycle + " " + cycles);
            for (int i = 0; i < amountPerCycle * cycles; i++)
                emitter.create(scene.world, location.x, location.y, location.z);
        }

        public <T extends ParticleOptions> ParticleEmitter simpleParticleEmitter(T data, Vec3 motion) {
            return (world, x, y, z) -> world.addParticle(data, x, y, z, motion.x, motion.y, motion.z);
        }

        public void indicateSuccess(BlockPos pos) {
            scene.record("indicateSuccess " + pos);
        }
    }

    private class Element implements TextElementBuilder, InputElementBuilder {
        Element(String instruction) {
            scene.record(instruction);
        }

        @Override
        public TextElementBuilder colored(PonderPalette color) {
            scene.record("colored " + color);
            return this;
        }

        @Override
        public TextElementBuilder pointAt(Vec3 vec) {
            scene.record("pointAt " + vec);
            return this;
        }

        @Override
        public TextElementBuilder placeNearTarget() {
            scene.record("placeNearTarget");
            return this;
        }

        @Override
        public TextElementBuilder text(String defaultText) {
            scene.record("text " + defaultText);
            return this;
        }

        @Override
        public InputElementBuilder rightClick() {
            scene.record("rightClick");
            return this;
        }

        @Override
        public InputElementBuilder withItem(ItemStack stack) {
            scene.record("withItem " + stack);
            return this;
        }
    }
}
