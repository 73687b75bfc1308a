/*
 * Passes Destroy and SetOnEvent to every checker it holds. A SeekExceptionChecker is added only
 * when isReset is true; otherwise the list is empty and both calls do nothing. Destroy clears the
 * list, so callbacks set afterward reach no checker.
 */
package xyz.doikki.norvovia;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkers of one player; after a seek (isReset) that includes the seek timeout check.
 */
public class PlayerExceptionCheckerManager implements PlayerExceptionChecker {
    private final List<PlayerExceptionChecker> checkers = new ArrayList<>();

    public PlayerExceptionCheckerManager(NorvoViaView view, boolean isReset) {
        if (isReset) {
            checkers.add(new SeekExceptionChecker(view));
        }
    }

    @Override
    public void Destroy() {
        for (PlayerExceptionChecker checker : checkers) {
            checker.Destroy();
        }
        checkers.clear();
    }

    @Override
    public void SetOnEvent(Event eventCallback) {
        for (PlayerExceptionChecker checker : checkers) {
            checker.SetOnEvent(eventCallback);
        }
    }
}
