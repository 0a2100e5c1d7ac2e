package com.evmeza.cool.data.logic;

/**
 * A named item with a code, used for languages and currencies. Gson also builds it from the raw
 * languages list, so the field names are the JSON keys.
 */
public class EvmezaItem {

    private int id;
    private String code;
    private String name;
    private String symbol;
    private String format;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * ComboBox shows an item by its toString(), so this is the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
