// Stand-in for Ponder's scene building utilities (grid, selections, vectors).
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.scene.PositionUtil;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.api.scene.SelectionUtil;
import net.createmod.ponder.api.scene.VectorUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class PonderSceneBuildingUtil implements SceneBuildingUtil, PositionUtil, SelectionUtil, VectorUtil {
    @Override
    public SelectionUtil select() {
        return this;
    }

    @Override
    public VectorUtil vector() {
        return this;
    }

    @Override
    public PositionUtil grid() {
        return this;
    }

    @Override
    public BlockPos at(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }

    @Override
    public Selection position(BlockPos pos) {
        return new SelectionImpl(List.of(pos));
    }

    @Override
    public Selection fromTo(BlockPos pos1, BlockPos pos2) {
        return fromTo(pos1.getX(), pos1.getY(), pos1.getZ(), pos2.getX(), pos2.getY(), pos2.getZ());
    }

    @Override
    public Selection fromTo(int x, int y, int z, int x2, int y2, int z2) {
        List<BlockPos> positions = new ArrayList<>();
        for (int i = Math.min(x, x2); i <= Math.max(x, x2); i++)
            for (int j = Math.min(y, y2); j <= Math.max(y, y2); j++)
                for (int k = Math.min(z, z2); k <= Math.max(z, z2); k++)
                    positions.add(new BlockPos(i, j, k));
        return new SelectionImpl(positions);
    }

    @Override
    public Vec3 centerOf(BlockPos pos) {
        return Vec3.atCenterOf(pos);
    }

    @Override
    public Vec3 topOf(BlockPos pos) {
        return Vec3.atCenterOf(pos).add(0, .5, 0);
    }

    @Override
    public Vec3 blockSurface(BlockPos pos, Direction face) {
        return centerOf(pos).add(face.getStepX() * .5, face.getStepY() * .5, face.getStepZ() * .5);
    }
}
