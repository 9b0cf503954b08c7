/* Replacement for the mtop gateway client's marker type (outside SDK, not on a registry):
 * request objects and reply data classes implement it. */
package mtopsdk.mtop.domain;

public interface IMTOPDataObject {
}
