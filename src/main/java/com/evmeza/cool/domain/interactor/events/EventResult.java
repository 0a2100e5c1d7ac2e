/*
 * Plain holder for a numeric code and a text description.
 */
package com.evmeza.cool.domain.interactor.events;

public class EventResult {
    public int code;
    public String description;
}
