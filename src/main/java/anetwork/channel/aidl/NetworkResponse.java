/*
 * Holds the status, body and headers given at construction; only the statistics can be set
 * afterwards.
 */
package anetwork.channel.aidl;

import anetwork.channel.Response;
import anetwork.channel.statist.StatisticData;

import java.util.List;
import java.util.Map;

public class NetworkResponse implements Response {
    private final int statusCode;
    private final byte[] bytedata;
    private final Map<String, List<String>> connHeadFields;
    private StatisticData statisticData;

    /**
     * The byte array and header map are stored as given, not copied, so later changes by the
     * caller show through.
     */
    public NetworkResponse(int statusCode, byte[] bytedata, Map<String, List<String>> connHeadFields) {
        this.statusCode = statusCode;
        this.bytedata = bytedata;
        this.connHeadFields = connHeadFields;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    public Map<String, List<String>> getConnHeadFields() {
        return connHeadFields;
    }

    /**
     * Stays null until setStatisticData is called.
     */
    public StatisticData getStatisticData() {
        return statisticData;
    }

    public void setStatisticData(StatisticData statisticData) {
        this.statisticData = statisticData;
    }
}
