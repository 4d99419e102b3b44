/*
 * Describes one centrifuge recipe for JEI display: the interchangeable item inputs and the fluid
 * produced. kerosene() builds the entry the plugin registers, coal or charcoal giving 100 mB of
 * kerosene.
 */
package com.nordalix.morepropulsion.compat.jei;

import com.nordalix.morepropulsion.MorePropulsion;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.fluids.FluidStack;

public record CentrifugeJeiRecipe(List<ItemStack> inputs, FluidStack output) {
    public static CentrifugeJeiRecipe kerosene() {
        return new CentrifugeJeiRecipe(
                List.of(new ItemStack(Items.COAL), new ItemStack(Items.CHARCOAL)),
                new FluidStack(MorePropulsion.KEROSENE.get(), 100));
    }
}
