// Stand-in for Minecraft's ByteBufCodecs (the buffer type is the stand-in RegistryFriendlyByteBuf).
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<RegistryFriendlyByteBuf, Float> FLOAT = new StreamCodec<>() {
        public Float decode(RegistryFriendlyByteBuf buffer) {
            return buffer.readFloat();
        }

        public void encode(RegistryFriendlyByteBuf buffer, Float value) {
            buffer.writeFloat(value);
        }
    };
}
