package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-pipe limits of the last LimitManager reply.
 */
public class LimitStore {
    public static List<LimitItem> limits = new ArrayList<>();
}
