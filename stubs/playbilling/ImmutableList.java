// Store billing library stand-in (stubs/): the unmodifiable list it passes products in.
package playbilling;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

public final class ImmutableList<E> extends AbstractList<E> implements RandomAccess {
    private final Object[] items;

    private ImmutableList(Object[] items) {
        this.items = items;
    }

    /**
     * Null elements are stored here, whereas the library's immutable list throws
     * NullPointerException on them.
     */
    public static <E> ImmutableList<E> copyOf(Collection<? extends E> items) {
        return new ImmutableList<>(items.toArray());
    }

    @SafeVarargs
    public static <E> ImmutableList<E> of(E... items) {
        return new ImmutableList<>(items.clone());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public ImmutableListIterator<E> listIterator(int index) {
        return new ImmutableListIterator<>(this, index);
    }
}
