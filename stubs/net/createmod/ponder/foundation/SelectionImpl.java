// Stand-in for Ponder's SelectionImpl: a set of positions.
package net.createmod.ponder.foundation;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;

public class SelectionImpl implements Selection {
    private final Set<BlockPos> positions = new LinkedHashSet<>();

    public SelectionImpl(Iterable<BlockPos> positions) {
        positions.forEach(this.positions::add);
    }

    @Override
    public Selection add(Selection other) {
        other.forEach(positions::add);
        return this;
    }

    @Override
    public Selection copy() {
        return new SelectionImpl(positions);
    }

    @Override
    public Iterator<BlockPos> iterator() {
        return positions.iterator();
    }

    @Override
    public String toString() {
        return positions.toString();
    }
}
