package belletor;

/**
 * Severity, lowest first: InternalLogger drops levels declared before the configured one. The
 * values are padded to one width for aligned log lines.
 */
public enum LogLevel {
    Debug("DEBUG"),
    Info("INFO "),
    Warn("WARN "),
    Error("ERROR"),
    Fatal("FATAL");

    private final String value;

    LogLevel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
