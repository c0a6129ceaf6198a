/*
 * Empty subclass of the androidx Fragment that adds no members or behaviour.
 */
package unnamed;

public class BaseFragment extends androidx.fragment.app.Fragment {
}
