package collect;

import java.util.ArrayList;

public final class ListViews {

  // Copies eagerly, so later changes to the source do not show in the copy.
  public static <E> ArrayListView<E> copyOf(Iterable<? extends E> items) {
    ArrayList<E> list = new ArrayList<>();
    items.forEach(list::add);
    return new ArrayListView<>(list.toArray());
  }

  public static <E> ArrayListView<E> from(Iterable<? extends E> items) {
    // Always copies, exactly as copyOf does.
    return copyOf(items);
  }
}
