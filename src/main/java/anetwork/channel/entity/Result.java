/*
 * Raw HTTP outcome: status code, body bytes and header fields.
 */
package anetwork.channel.entity;

import java.util.List;
import java.util.Map;

public class Result {
    public int httpCode;
    public byte[] out;
    public Map<String, List<String>> header;
}
