/* Replacement for the mtop gateway client's request (outside SDK, not on a registry):
 * the api, its version and the business fields as JSON, made by MtopConvert. */
package mtopsdk.mtop.domain;

public class MtopRequest {
    public String apiName;
    public String version;
    public boolean needEcode;
    public boolean needSession;
    /** the business fields as a JSON object */
    public String data = "{}";
}
