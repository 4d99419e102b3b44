// Stand-in for Create's AllBlocks: the entries used, registered under create: ids when this class loads.
package com.simibubi.create;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AllBlocks {
    public static final BlockEntry<Block> COPYCAT_BASE = register("copycat_base", new Block(BlockBehaviour.Properties.of()));

    private static <T extends Block> BlockEntry<T> register(String name, T block) {
        return new BlockEntry<>(Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("create", name), block));
    }

    /**
     * In this stub the entry is a nested class, whereas Create's entries are Registrate's
     * BlockEntry type.
     */
    public static class BlockEntry<T extends Block> implements Supplier<T> {
        private final T block;

        BlockEntry(T block) {
            this.block = block;
        }

        @Override
        public T get() {
            return block;
        }

        public BlockState getDefaultState() {
            return block.defaultBlockState();
        }
    }
}
