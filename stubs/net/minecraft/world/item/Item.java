// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
    }

    @Override public Item asItem() { return this; }
    public int getDefaultMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode) {
        Vec3 eye = player.getEyePosition(), look = player.getLookAngle(), at = eye;
        BlockPos last = BlockPos.containing(eye.x, eye.y, eye.z);
        // The ray is sampled every 0.05 blocks out to 5 blocks; Minecraft clips exactly up to the
        // player's block interaction range.
        for (int i = 0; i <= 100; i++) {
            at = eye.add(look.scale(i * 0.05));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            BlockState state = level.getBlockState(pos);
            FluidState fluid = state.getFluidState();
            boolean hitFluid = fluidMode == ClipContext.Fluid.ANY ? !fluid.isEmpty() : fluidMode == ClipContext.Fluid.SOURCE_ONLY && fluid.isSource();
            // Collision shapes are tested here; Minecraft's item ray tests block outline shapes.
            if (hitFluid || !state.getCollisionShape(level, pos).isEmpty()) {
                Direction face = Direction.UP;
                double best = -1.0;
                for (Direction d : Direction.values()) {
                    double dot = d.getStepX() * (last.getX() - pos.getX()) + d.getStepY() * (last.getY() - pos.getY()) + d.getStepZ() * (last.getZ() - pos.getZ());
                    if (dot > best) { best = dot; face = d; }
                }
                return new BlockHitResult(at, face, pos, false);
            }
            last = pos;
        }
        return BlockHitResult.miss(at, Direction.UP, last);
    }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;

        public Properties stacksTo(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }
        public Properties durability(int maxDamage) { this.maxDamage = maxDamage; maxStackSize = 1; return this; }
        /**
         * The item is ignored; Minecraft records it as the crafting remainder.
         */
        public Properties craftRemainder(Item item) { return this; }
    }
}
