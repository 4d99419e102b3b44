// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Float> FLOAT = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Float input) {
            return DataResult.success(ops.createFloat(input));
        }

        public <T> DataResult<Float> parse(DynamicOps<T> ops, T input) {
            return DataResult.success(ops.getNumberValue(input).getOrThrow().floatValue());
        }
    };

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /**
     * The map codec returned here encodes and decodes plain values, where DataFixerUpper's works
     * through DataResult.
     */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            public <T> T encode(A input, DynamicOps<T> ops, T prefix) {
                return ops.mergeToMap(prefix, ops.createString(name), codec.encodeStart(ops, input).getOrThrow()).getOrThrow();
            }

            public <T> A decode(DynamicOps<T> ops, T input) {
                return codec.parse(ops, ops.get(input, name).getOrThrow()).getOrThrow();
            }
        };
    }
}
