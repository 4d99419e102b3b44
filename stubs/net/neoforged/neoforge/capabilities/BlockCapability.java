// Stand-in for NeoForge's BlockCapability: answers from the providers RegisterCapabilitiesEvent received.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
    final List<IBlockCapabilityProvider<T, C>> providers = new ArrayList<>();

    /**
     * Ignores the name and type class and returns a new capability on each call, whereas NeoForge
     * returns the one instance registered under a name.
     */
    public static <T> BlockCapability<T, @Nullable Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return new BlockCapability<>();
    }

    @Nullable
    public T getCapability(Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
        if (state == null) state = level.getBlockState(pos);
        if (blockEntity == null) blockEntity = level.getBlockEntity(pos);
        for (IBlockCapabilityProvider<T, C> provider : providers) {
            T capability = provider.getCapability(level, pos, state, blockEntity, context);
            if (capability != null) return capability;
        }
        return null;
    }
}
