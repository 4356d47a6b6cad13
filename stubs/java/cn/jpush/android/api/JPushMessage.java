/*
 * Stand-in for JPush (cn.jpush.*), which no registry serves: the answer to an alias or tag
 * request, matched to the request by its sequence.
 */
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class JPushMessage implements Serializable {

    private final int sequence;
    private final int errorCode;
    private final String alias;
    private final Set<String> tags = new HashSet<>();

    public JPushMessage(int sequence, int errorCode, String alias) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return "JPushMessage{" + sequence + ", " + errorCode + ", " + alias + ", " + tags + "}";
    }
}
