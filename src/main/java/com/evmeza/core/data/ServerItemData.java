package com.evmeza.core.data;

/**
 * A named item from the server, such as a currency.
 */
public class ServerItemData {

    private int id;
    private String code;
    private String name;
    private String symbol;
    private String format;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getFormat() {
        return format;
    }
}
