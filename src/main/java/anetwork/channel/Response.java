/*
 * Outcome of a network request: status code, body bytes, response headers and statistics.
 */
package anetwork.channel;

import anetwork.channel.statist.StatisticData;

import java.util.List;
import java.util.Map;

public interface Response {
    int getStatusCode();

    byte[] getBytedata();

    Map<String, List<String>> getConnHeadFields();

    StatisticData getStatisticData();
}
