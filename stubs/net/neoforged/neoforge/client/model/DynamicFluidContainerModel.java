// Stand-in for NeoForge's DynamicFluidContainerModel (its item tint only).
package net.neoforged.neoforge.client.model;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public class DynamicFluidContainerModel {
    public static class Colors implements ItemColor {
        @Override
        public int getColor(ItemStack stack, int tintIndex) {
            if (tintIndex != 1) return 0xFFFFFFFF;
            IFluidHandlerItem handler = Capabilities.FluidHandler.ITEM.getCapability(stack, null);
            FluidStack fluid = handler == null ? FluidStack.EMPTY : handler.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE);
            // Only fluids that extend BaseFlowingFluid are tinted here, whereas NeoForge looks up
            // the client extensions of any contained fluid.
            return fluid.getFluid() instanceof BaseFlowingFluid flowing ? IClientFluidTypeExtensions.of(flowing.getFluidType()).getTintColor(fluid) : 0xFFFFFFFF;
        }
    }
}
