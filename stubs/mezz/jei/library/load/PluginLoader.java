// Stand-in for JEI's plugin loading: runs one plugin's registrations into recording lists, lays out and draws recipes.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public class PluginLoader implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

    public PluginLoader(IModPlugin plugin) {
        // Only these three hooks run, in this order, whereas JEI also calls the plugin's other
        // registration hooks.
        plugin.registerCategories(this);
        plugin.registerRecipes(this);
        plugin.registerRecipeCatalysts(this);
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        categories.addAll(List.of(recipeCategories));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
        this.recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(recipes);
    }

    @Override
    public void addRecipeCatalysts(RecipeType<?> recipeType, ItemLike... ingredients) {
        for (ItemLike ingredient : ingredients)
            catalysts.computeIfAbsent(recipeType, t -> new ArrayList<>()).add(new ItemStack(ingredient));
    }

    @Override
    public IDrawable createDrawableItemLike(ItemLike itemLike) {
        return new Drawable(new ItemStack(itemLike));
    }

    @Override
    public IDrawable getRecipeArrow() {
        // This uses an empty stack, so it draws nothing, whereas JEI's recipe arrow is a texture.
        return new Drawable(ItemStack.EMPTY);
    }

    public static <T> Layout setRecipe(IRecipeCategory<T> category, T recipe) {
        Layout layout = new Layout();
        // The focuses are always empty here, whereas JEI passes the player's current focus.
        category.setRecipe(layout, recipe, new IFocusGroup() {});
        return layout;
    }

    public static <T> void draw(IRecipeCategory<T> category, T recipe, GuiGraphics graphics) {
        // The mouse is fixed at 0, 0 and the slots view is empty, whereas JEI gives the cursor
        // position and the real slots.
        category.draw(recipe, new IRecipeSlotsView() {}, graphics, 0, 0);
    }

    public static class Drawable implements IDrawable {
        public final ItemStack stack;
        public final List<int[]> draws = new ArrayList<>();

        public Drawable(ItemStack stack) {
            this.stack = stack;
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            draws.add(new int[] {xOffset, yOffset});
            if (!stack.isEmpty())
                guiGraphics.renderFakeItem(stack, xOffset, yOffset);
        }
    }

    public static class Layout implements IRecipeLayoutBuilder {
        public final List<Slot> slots = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y, true);
            slots.add(slot);
            return slot;
        }

        @Override
        public Slot addInvisibleIngredients(RecipeIngredientRole role) {
            Slot slot = new Slot(role, 0, 0, false);
            slots.add(slot);
            return slot;
        }
    }

    public static class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x, y;
        public final boolean visible;
        public final List<Object> ingredients = new ArrayList<>();
        public long fluidCapacity;

        Slot(RecipeIngredientRole role, int x, int y, boolean visible) {
            this.role = role;
            this.x = x;
            this.y = y;
            this.visible = visible;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> itemStacks) {
            ingredients.addAll(itemStacks);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
            ingredients.add(itemStack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addFluidStack(Fluid fluid, long amount) {
            ingredients.add(new FluidStack(fluid, (int) amount));
            return this;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            // Neither background setter draws anything here, whereas JEI gives slots a background.
            return this;
        }

        @Override
        public IRecipeSlotBuilder setOutputSlotBackground() {
            return this;
        }

        @Override
        public IRecipeSlotBuilder setFluidRenderer(long capacity, boolean showCapacity, int width, int height) {
            // Only the capacity is kept; the size and the show-capacity flag are ignored, unlike
            // in JEI's renderer.
            fluidCapacity = capacity;
            return this;
        }
    }
}
