// Stand-in for Minecraft's Rotation.
package net.minecraft.world.level.block;

import java.util.Arrays;
import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    public Direction rotate(Direction direction) {
        if (direction.getAxis().isVertical())
            return direction;
        int index = Arrays.asList(HORIZONTAL).indexOf(direction);
        return HORIZONTAL[(index + ordinal()) % 4];
    }
}
