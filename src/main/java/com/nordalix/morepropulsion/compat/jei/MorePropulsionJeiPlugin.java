/*
 * JEI discovers this plugin through its annotation and calls it in stages: first it registers the
 * centrifuge category, then the kerosene recipe under that category's type, then the centrifuge
 * item as its catalyst. All three steps use CentrifugeRecipeCategory.TYPE, so they land on the
 * same page.
 */
package com.nordalix.morepropulsion.compat.jei;

import com.nordalix.morepropulsion.MorePropulsion;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public final class MorePropulsionJeiPlugin implements IModPlugin {
    private static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("morepropulsion", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new CentrifugeRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Exactly one recipe is registered: the fixed kerosene entry.
        registration.addRecipes(CentrifugeRecipeCategory.TYPE, List.of(CentrifugeJeiRecipe.kerosene()));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Links the centrifuge item to this category, so JEI lists it as the machine for these
        // recipes.
        registration.addRecipeCatalysts(CentrifugeRecipeCategory.TYPE, MorePropulsion.CENTRIFUGE);
    }
}
