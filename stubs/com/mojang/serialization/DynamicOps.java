// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T createFloat(float value);

    DataResult<Number> getNumberValue(T input);

    T createString(String value);

    DataResult<T> mergeToMap(T map, T key, T value);

    DataResult<T> get(T input, String key);
}
