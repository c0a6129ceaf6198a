package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans of the last PlanLoader reply.
 */
public class PlanHolder {
    public static List<PlanItem> plans = new ArrayList<>();
}
