// Stand-in for Minecraft's BlockRenderDispatcher: records the blocks it is asked to draw.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    public final List<RenderedBlock> renderedBlocks = new ArrayList<>();

    public BakedModel getBlockModel(BlockState state) {
        // Every state gets a model with no quads in this stub; Minecraft returns the block's baked
        // model.
        return (blockState, side, random) -> List.of();
    }

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        renderedBlocks.add(new RenderedBlock(state, new Matrix4f(poseStack.last().pose()), packedLight, packedOverlay));
    }

    public record RenderedBlock(BlockState state, Matrix4f pose, int light, int overlay) {
    }
}
