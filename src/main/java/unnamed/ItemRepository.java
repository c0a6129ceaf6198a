package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Item lookups by key. findItems returns results, and filterItems returns keys, given a filter
 * over Item.
 */
public interface ItemRepository {
    List<ItemResult> findItems(ItemKey key);

    Collection<ItemKey> filterItems(ItemKey key, vh0<? super Item, Boolean> filter);
}
