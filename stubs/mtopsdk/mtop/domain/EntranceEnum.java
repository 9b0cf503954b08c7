/* Replacement for the mtop gateway client's EntranceEnum (outside SDK, not on a registry). */
package mtopsdk.mtop.domain;

public enum EntranceEnum {
    Api4
}
