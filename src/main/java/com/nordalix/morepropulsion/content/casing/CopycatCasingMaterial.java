package com.nordalix.morepropulsion.content.casing;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class CopycatCasingMaterial {
    private static final String MATERIAL_KEY = "CasingMaterial";

    private CopycatCasingMaterial() {
    }

    /**
     * The casing stretches the material's block model over the part, so only plain opaque full
     * cubes qualify: no air, fluid or block entity holder (which includes every engine part).
     */
    public static boolean isValid(final BlockState state) {
        return !state.isAir() && !state.liquid() && !state.hasBlockEntity()
                && state.isSolidRender(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
    }

    public static void write(final CompoundTag tag, @Nullable final BlockState material) {
        if (material == null) {
            tag.remove(MATERIAL_KEY);
        } else {
            tag.put(MATERIAL_KEY, NbtUtils.writeBlockState(material));
        }
    }

    /**
     * A missing, unknown or no longer valid material reads as null.
     */
    @Nullable
    public static BlockState read(final CompoundTag tag, final HolderLookup.Provider registries) {
        if (!tag.contains(MATERIAL_KEY, Tag.TAG_COMPOUND)) return null;
        final BlockState material = NbtUtils.readBlockState(registries.lookupOrThrow(Registries.BLOCK), tag.getCompound(MATERIAL_KEY));
        return isValid(material) ? material : null;
    }

    /**
     * Cases a part with the held block, taking one item unless the player is creative or the part
     * is already cased in that block. Anything else falls through to the default interaction, so
     * parts can still be placed against the part.
     */
    public static ItemInteractionResult applyHeldBlock(final ItemStack stack, final Level level, final Player player,
                                                       @Nullable final BlockState current, final Consumer<BlockState> casing) {
        if (!(stack.getItem() instanceof BlockItem blockItem)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        final BlockState material = blockItem.getBlock().defaultBlockState();
        if (!isValid(material)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        if (!level.isClientSide && material != current) {
            casing.accept(material);
            if (!player.isCreative()) stack.shrink(1);
        }
        return ItemInteractionResult.SUCCESS;
    }
}
