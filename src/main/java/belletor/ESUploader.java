/*
 * Contract for posting one message object; the boolean reports the outcome.
 */
package belletor;

public interface ESUploader {
  boolean sendJsonPost(Object message);
}
