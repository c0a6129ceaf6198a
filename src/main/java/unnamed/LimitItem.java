/*
 * Holds one pipe's limit figures as plain strings in public fields. Each setter only assigns its
 * field, so values are kept exactly as given, with no parsing, range check or null check.
 */
package unnamed;

/**
 * The limit of one transfer pipe.
 */
public class LimitItem {
    public String remaining;
    public String status;
    public String priority;
    public String name;
    public String used;
    public String pipe;

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public void setPipe(String pipe) {
        this.pipe = pipe;
    }
}
