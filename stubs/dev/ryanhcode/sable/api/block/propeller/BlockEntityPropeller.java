// Stand-in for Sable's BlockEntityPropeller.
package dev.ryanhcode.sable.api.block.propeller;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public interface BlockEntityPropeller {
    Direction getBlockDirection();

    double getAirflow();

    double getThrust();

    default double getCurrentAirPressure() {
        return Math.exp((63 - getBlockPos().getY()) / 256.0);
    }

    boolean isActive();

    Level getLevel();

    BlockPos getBlockPos();
}
