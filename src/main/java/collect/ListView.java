package collect;

import java.util.AbstractList;

/** An unmodifiable list. */
public abstract class ListView<E> extends AbstractList<E> {
}
