// Stand-in for Flywheel's PartialModel.
package dev.engine_room.flywheel.lib.model.baked;

import net.minecraft.resources.ResourceLocation;

public final class PartialModel {
    private PartialModel() {
    }

    public static PartialModel of(ResourceLocation modelLocation) {
        // The location is ignored here, whereas Flywheel keeps it.
        return new PartialModel();
    }
}
