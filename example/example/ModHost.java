/*
 * Boots the mod outside the game the way NeoForge would on a client, then prints what got
 * registered. main calls boot(), which builds the single shared ModHost on the first call and
 * reloads the server config on every call. The constructor runs the mod and client constructors
 * against modBus and container first. It then routes their static listeners and posts the
 * registry, setup and client events in a fixed order. The client registration events are kept as
 * fields so that main can count what listeners put into them afterwards.
 */
package example;

import com.nordalix.morepropulsion.MorePropulsion;
import com.nordalix.morepropulsion.MorePropulsionClient;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.List;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.load.PluginLoader;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

// Loads the mod as NeoForge would on a client; boot() runs once per JVM since the registries are global.
public final class ModHost {
    /**
     * Loaded by name in the constructor; if the class is missing, Class.forName throws and the
     * boot fails.
     */
    public static final String JEI_PLUGIN = "com.nordalix.morepropulsion.compat.jei.MorePropulsionJeiPlugin";
    /**
     * The constructor posts one RegisterEvent per entry in this order, and main prints
     * per-registry counts in the same order; registries not listed here get no register event.
     */
    public static final List<Registry<?>> REGISTRY_ORDER = List.of(NeoForgeRegistries.FLUID_TYPES, BuiltInRegistries.FLUID,
            BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.PARTICLE_TYPE,
            BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.CREATIVE_MODE_TAB);
    /**
     * The shared instance, created only inside the synchronized boot().
     */
    private static ModHost booted;

    /**
     * The IModBusEvent marker limits this bus to mod-bus events, which matches the check
     * subscribe() uses to pick a bus.
     */
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    /**
     * The mod constructor registers its configs here, and loadServerConfig later walks
     * container.configs.
     */
    public final ModContainer container = new ModContainer(MorePropulsion.MOD_ID);
    /**
     * These four events outlive their post so their collected registrations stay readable; main
     * reads the renderers, sprite sets and item colors.
     */
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    public final RegisterParticleProvidersEvent particleProviders = new RegisterParticleProvidersEvent();
    public final RegisterClientExtensionsEvent clientExtensions = new RegisterClientExtensionsEvent();
    public final RegisterColorHandlersEvent.Item itemColors = new RegisterColorHandlersEvent.Item();
    public final PluginLoader jei;
    /**
     * The last server config path loaded; it stays null when the container holds no SERVER config.
     */
    public Path serverConfig;

    /**
     * Later calls reuse the built instance and only reload server config; a null path picks the
     * default under run/serverconfig.
     */
    public static synchronized ModHost boot(Path serverConfig) throws Exception {
        if (booted == null) booted = new ModHost();
        booted.loadServerConfig(serverConfig);
        return booted;
    }

    /**
     * The order matters: the mod constructors must register their listeners before any event below
     * is posted, or those listeners would miss it.
     */
    private ModHost() throws ReflectiveOperationException {
        new MorePropulsion(modBus, container);
        new MorePropulsionClient(container);
        // Only these two classes are scanned, and only when they carry @EventBusSubscriber.
        for (Class<?> type : List.of(MorePropulsion.class, MorePropulsionClient.class)) {
            if (type.isAnnotationPresent(EventBusSubscriber.class)) subscribe(type);
        }
        for (Registry<?> registry : REGISTRY_ORDER) modBus.post(new RegisterEvent(registry.key(), registry));
        // runEnqueuedWork runs the work that listeners queued during common setup, right after the
        // post returns.
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(renderers);
        modBus.post(particleProviders);
        modBus.post(clientExtensions);
        modBus.post(itemColors);
        // Client setup is posted last, after every client registration event, and its queued work
        // runs at once.
        modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        Class<?> plugin = Class.forName(JEI_PLUGIN);
        // The plugin needs a no-argument constructor; its instance is handed straight to
        // PluginLoader.
        jei = plugin.isAnnotationPresent(JeiPlugin.class) ? new PluginLoader((IModPlugin) plugin.getDeclaredConstructor().newInstance()) : null;
        // Ponder registration runs after all mod events, so it sees the finished registries.
        PonderIndex.registerAll();
    }

    // As FML does: each static @SubscribeEvent method goes to the bus that its event type belongs to.
    @SuppressWarnings("unchecked")
    private void subscribe(final Class<?> type) {
        // getDeclaredMethods returns only methods declared on this class, private ones included
        // and inherited ones excluded.
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            // Instance methods are skipped because they are invoked with no receiver.
            if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
            // The first parameter is taken as the event type that decides both the bus and the
            // listener filter.
            Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
            // This lets private handlers be invoked reflectively.
            method.setAccessible(true);
            (IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS).addListener(subscribe.priority(), subscribe.receiveCanceled(),
                    eventType, event -> {
                        try {
                            method.invoke(null, event);
                        } catch (ReflectiveOperationException e) {
                            // A listener can't throw checked exceptions, so reflective failures,
                            // including a handler that throws, are rethrown unchecked.
                            throw new IllegalStateException(e);
                        }
                    });
        }
    }

    /**
     * A non-null file is applied to every SERVER config the container holds, and other config
     * types are skipped.
     */
    public void loadServerConfig(Path file) throws IOException {
        for (ModConfig config : container.configs) {
            if (config.getType() != ModConfig.Type.SERVER) continue;
            // For example, a null file and a config file named X resolve to run/serverconfig/X,
            // relative to the working directory.
            serverConfig = file != null ? file : Path.of("run", "serverconfig", config.getFileName());
            ((ModConfigSpec) config.getSpec()).load(serverConfig);
        }
    }

    public static void main(String[] args) throws Exception {
        // The optional first argument is the server config path.
        ModHost host = boot(args.length > 0 ? Path.of(args[0]) : null);
        // Only entries in the mod's own namespace are counted, so vanilla entries don't inflate
        // the numbers.
        for (Registry<?> registry : REGISTRY_ORDER)
            System.out.println(registry.key().location() + ": " + registry.keySet().stream().filter(id -> id.getNamespace().equals(MorePropulsion.MOD_ID)).count());
        System.out.println("server config: " + host.serverConfig.toAbsolutePath());
        System.out.println("block entity renderers: " + host.renderers.blockEntityRenderers.size() + ", particle providers: " + host.particleProviders.spriteSets.size()
                + ", item colors: " + host.itemColors.itemColors.size());
        // The recipe count is summed over every list in the loader's recipe map.
        System.out.println("JEI plugin: " + (host.jei == null ? "none" : JEI_PLUGIN + " (" + host.jei.categories.size() + " categories, "
                + host.jei.recipes.values().stream().mapToInt(List::size).sum() + " recipes)"));
        // The storyboard and tag counts are index-wide totals, so every plugin line shows the same
        // numbers.
        PonderIndex.PLUGINS.forEach(plugin -> System.out.println("Ponder plugin: " + plugin.getClass().getName() + " (" + PonderIndex.STORY_BOARDS.size()
                + " storyboards, " + PonderIndex.TAGS.size() + " tags)"));
    }
}
