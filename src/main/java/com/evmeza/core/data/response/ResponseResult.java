/*
 * Standalone result holder that is not an ApiResponse; its error is text rather than a number.
 */
package com.evmeza.core.data.response;

public class ResponseResult {

    public int result;

    public String error;

}
