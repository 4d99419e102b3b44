// Stand-in for Sable's BlockEntitySubLevelPropellerActor.
package dev.ryanhcode.sable.api.block.propeller;

public interface BlockEntitySubLevelPropellerActor {
    BlockEntityPropeller getPropeller();
}
