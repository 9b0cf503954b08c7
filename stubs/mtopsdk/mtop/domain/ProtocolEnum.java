/* Replacement for the mtop gateway client's ProtocolEnum (outside SDK, not on a registry). */
package mtopsdk.mtop.domain;

public enum ProtocolEnum {
    HTTP, HTTPSECURE
}
