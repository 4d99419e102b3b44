// Stand-in for Ponder's PonderTag, filled by its builder.
package net.createmod.ponder.foundation;

import java.util.Map;

import net.createmod.ponder.api.registration.TagBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/**
 * Title, description and useAsMainItem are dropped here, unlike Ponder, whose builder keeps them
 * for the tag.
 */
public class PonderTag implements TagBuilder {
    private final Map<ResourceLocation, PonderTag> registry;
    public final ResourceLocation id;
    public ItemLike icon;
    public boolean inIndex;

    public PonderTag(ResourceLocation id, Map<ResourceLocation, PonderTag> registry) {
        this.id = id;
        this.registry = registry;
    }

    @Override
    public TagBuilder title(String title) {
        return this;
    }

    @Override
    public TagBuilder description(String description) {
        return this;
    }

    @Override
    public TagBuilder addToIndex() {
        inIndex = true;
        return this;
    }

    @Override
    public TagBuilder item(ItemLike item, boolean useAsIcon, boolean useAsMainItem) {
        if (useAsIcon)
            icon = item;
        return this;
    }

    @Override
    public void register() {
        registry.put(id, this);
    }
}
