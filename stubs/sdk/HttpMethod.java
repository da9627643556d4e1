// Stand-in for the Facebook SDK HTTP method enum (outside code, not available here).
package sdk;

public enum HttpMethod {
    GET, POST, DELETE
}
