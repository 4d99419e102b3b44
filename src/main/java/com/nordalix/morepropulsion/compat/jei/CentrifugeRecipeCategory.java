/*
 * Lays out and draws the JEI page for centrifuge recipes. The plugin creates one instance with
 * JEI's GUI helper, and JEI then calls setRecipe to place the slots and draw to paint the
 * centrifuge and arrow between them, all inside a 150×54 pixel area. Besides the visible fluid
 * output, the kerosene bucket is added as a hidden output.
 */
package com.nordalix.morepropulsion.compat.jei;

import com.nordalix.morepropulsion.MorePropulsion;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class CentrifugeRecipeCategory implements IRecipeCategory<CentrifugeJeiRecipe> {
    /**
     * Shared with the plugin, which registers recipes and catalysts under this same type.
     */
    public static final RecipeType<CentrifugeJeiRecipe> TYPE =
            RecipeType.create("morepropulsion", "centrifuging", CentrifugeJeiRecipe.class);
    /**
     * Returned for any recipe in this category, which matches the single kerosene entry.
     */
    private static final ResourceLocation RECIPE_ID =
            ResourceLocation.fromNamespaceAndPath("morepropulsion", "centrifuging/kerosene");

    private final IDrawable icon;
    private final IDrawable arrow;
    private final IDrawable centrifuge;

    /**
     * The icon and the in-page centrifuge drawable are built from the same item; the icon is JEI's
     * tab icon and the other is painted in draw.
     */
    public CentrifugeRecipeCategory(IGuiHelper guiHelper) {
        this.icon = guiHelper.createDrawableItemLike(MorePropulsion.CENTRIFUGE);
        this.arrow = guiHelper.getRecipeArrow();
        this.centrifuge = guiHelper.createDrawableItemLike(MorePropulsion.CENTRIFUGE);
    }

    @Override
    public RecipeType<CentrifugeJeiRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.morepropulsion.category.centrifuging");
    }

    @Override
    public int getWidth() {
        return 150;
    }

    @Override
    public int getHeight() {
        return 54;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CentrifugeJeiRecipe recipe, IFocusGroup focuses) {
        // One input slot holds every stack in the list, so JEI cycles through coal and charcoal
        // there.
        builder.addInputSlot(8, 18)
                .setStandardSlotBackground()
                .addItemStacks(recipe.inputs());
        // The gauge is 16×24 with a capacity of 100, so the 100 mB output fills it exactly.
        builder.addOutputSlot(124, 14)
                .setOutputSlotBackground()
                .setFluidRenderer(100, true, 16, 24)
                .addFluidStack(recipe.output().getFluid(), recipe.output().getAmount());
        // The bucket is an output that JEI can find but does not draw, so a lookup on the kerosene
        // bucket also leads to this page.
        builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
                .addItemStack(new ItemStack(MorePropulsion.KEROSENE_BUCKET.get()));
    }

    @Override
    public void draw(CentrifugeJeiRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY) {
        centrifuge.draw(graphics, 48, 19);
        arrow.draw(graphics, 82, 18);
    }

    @Override
    public ResourceLocation getRegistryName(CentrifugeJeiRecipe recipe) {
        return RECIPE_ID;
    }
}
