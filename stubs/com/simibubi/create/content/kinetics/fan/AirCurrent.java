// Stand-in for Create's AirCurrent: only the reach of the current is computed.
package com.simibubi.create.content.kinetics.fan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public class AirCurrent {
    public final IAirCurrentSource source;
    public Direction direction;
    public float maxDistance;

    public AirCurrent(IAirCurrentSource source) {
        this.source = source;
    }

    /**
     * This and findEntities are empty here, whereas Create's versions move entities and process
     * items caught in the current.
     */
    public void tick() {}

    public void rebuild() {
        if (source.isSourceRemoved())
            return;
        direction = source.getAirflowOriginSide();
        Level world = source.getAirCurrentWorld();
        if (world == null || direction == null || source.getSpeed() == 0) {
            maxDistance = 0;
            return;
        }
        maxDistance = getFlowLimit(world, source.getAirCurrentPos(), source.getMaxDistance(), direction);
    }

    public static float getFlowLimit(Level world, BlockPos start, float max, Direction facing) {
        for (int i = 1; i <= max; i++) {
            BlockPos pos = start.relative(facing, i);
            if (!world.getBlockState(pos).getCollisionShape(world, pos).isEmpty())
                return i - 1;
        }
        return max;
    }

    public void findEntities() {}
}
