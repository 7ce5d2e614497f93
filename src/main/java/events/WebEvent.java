/*
 * Carries one web or bridge event: a name, its type and product, a text message and a map of extra
 * string data. The constructor sets the final fields once, and the getters read them.
 */
package events;

import com.zenrador.digitalpayments.sdk.messaging.ProductType;
import com.zenrador.digitalpayments.sdk.messaging.WebEventType;

import java.util.Map;

/** An event of the digital payments web page or of its native bridge. */
public class WebEvent {
    private final String name;
    private final WebEventType type;
    private final ProductType product;
    private final String message;
    private final Map<String, String> data;

    public WebEvent(String name, WebEventType type, ProductType product, String message, Map<String, String> data) {
        this.name = name;
        this.type = type;
        this.product = product;
        this.message = message;
        this.data = data;
    }

    public String getName() { return name; }
    public WebEventType getType() { return type; }
    public ProductType getProduct() { return product; }
    public String getMessage() { return message; }
    /**
     * Returns the map that was passed to the constructor, not a copy, and null if the caller gave
     * null.
     */
    public Map<String, String> getData() { return data; }
}
