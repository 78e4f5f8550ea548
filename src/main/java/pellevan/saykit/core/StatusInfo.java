/*
 * A status record whose three fields are final: a message, an integer code and details. The
 * constructor takes the message first and the code second.
 */
package pellevan.saykit.core;

public final class StatusInfo {
    public final int code;
    public final String details;
    public final String message;

    public StatusInfo(String message, int code, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
