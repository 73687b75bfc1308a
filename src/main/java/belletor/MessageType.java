package belletor;

/**
 * Log lines are uploaded as they come; attached logs are kept, up to a limit, and travel with the
 * next record.
 */
public enum MessageType {
    Log,
    AttachedLog
}
