package app.platform.bridge;

import java.util.Map;
import java.util.function.Function;

/** Mapping function shared by several call sites; {@code kind} selects the mapping. */
public final class IndexedMapper implements Function<Object, Object> {

    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            case 24:
                // A storage entry maps to its value.
                return ((Map.Entry<?, ?>) object).getValue();
            // Any other kind throws, naming it; a kind-24 input that is not a map entry throws
            // ClassCastException.
            default:
                throw new UnsupportedOperationException("kind " + this.kind);
        }
    }
}
