/*
 * Only get and size are overridden, so AbstractList's write methods throw
 * UnsupportedOperationException. The cast in get is unchecked, and EMPTY wraps a zero-length
 * array.
 */
package collect;

/** An unmodifiable list backed by an array. */
public final class ArrayListView<E> extends ListView<E> {

  public static final ArrayListView<Object> EMPTY = new ArrayListView<>(new Object[0]);

  private final Object[] items;

  ArrayListView(Object[] items) {
    this.items = items;
  }

  @SuppressWarnings("unchecked")
  @Override
  public E get(int index) {
    return (E) items[index];
  }

  @Override
  public int size() {
    return items.length;
  }
}
