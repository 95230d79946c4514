/*
 * A VIP plan as Gson builds it from the vip/types reply: the field names must match the JSON keys,
 * and prices stay text exactly as sent.
 */
package com.raltaro.primary.vip;

/** A VIP plan, as the server lists them. */
public class VIPType {

    private String id;
    private String name;
    private String price;
    private String oldPrice;
    private String jingle;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getJingle() {
        return jingle;
    }
}
