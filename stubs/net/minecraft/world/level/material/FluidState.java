// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Carries no properties or amount, unlike Minecraft's.
 */
public final class FluidState {
    private final Fluid owner;

    FluidState(Fluid owner) { this.owner = owner; }

    public Fluid getType() { return owner; }
    public boolean isEmpty() { return owner.isEmpty(); }
    public boolean isSource() { return owner.isSource(this); }
    public BlockState createLegacyBlock() { return owner.createLegacyState(this); }
}
