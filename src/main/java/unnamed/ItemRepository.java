/*
 * Looks up item results by key and selects keys whose items pass a predicate.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public interface ItemRepository {
    List<ItemResult> findItems(ItemKey key);

    Collection<ItemKey> filterItems(ItemKey key, Function1<? super Item, Boolean> filter);
}
