// Stand-in for DataFixerUpper's RecordCodecBuilder (records of up to two fields).
package com.mojang.serialization.codecs;

import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    public static final class Instance<O> {
        /**
         * This stub offers only two-field groups, whereas DataFixerUpper's Instance has group
         * overloads for up to sixteen fields.
         */
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> function) {
            return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
                public <T> T encode(O input, DynamicOps<T> ops, T prefix) {
                    T map = first.codec.encode(first.getter.apply(input), ops, prefix);
                    return second.codec.encode(second.getter.apply(input), ops, map);
                }

                public <T> O decode(DynamicOps<T> ops, T input) {
                    return function.apply(first.codec.decode(ops, input), second.codec.decode(ops, input));
                }
            });
        }
    }
}
