package anet.channel.util;

/**
 * Network class of a mobile network type.
 */
public enum NetworkClassEnum {
    NET_2G("2G"), NET_3G("3G"), NET_4G("4G"), NET_UNKONWN("UNKNOWN");

    private final String netClass;

    NetworkClassEnum(String netClass) {
        this.netClass = netClass;
    }

    public String getNetClass() {
        return netClass;
    }
}
