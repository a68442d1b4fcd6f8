/*
 * Reads config.OrderHolder.order on every compare rather than caching it.
 */
package ads.client;

import java.util.Comparator;
import java.util.List;

/** Orders strings by their position in the shared order list. */
public final class ListOrderComparator implements Comparator {
    public static final ListOrderComparator INSTANCE = new ListOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        String firstKey = (String) first;
        String secondKey = (String) second;
        List list = config.OrderHolder.order;
        // The result is the difference of the two indexes. With order [a, b, c], compare("c", "a")
        // gives 2 - 0 = 2, so c sorts after a; a key missing from the list has index -1 and sorts
        // before every listed key.
        return list.indexOf(firstKey) - list.indexOf(secondKey);
    }
}
