// Stand-in for Catnip's SuperByteBuffer: records each draw (pose, light, color) instead of emitting vertices.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class SuperByteBuffer {
    public record Draw(Matrix4f pose, int light, int color, boolean diffuse, VertexConsumer consumer) {}

    public final List<Draw> draws = new ArrayList<>();
    private int light;
    private int color = -1;
    private boolean diffuse = true;

    /**
     * The model and state are ignored here, whereas Catnip builds its buffer from that model's
     * vertices.
     */
    public SuperByteBuffer(PartialModel model, BlockState state) {
    }

    public SuperByteBuffer light(int light) {
        this.light = light;
        return this;
    }

    public SuperByteBuffer color(int r, int g, int b, int a) {
        this.color = a << 24 | r << 16 | g << 8 | b;
        return this;
    }

    public SuperByteBuffer disableDiffuse() {
        this.diffuse = false;
        return this;
    }

    public void renderInto(PoseStack ms, VertexConsumer consumer) {
        draws.add(new Draw(new Matrix4f(ms.last().pose()), light, color, diffuse, consumer));
        light = 0;
        color = -1;
        diffuse = true;
    }
}
