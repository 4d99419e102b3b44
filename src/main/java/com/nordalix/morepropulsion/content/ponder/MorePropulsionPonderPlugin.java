/*
 * Hooks the mod into Ponder under the morepropulsion mod id. Scene registration and tag
 * registration are handed to the scene and tag classes in this package.
 */
package com.nordalix.morepropulsion.content.ponder;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class MorePropulsionPonderPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        // Same namespace as the tag identifiers in MorePropulsionPonderTags.
        return "morepropulsion";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        MorePropulsionPonderScenes.register(helper);
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        MorePropulsionPonderTags.register(helper);
    }
}
