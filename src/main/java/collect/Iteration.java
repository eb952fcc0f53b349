package collect;

import java.util.function.Function;
import java.util.stream.StreamSupport;

public final class Iteration {

  // A lazy view: the function runs on each element as it is iterated.
  public static <F, T> Iterable<T> transform(Iterable<F> from, Function<? super F, ? extends T> function) {
    // Each iterator() call starts a new stream, so every pass over the result runs the function
    // again.
    return () -> StreamSupport.stream(from.spliterator(), false).<T>map(function).iterator();
  }
}
