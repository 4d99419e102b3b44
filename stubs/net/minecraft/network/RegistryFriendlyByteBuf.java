// Stand-in for Minecraft's RegistryFriendlyByteBuf: a growable byte buffer read in write order.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int readerIndex;

    public RegistryFriendlyByteBuf writeFloat(float value) {
        if (data.remaining() < 4) data = ByteBuffer.allocate(data.capacity() * 2).put(data.flip());
        data.putFloat(value);
        return this;
    }

    public float readFloat() {
        float value = data.getFloat(readerIndex);
        readerIndex += 4;
        return value;
    }
}
