package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The action screen's ViewModel; the screen keeps its state itself.
 */
public final class ActionViewModel extends ViewModel {
}
