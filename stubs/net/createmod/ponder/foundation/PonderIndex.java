// Stand-in for Ponder's PonderIndex: collects plugins; registerAll() and play(...) let a host see and run what they register.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.createmod.ponder.api.registration.MultiSceneBuilder;
import net.createmod.ponder.api.registration.MultiTagBuilder;
import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.registration.TagBuilder;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class PonderIndex {
    public record StoryBoardEntry(ResourceLocation component, ResourceLocation schematicLocation, PonderStoryBoard board, List<ResourceLocation> tags) {}

    public static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    public static final List<StoryBoardEntry> STORY_BOARDS = new ArrayList<>();
    public static final Map<ResourceLocation, PonderTag> TAGS = new LinkedHashMap<>();
    public static final Map<ResourceLocation, List<ResourceLocation>> TAGGED_COMPONENTS = new LinkedHashMap<>();

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    public static void registerAll() {
        STORY_BOARDS.clear();
        TAGS.clear();
        TAGGED_COMPONENTS.clear();
        for (PonderPlugin plugin : PLUGINS) {
            String namespace = plugin.getModId();
            plugin.registerScenes(new PonderSceneRegistrationHelper<>() {
                @Override
                public MultiSceneBuilder forComponents(ResourceLocation... components) {
                    return new MultiSceneBuilder() {
                        @Override
                        public MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard storyBoard, ResourceLocation... tags) {
                            for (ResourceLocation component : components)
                                STORY_BOARDS.add(new StoryBoardEntry(component, ResourceLocation.fromNamespaceAndPath(namespace, schematicPath), storyBoard, List.of(tags)));
                            return this;
                        }
                    };
                }
            });
            plugin.registerTags(new PonderTagRegistrationHelper<>() {
                @Override
                public TagBuilder registerTag(ResourceLocation location) {
                    return new PonderTag(location, TAGS);
                }

                @Override
                public MultiTagBuilder.Tag<ResourceLocation> addToTag(ResourceLocation tag) {
                    List<ResourceLocation> components = TAGGED_COMPONENTS.computeIfAbsent(tag, t -> new ArrayList<>());
                    return new MultiTagBuilder.Tag<>() {
                        @Override
                        public MultiTagBuilder.Tag<ResourceLocation> add(ResourceLocation component) {
                            components.add(component);
                            return this;
                        }
                    };
                }
            });
        }
    }

    /**
     * The storyboard runs against the given world with no schematic placed; Ponder instead builds
     * each scene's level from the schematic file.
     */
    public static PonderScene play(StoryBoardEntry entry, Level world) {
        PonderScene scene = new PonderScene(world);
        entry.board().program(new PonderSceneBuilder(scene), new PonderSceneBuildingUtil());
        return scene;
    }
}
