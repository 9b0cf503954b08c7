/* Replacement for the mtop gateway client's transport switches (outside SDK, not on a registry):
 * plain flags; the replacement client always speaks plain HTTP, so they only hold the choice. */
package mtopsdk.mtop.global;

public class SwitchConfig {
    private static final SwitchConfig INSTANCE = new SwitchConfig();
    private boolean spdy = true;
    private boolean spdySsl = true;
    private boolean unit = true;
    private boolean accsDispatch = false;

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isGlobalSpdySwitchOpen() {
        return spdy;
    }

    public void setGlobalSpdySwitchOpen(boolean open) {
        spdy = open;
    }

    public boolean isGlobalSpdySslSwitchOpen() {
        return spdySsl;
    }

    public void setGlobalSpdySslSwitchOpen(boolean open) {
        spdySsl = open;
    }

    public boolean isGlobalUnitSwitchOpen() {
        return unit;
    }

    public void setGlobalUnitSwitchOpen(boolean open) {
        unit = open;
    }

    public boolean isGlobalAccsDispatchOpen() {
        return accsDispatch;
    }

    public void setAccsDispatchOpen(boolean open) {
        accsDispatch = open;
    }
}
