/*
 * Checks the mod's creative tab, the section headings drawn over the creative screen, the JEI
 * centrifuging category and the Ponder scenes and tags. The tab must hold 144 slots, 39 of them
 * holding distinct items in fixed rows. Headings must follow the scroll and appear only for this
 * tab's items. JEI must show coal or charcoal becoming 100 kerosene, and both Ponder scenes must
 * play to their end on placed parts.
 */
package com.nordalix.morepropulsion;

import static com.nordalix.morepropulsion.MorePropulsion.*;
import static com.nordalix.morepropulsion.content.creative.MorePropulsionCreativeTab.Section.*;
import static net.createmod.ponder.foundation.PonderIndex.*;
import static net.minecraft.core.registries.BuiltInRegistries.ITEM;
import static org.junit.jupiter.api.Assertions.*;

import com.nordalix.morepropulsion.compat.jei.*;
import com.nordalix.morepropulsion.content.creative.MorePropulsionCreativeTab;
import com.nordalix.morepropulsion.content.engine.EngineMountBlockEntity;
import com.nordalix.morepropulsion.content.ponder.*;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import java.util.*;
import java.util.stream.Stream;
import mezz.jei.library.load.PluginLoader;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.fluids.FluidStack;
import org.junit.jupiter.api.Test;

class CreativeJeiPonderTest {
	private final TestWorld world = new TestWorld();

	/**
	 * Builds the tab's contents for the test world's registries and returns an immutable snapshot
	 * of the display list.
	 */
	private List<ItemStack> build(MorePropulsionCreativeTab tab) {
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, world.level.registryAccess()));
		return List.copyOf(tab.getDisplayItems());
	}

	@Test
	void tabLaysItemsOutBySection() {
		var tab = (MorePropulsionCreativeTab) MORE_PROPULSION_TAB.get();
		var items = build(tab);
		// With nine columns, 144 slots make 16 rows; the 105 slots not holding an item are empty
		// stacks.
		assertEquals(144, items.size());
		assertEquals(List.of("More Propulsion", COMPRESSOR_ITEM.get()), List.of(tab.getDisplayName().getString(), tab.getIconItem().getItem()));
		assertEquals(List.of(0, 1, 2, 6, 10, 12, 14), Stream.of(TURBOFAN_ENGINES, ENGINE_ASSEMBLY, TURBOFAN_COMPRESSORS,
				TURBOJET_ENGINES, AFTERBURNERS, ENGINE_INLETS, FUEL_PROCESSING).map(tab::sectionRow).toList());
		// With nine per row, index 14 falls in row 1 (the assembly row), 23 in row 2 (compressors)
		// and 99 in row 11 (afterburners).
		assertEquals(List.of(ENGINE_MOUNT_ITEM.get(), SMALL_COMPRESSOR_ITEM.get(), SMALL_AFTERBURNER_ITEM.get()),
				Stream.of(14, 23, 99).map(i -> items.get(i).getItem()).toList());
		var placed = items.stream().filter(s -> !s.isEmpty()).map(ItemStack::getItem).toList();
		// No item appears twice: 39 filled slots hold 39 distinct items.
		assertEquals(List.of(39, 39), List.of(placed.size(), Set.copyOf(placed).size()));
	}

	/**
	 * Posts a foreground render event for a creative screen holding the items and scrolled to the
	 * given fraction. It returns the draw calls recorded by the GuiGraphics.
	 */
	private static List<String> draw(List<ItemStack> items, float scroll) {
		var screen = new CreativeModeInventoryScreen();
		screen.getMenu().items.addAll(items);
		screen.getMenu().scrollTo(scroll);
		var graphics = new GuiGraphics();
		NeoForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Foreground(screen, graphics));
		return graphics.calls;
	}

	/**
	 * Takes pairs of heading and visible row and asserts that the drawString calls are exactly
	 * those headings, in white at x 12 and y 22 + 18 × row. Row 2, for example, draws at y 58.
	 */
	private static List<String> titles(List<String> calls, Object... rows) {
		var expected = new ArrayList<String>();
		for (int i = 0; i < rows.length; i += 2)
			expected.add("drawString " + rows[i] + " 12 " + (22 + 18 * (int) rows[i + 1]) + " ffffffff");
		assertEquals(expected, calls.stream().filter(c -> c.startsWith("drawString")).toList());
		return calls;
	}

	@Test
	void headingsFollowScrollOnThisTabOnly() {
		var items = build((MorePropulsionCreativeTab) MORE_PROPULSION_TAB.get());
		var top = titles(draw(items, 0f), "Turbofans", 0, "Assembly", 1, "Compressors", 2, "Combustion", 3, "Turbines", 4);
		// Besides the headings, the screen draws the tab icon sprite and the sidebar sprite.
		assertTrue(top.containsAll(List.of("blitSprite morepropulsion:passenger_aircraft 153 18 16 16",
				"blitSprite morepropulsion:creative_sidebar 8 35 72 18")));
		// Scrolled fully down, five visible rows out of 16 put row 11 at the top. Engine Inlets at
		// row 12 therefore shows on row 1, and Fuel Processing at row 14 on row 3.
		titles(draw(items, 1f), "Engine Inlets", 1, "Fuel Processing", 3);
		// A screen holding none of this tab's items draws nothing.
		assertEquals(List.of(), draw(List.of(new ItemStack(Items.COAL)), 0f));
	}

	@Test
	void jeiShowsCentrifuging() {
		var jei = TestWorld.HOST.jei;
		var type = CentrifugeRecipeCategory.TYPE;
		// The centrifuge category is the first and only registered category.
		var category = (CentrifugeRecipeCategory) jei.categories.get(0);
		assertEquals("Centrifuging", category.getTitle().getString());
		assertSame(CENTRIFUGE_ITEM.get(), jei.catalysts.get(type).get(0).getItem());
		var recipe = (CentrifugeJeiRecipe) jei.recipes.get(type).get(0);
		// Lays the recipe out through JEI's loader to read its slots: input, output and a third
		// slot.
		var slots = PluginLoader.setRecipe(category, recipe).slots;
		var in = slots.get(0);
		var out = slots.get(1);
		var fluid = (FluidStack) out.ingredients.get(0);
		// One category and one recipe. The input sits at (8, 18) and accepts coal, then charcoal.
		// The output sits at (124, 14) with a tank of capacity 100 holding 100 kerosene. A visible
		// third slot shows the kerosene bucket.
		assertEquals(List.of(1, 1, "INPUT", 8, 18, Items.COAL, Items.CHARCOAL, "OUTPUT", 124, 14, 100L, 100, true, false, KEROSENE_BUCKET.get()),
				List.of(jei.categories.size(), jei.recipes.get(type).size(), in.role.name(), in.x, in.y, item(in.ingredients.get(0)), item(in.ingredients.get(1)), out.role.name(), out.x, out.y,
						out.fluidCapacity, fluid.getAmount(), fluid.is(KEROSENE.get()), slots.get(2).visible, item(slots.get(2).ingredients.get(0))));
		var graphics = new GuiGraphics();
		PluginLoader.draw(category, recipe, graphics);
		// Drawing the recipe only renders the centrifuge item at (48, 19).
		assertEquals(List.of("renderFakeItem 1 " + CENTRIFUGE_ITEM.get() + " 48 19"), graphics.calls);
	}

	private static Item item(Object stack) {
		return ((ItemStack) stack).getItem();
	}

	@Test
	void ponderRegistersScenesAndTags() {
		var jet = MorePropulsionPonderTags.JET_ENGINES;
		var fuel = MorePropulsionPonderTags.FUEL_PROCESSING;
		var parts = List.of(MorePropulsionPonderScenes.ENGINE_COMPONENTS);
		var fuelParts = List.of(ITEM.getKey(CENTRIFUGE_ITEM.get()), ITEM.getKey(KEROSENE_BUCKET.get()));
		// Every engine component gets an engine/assembly story board tagged jet engines, then the
		// centrifuge gets a centrifuge/setup board tagged fuel processing, in that order.
		assertEquals(Stream.concat(parts.stream().map(id -> id + " engine/assembly [" + jet + "]"), Stream.of(fuelParts.get(0) + " centrifuge/setup [" + fuel + "]")).toList(),
				STORY_BOARDS.stream().map(e -> e.component() + " " + e.schematicLocation().getPath() + " " + e.tags()).toList());
		assertTrue(parts.stream().allMatch(ITEM::containsKey));
		assertEquals(List.of(jet, fuel), List.copyOf(TAGS.keySet()));
		assertTrue(TAGS.get(jet).inIndex && TAGS.get(jet).icon == COMPRESSOR_ITEM.get() && TAGS.get(fuel).icon == CENTRIFUGE_ITEM.get());
		// The tagged components must equal the registration lists exactly: every engine component,
		// then the centrifuge and bucket keys.
		assertEquals(List.of(parts, fuelParts), List.of(TAGGED_COMPONENTS.get(jet), TAGGED_COMPONENTS.get(fuel)));
	}

	@Test
	void scenesBuildToTheirEnd() {
		var line = List.of(COMPRESSOR, COMBUSTION_CHAMBER, TURBINE);
		// Compressor at x 2, chamber at x 3 and turbine at x 4, all facing east on y 1, with the
		// mount above the compressor.
		for (int x = 2; x <= 4; x++) world.place(new BlockPos(x, 1, 3), line.get(x - 2).get(), Direction.EAST);
		world.place(new BlockPos(2, 2, 3), ENGINE_MOUNT.get(), Direction.DOWN);
		assertTrue(play(STORY_BOARDS.get(0), world.level).finished);
		// After the scene, the compressor turns at 96 and the mount is assembled.
		assertEquals(96f, ((KineticBlockEntity) world.level.getBlockEntity(new BlockPos(2, 1, 3))).getSpeed());
		assertTrue(((EngineMountBlockEntity) world.level.getBlockEntity(new BlockPos(2, 2, 3))).isAssembled());

		var fuel = new TestWorld();
		var pos = new BlockPos(4, 2, 4);
		fuel.place(pos, CENTRIFUGE.get(), Direction.UP);
		// A fluid tank two blocks north of the centrifuge, which the scene must fill.
		var tank = new FluidTankBlockEntity(null, new BlockPos(4, 2, 2), Blocks.STONE.defaultBlockState());
		fuel.level.setBlockEntity(tank);
		// The last story board is the centrifuge scene; it must leave the centrifuge at speed 32
		// and 800 kerosene in the tank.
		assertTrue(play(STORY_BOARDS.get(STORY_BOARDS.size() - 1), fuel.level).finished);
		assertEquals(32f, ((KineticBlockEntity) fuel.level.getBlockEntity(pos)).getSpeed());
		var kerosene = tank.getTankInventory().getFluid();
		assertTrue(kerosene.is(KEROSENE.get()) && kerosene.getAmount() == 800);
	}
}
