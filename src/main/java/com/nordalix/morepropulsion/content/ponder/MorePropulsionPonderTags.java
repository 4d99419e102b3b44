/*
 * Defines two Ponder tags, jet engines and fuel processing, and registers each with an index
 * entry, an icon item, a title and a description. Only after both tags are registered does it fill
 * them. The jet engine tag takes every identifier in the scene class's engine component list, and
 * the fuel tag takes the centrifuge and the kerosene bucket.
 */
package com.nordalix.morepropulsion.content.ponder;

import com.nordalix.morepropulsion.MorePropulsion;

import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public final class MorePropulsionPonderTags {

    public static final ResourceLocation JET_ENGINES = ResourceLocation.fromNamespaceAndPath("morepropulsion", "jet_engines");
    public static final ResourceLocation FUEL_PROCESSING = ResourceLocation.fromNamespaceAndPath("morepropulsion", "fuel_processing");

    private MorePropulsionPonderTags() {
    }

    public static void register(PonderTagRegistrationHelper<ResourceLocation> helper) {
        helper.registerTag(JET_ENGINES)
                .addToIndex()
                .item(MorePropulsion.COMPRESSOR_ITEM.get(), true, false)
                .title("Jet Engines")
                .description("Components that assemble into turbofan and turbojet engines")
                .register();
        helper.registerTag(FUEL_PROCESSING)
                .addToIndex()
                .item(MorePropulsion.CENTRIFUGE_ITEM.get(), true, false)
                .title("Fuel Processing")
                .description("Making and handling kerosene for jet engines")
                .register();

        // Keeps one builder so the loop adds each component to the same tag.
        var engines = helper.addToTag(JET_ENGINES);
        for (ResourceLocation component : MorePropulsionPonderScenes.ENGINE_COMPONENTS) {
            engines.add(component);
        }
        helper.addToTag(FUEL_PROCESSING)
                .add(ResourceLocation.fromNamespaceAndPath("morepropulsion", "centrifuge"))
                .add(ResourceLocation.fromNamespaceAndPath("morepropulsion", "kerosene_bucket"));
    }
}
