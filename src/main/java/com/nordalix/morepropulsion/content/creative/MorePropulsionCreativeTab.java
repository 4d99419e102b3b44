/*
 * Replaces the flat list of generated stacks in a creative tab with a fixed grid of 9-slot rows
 * grouped by section, and records the row where each section begins. buildContents first lets the
 * base tab generate its stacks. It then looks up each section's items among those stacks by item
 * identity and writes them after a leading block of empty slots, with unclaimed stacks following
 * at the end. The finished grid and the row map are stored as immutable copies in two volatile
 * fields, which getDisplayItems and sectionRow hand out. Section carries each section's label key,
 * sprite, sidebar flag, icon and three colours, and its declaration order decides the grid order.
 */
package com.nordalix.morepropulsion.content.creative;

import com.nordalix.morepropulsion.MorePropulsion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class MorePropulsionCreativeTab extends CreativeModeTab {
    /**
     * Slots per grid row. Every section and the trailing leftovers are padded to a multiple of
     * this, so a row number is the layout size divided by 9.
     */
    public static final int COLUMNS = 9;
    /**
     * A sidebar section reserves SIDEBAR_COLUMNS plus SIDEBAR_SEPARATOR_COLUMNS empty slots at the
     * start of its first row, 5 in all, which leaves 4 slots for items on that row.
     */
    public static final int SIDEBAR_COLUMNS = 4;
    public static final int SIDEBAR_SEPARATOR_COLUMNS = 1;

    /**
     * Both fields start empty and are replaced wholesale, never mutated, at the end of
     * buildContents. Until the first build, getDisplayItems returns an empty list and sectionRow
     * returns -1.
     */
    private volatile List<ItemStack> structuredDisplayItems = List.of();
    private volatile Map<Section, Integer> sectionRows = Map.of();

    public MorePropulsionCreativeTab(final Builder builder) {
        super(builder);
    }

    /**
     * Rebuilds the creative tab into fixed rows, one block of rows per {@link Section}.
     * <p>
     * Generated stacks that belong to no section are appended afterwards. The original {@link ItemStack} instances
     * are reused rather than copied.
     * </p>
     */
    @Override
    public void buildContents(final ItemDisplayParameters parameters) {
        // The base build must run first. The loops below read its generated stacks through
        // super.getDisplayItems(), because this class's own getDisplayItems returns the previous
        // layout.
        super.buildContents(parameters);

        // Keyed by item identity. If two generated stacks share an item, the later one is kept and
        // only that one can be placed by a section.
        final Map<Item, ItemStack> generatedStacks = new IdentityHashMap<>();
        for (final ItemStack stack : super.getDisplayItems()) {
            generatedStacks.put(stack.getItem(), stack);
        }

        final List<ItemStack> layout = new ArrayList<>();
        final EnumMap<Section, Integer> rows = new EnumMap<>(Section.class);
        // An identity set, so a stack counts as placed only when that same instance was added, not
        // when an equal stack was.
        final Set<ItemStack> assignedStacks = Collections.newSetFromMap(new IdentityHashMap<>());

        for (final Section section : Section.values()) {
            // The layout size is always a multiple of 9 here, because each pass ends with
            // padCurrentRow. For example, the first section gets row 0, ENGINE_ASSEMBLY gets row
            // 1, and TURBOFAN_COMPRESSORS gets row 2 whichever assembly items exist.
            rows.put(section, layout.size() / COLUMNS);
            // A sidebar section gets 5 blank slots, so four items fill the row exactly (5 + 4 =
            // 9). Any other section gets a whole blank row, so four items take 9 + 4 = 13 slots
            // and are padded to 18.
            if (section.isSidebar()) {
                addEmptySlots(layout, SIDEBAR_COLUMNS + SIDEBAR_SEPARATOR_COLUMNS);
            } else {
                addEmptyRow(layout);
            }

            for (final Item item : itemsFor(section)) {
                final ItemStack stack = generatedStacks.get(item);
                // Items listed for a section but not generated by the base build are skipped
                // without leaving a gap, so the next item moves up a slot.
                if (stack == null) {
                    continue;
                }
                layout.add(stack);
                assignedStacks.add(stack);
            }

            // Closes the section's last row so the next section starts on a fresh row. When the
            // row is already full, nothing is added.
            padCurrentRow(layout);
        }

        // This second pass walks the generated stacks in their original order. add returns false
        // for stacks a section already placed, so only unclaimed stacks are appended, each
        // instance only once.
        for (final ItemStack stack : super.getDisplayItems()) {
            if (assignedStacks.add(stack)) {
                layout.add(stack);
            }
        }
        padCurrentRow(layout);

        // Immutable copies are stored so callers of getDisplayItems and sectionRow cannot change
        // the layout.
        this.structuredDisplayItems = List.copyOf(layout);
        this.sectionRows = Map.copyOf(rows);
    }

    /**
     * Returns the sectioned grid, blanks included, rather than the base tab's flat list.
     */
    @Override
    public Collection<ItemStack> getDisplayItems() {
        return this.structuredDisplayItems;
    }

    /**
     * Returns the row where the section's leading blank slots begin, or -1 before any build has
     * filled the map.
     */
    public int sectionRow(final Section section) {
        return this.sectionRows.getOrDefault(section, -1);
    }

    private static void addEmptyRow(final List<ItemStack> layout) {
        addEmptySlots(layout, COLUMNS);
    }

    private static void addEmptySlots(final List<ItemStack> layout, final int count) {
        for (int column = 0; column < count; column++) {
            layout.add(ItemStack.EMPTY);
        }
    }

    /**
     * Appends blanks until the size is a multiple of 9. A size already on a row boundary is left
     * unchanged.
     */
    private static void padCurrentRow(final List<ItemStack> layout) {
        while (layout.size() % COLUMNS != 0) {
            layout.add(ItemStack.EMPTY);
        }
    }

    /**
     * Lists each section's items in slot order. The two engine header sections list none, so they
     * show only their blank leading row.
     */
    private static List<Item> itemsFor(final Section section) {
        return switch (section) {
            case ENGINE_ASSEMBLY -> List.of(
                    MorePropulsion.ENGINE_MOUNT_ITEM.get());
            case TURBOFAN_COMPRESSORS -> List.of(
                    MorePropulsion.SMALL_COMPRESSOR_ITEM.get(),
                    MorePropulsion.COMPRESSOR_ITEM.get(),
                    MorePropulsion.LARGE_COMPRESSOR_ITEM.get(),
                    MorePropulsion.MONSTROUS_COMPRESSOR_ITEM.get());
            case TURBOFAN_COMBUSTION -> List.of(
                    MorePropulsion.SMALL_COMBUSTION_CHAMBER_ITEM.get(),
                    MorePropulsion.COMBUSTION_CHAMBER_ITEM.get(),
                    MorePropulsion.LARGE_COMBUSTION_CHAMBER_ITEM.get(),
                    MorePropulsion.MONSTROUS_COMBUSTION_CHAMBER_ITEM.get());
            case TURBOFAN_TURBINES -> List.of(
                    MorePropulsion.SMALL_TURBINE_ITEM.get(),
                    MorePropulsion.TURBINE_ITEM.get(),
                    MorePropulsion.LARGE_TURBINE_ITEM.get(),
                    MorePropulsion.MONSTROUS_TURBINE_ITEM.get());
            case TURBOFAN_NOZZLES -> List.of(
                    MorePropulsion.SMALL_ENGINE_NOZZLE_ITEM.get(),
                    MorePropulsion.ENGINE_NOZZLE_ITEM.get(),
                    MorePropulsion.LARGE_ENGINE_NOZZLE_ITEM.get(),
                    MorePropulsion.MONSTROUS_ENGINE_NOZZLE_ITEM.get());
            case TURBOJET_COMPRESSORS -> List.of(
                    MorePropulsion.SMALL_TURBOJET_COMPRESSOR_ITEM.get(),
                    MorePropulsion.TURBOJET_COMPRESSOR_ITEM.get(),
                    MorePropulsion.LARGE_TURBOJET_COMPRESSOR_ITEM.get(),
                    MorePropulsion.MONSTROUS_TURBOJET_COMPRESSOR_ITEM.get());
            case TURBOJET_COMBUSTION -> List.of(
                    MorePropulsion.SMALL_TURBOJET_COMBUSTION_CHAMBER_ITEM.get(),
                    MorePropulsion.TURBOJET_COMBUSTION_CHAMBER_ITEM.get(),
                    MorePropulsion.LARGE_TURBOJET_COMBUSTION_CHAMBER_ITEM.get(),
                    MorePropulsion.MONSTROUS_TURBOJET_COMBUSTION_CHAMBER_ITEM.get());
            case TURBOJET_NOZZLES -> List.of(
                    MorePropulsion.SMALL_TURBOJET_ENGINE_NOZZLE_ITEM.get(),
                    MorePropulsion.TURBOJET_ENGINE_NOZZLE_ITEM.get(),
                    MorePropulsion.LARGE_TURBOJET_ENGINE_NOZZLE_ITEM.get(),
                    MorePropulsion.MONSTROUS_TURBOJET_ENGINE_NOZZLE_ITEM.get());
            case AFTERBURNERS -> List.of(
                    MorePropulsion.SMALL_AFTERBURNER_ITEM.get(),
                    MorePropulsion.AFTERBURNER_ITEM.get(),
                    MorePropulsion.LARGE_AFTERBURNER_ITEM.get(),
                    MorePropulsion.MONSTROUS_AFTERBURNER_ITEM.get());
            case ENGINE_INLETS -> List.of(
                    MorePropulsion.SMALL_ENGINE_INLET_ITEM.get(),
                    MorePropulsion.ENGINE_INLET_ITEM.get(),
                    MorePropulsion.LARGE_ENGINE_INLET_ITEM.get(),
                    MorePropulsion.MONSTROUS_ENGINE_INLET_ITEM.get());
            case FUEL_PROCESSING -> List.of(
                    MorePropulsion.CENTRIFUGE_ITEM.get(),
                    MorePropulsion.KEROSENE_BUCKET.get());
            case TURBOFAN_ENGINES, TURBOJET_ENGINES -> List.of();
        };
    }

    /**
     * Creative-tab sections in display order. A sidebar section leaves its first slots empty for the sidebar and its
     * separator column; every other section starts with an empty row.
     */
    public enum Section {
        /**
         * The two engine header sections and the last three sections are not sidebar sections, and
         * the seven in between are. Only the two engine headers use an aircraft icon.
         */
        TURBOFAN_ENGINES(
                "morepropulsion.creative_section.turbofans", "compressor_banner", false,
                AircraftIcon.PASSENGER, 0xAA1C2528, 0xFFFFFFFF, 0xFFC7D8DD),
        ENGINE_ASSEMBLY(
                "morepropulsion.creative_section.assembly", "compressor_banner", true,
                AircraftIcon.NONE, 0xAA1C2528, 0xFFFFFFFF, 0xFFC7D8DD),
        TURBOFAN_COMPRESSORS(
                "morepropulsion.simulated_section.compressors", "compressor_banner", true,
                AircraftIcon.NONE, 0xAA182731, 0xFFFFFFFF, 0xFFB8CED8),
        TURBOFAN_COMBUSTION(
                "morepropulsion.creative_section.combustion", "combustion_chamber_banner", true,
                AircraftIcon.NONE, 0xAA2C2722, 0xFFFFFFFF, 0xFFE7DDD0),
        TURBOFAN_TURBINES(
                "morepropulsion.simulated_section.turbines", "turbine_banner", true,
                AircraftIcon.NONE, 0xAA201F26, 0xFFFFFFFF, 0xFFD1D1D8),
        TURBOFAN_NOZZLES(
                "morepropulsion.creative_section.nozzles", "turbine_banner", true,
                AircraftIcon.NONE, 0xAA24272A, 0xFFFFFFFF, 0xFFD4D8DC),
        TURBOJET_ENGINES(
                "morepropulsion.creative_section.turbojets", "turbine_banner", false,
                AircraftIcon.FIGHTER, 0xAA252128, 0xFFFFFFFF, 0xFFD8CDD2),
        TURBOJET_COMPRESSORS(
                "morepropulsion.simulated_section.compressors", "compressor_banner", true,
                AircraftIcon.NONE, 0xAA1B252C, 0xFFFFFFFF, 0xFFBDD0D8),
        TURBOJET_COMBUSTION(
                "morepropulsion.creative_section.combustion", "combustion_chamber_banner", true,
                AircraftIcon.NONE, 0xAA2D2520, 0xFFFFFFFF, 0xFFE3D5C8),
        TURBOJET_NOZZLES(
                "morepropulsion.creative_section.nozzles", "turbine_banner", true,
                AircraftIcon.NONE, 0xAA20262A, 0xFFFFFFFF, 0xFFCFD7DB),
        AFTERBURNERS(
                "morepropulsion.simulated_section.afterburners", "combustion_chamber_banner", false,
                AircraftIcon.NONE, 0xAA2F2119, 0xFFFFFFFF, 0xFFFFA14A),
        ENGINE_INLETS(
                "morepropulsion.creative_section.engine_inlets", "compressor_banner", false,
                AircraftIcon.NONE, 0xAA20272B, 0xFFFFFFFF, 0xFFD5DCE0),
        FUEL_PROCESSING(
                "morepropulsion.simulated_section.fuel_processing", "combustion_chamber_banner", false,
                AircraftIcon.NONE, 0xAA202827, 0xFFFFFFFF, 0xFFCBD4CF);

        private final String translationKey;
        private final ResourceLocation sprite;
        private final boolean sidebar;
        private final AircraftIcon aircraftIcon;
        private final int backgroundColor;
        private final int primaryColor;
        private final int secondaryColor;

        /**
         * The sprite name is resolved in the morepropulsion namespace, and the other values are
         * stored as given.
         */
        Section(
                final String translationKey, final String spriteName, final boolean sidebar,
                final AircraftIcon aircraftIcon, final int backgroundColor, final int primaryColor,
                final int secondaryColor) {
            this.translationKey = translationKey;
            this.sprite = ResourceLocation.fromNamespaceAndPath("morepropulsion", spriteName);
            this.sidebar = sidebar;
            this.aircraftIcon = aircraftIcon;
            this.backgroundColor = backgroundColor;
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
        }

        public String translationKey() {
            return this.translationKey;
        }

        public ResourceLocation sprite() {
            return this.sprite;
        }

        public boolean isSidebar() {
            return this.sidebar;
        }

        public AircraftIcon aircraftIcon() {
            return this.aircraftIcon;
        }

        public int backgroundColor() {
            return this.backgroundColor;
        }

        public int primaryColor() {
            return this.primaryColor;
        }

        public int secondaryColor() {
            return this.secondaryColor;
        }
    }

    /**
     * PASSENGER is used by the turbofan header, FIGHTER by the turbojet header, and NONE by every
     * other section.
     */
    public enum AircraftIcon {
        NONE,
        PASSENGER,
        FIGHTER
    }
}
