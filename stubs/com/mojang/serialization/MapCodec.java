// Stand-in for DataFixerUpper's MapCodec (encodes into and decodes from a map of the ops).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /**
     * DataFixerUpper's MapCodec takes a RecordBuilder and a MapLike here and returns DataResult.
     */
    public abstract <T> T encode(A input, DynamicOps<T> ops, T prefix);

    public abstract <T> A decode(DynamicOps<T> ops, T input);

    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            public <T> T encode(A input, DynamicOps<T> ops, T prefix) {
                return prefix;
            }

            public <T> A decode(DynamicOps<T> ops, T input) {
                return value;
            }
        };
    }

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
