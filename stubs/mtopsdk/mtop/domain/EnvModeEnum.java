/* Replacement for the mtop gateway client's EnvModeEnum (outside SDK, not on a registry). */
package mtopsdk.mtop.domain;

public enum EnvModeEnum {
    ONLINE, PREPARE, TEST
}
