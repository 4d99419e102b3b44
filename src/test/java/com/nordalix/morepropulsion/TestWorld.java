/*
 * Boots the mod once into a static host from a config path under target, and gives each instance
 * its own level and player. Helpers place blocks directly or as a player would, send clicks with
 * or without an item, and advance block-entity ticks. click, clickWith and hit aim at the block's
 * centre with direction UP.
 */
package com.nordalix.morepropulsion;

import example.ModHost;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Boots the mod once through the host example and gives each test a fresh world and player. */
class TestWorld {
    /**
     * The default server config path, which LoadTest reloads to undo a custom file.
     */
    static final Path CONFIG = Path.of("target", "test-run", "morepropulsion-server.toml");
    static final ModHost HOST;

    static {
        try {
            HOST = ModHost.boot(CONFIG);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final Level level;
    final Player player;

    /**
     * Each TestWorld gets a newly created ServerLevel of its own.
     */
    TestWorld() {
        this(new ServerLevel());
    }

    TestWorld(final Level level) {
        this.level = level;
        this.player = new Player(level);
    }

    /**
     * Sets FACING only when the state has that property; other blocks go down in their default
     * state, and the placed state is returned.
     */
    BlockState place(final BlockPos pos, final Block block, final Direction facing) {
        BlockState state = block.defaultBlockState();
        if (state.hasProperty(BlockStateProperties.FACING)) state = state.setValue(BlockStateProperties.FACING, facing);
        this.level.setBlockAndUpdate(pos, state);
        return state;
    }

    /** Places the block as a player does with its item: a click on a face of the clicked block, with the player's look. */
    BlockPos placeByHand(final BlockPos clicked, final Direction face, final Block block) {
        // The context supplies the target position, which for a clicked block that can't be
        // replaced is its neighbour on the clicked face.
        final BlockPlaceContext context = new BlockPlaceContext(this.player, InteractionHand.MAIN_HAND, new ItemStack(block),
                new BlockHitResult(Vec3.atCenterOf(clicked), face, clicked, false));
        this.level.setBlockAndUpdate(context.getClickedPos(), block.getStateForPlacement(context));
        return context.getClickedPos();
    }

    void click(final BlockPos pos) {
        this.level.getBlockState(pos).useWithoutItem(this.level, this.player, hit(pos));
    }

    ItemInteractionResult clickWith(final BlockPos pos, final ItemStack stack) {
        this.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return this.level.getBlockState(pos).useItemOn(stack, this.level, this.player, InteractionHand.MAIN_HAND, hit(pos));
    }

    /**
     * Each pass ticks block entities once; zero or negative counts do nothing.
     */
    void tick(final int ticks) {
        for (int i = 0; i < ticks; i++) this.level.tickBlockEntities();
    }

    static BlockHitResult hit(final BlockPos pos) {
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }
}
