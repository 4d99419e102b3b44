// Stand-in for DataFixerUpper's DataResult (successes only).
package com.mojang.serialization;

public final class DataResult<R> {
    private final R result;

    private DataResult(R result) {
        this.result = result;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result);
    }

    /**
     * Never throws here, since no error result can exist; DataFixerUpper's getOrThrow throws on an
     * error.
     */
    public R getOrThrow() {
        return result;
    }
}
