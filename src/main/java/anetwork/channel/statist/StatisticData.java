package anetwork.channel.statist;

/**
 * Statistics of one request.
 */
public class StatisticData {
}
