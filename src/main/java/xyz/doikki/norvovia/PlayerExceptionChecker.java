package xyz.doikki.norvovia;

/**
 * Watches the player for a fault it does not report itself, such as a seek that never finishes.
 */
public interface PlayerExceptionChecker {
    interface Event {
        void OnException(int reason, String msg);
    }

    void Destroy();

    void SetOnEvent(Event eventCallback);
}
