package belletor;

/**
 * Gives a string when asked, such as the Authorization value for the new log server.
 */
public interface StringSupplier {
    String get();
}
