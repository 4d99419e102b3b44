// Stand-in for Create's IAirCurrentSource.
package com.simibubi.create.content.kinetics.fan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public interface IAirCurrentSource {
    @Nullable
    AirCurrent getAirCurrent();

    @Nullable
    Level getAirCurrentWorld();

    BlockPos getAirCurrentPos();

    float getSpeed();

    @Nullable
    Direction getAirflowOriginSide();

    @Nullable
    Direction getAirFlowDirection();

    default float getMaxDistance() {
        float speed = Math.abs(this.getSpeed());
        // These numbers are fixed here, whereas Create takes them from config and has separate
        // push and pull reach.
        float distanceFactor = Math.min(speed / 256f, 1);
        return Mth.lerp(distanceFactor, 3f, 20f);
    }

    boolean isSourceRemoved();
}
