/* Replacement for the mtop gateway client's MethodEnum (outside SDK, not on a registry). */
package mtopsdk.mtop.domain;

public enum MethodEnum {
    GET, POST
}
