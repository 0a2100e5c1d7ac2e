/*
 * Reply with no payload; only the inherited result, error and info fields matter.
 */
package com.evmeza.core.data.response;

public class DeviceUpdateNameResponse extends ApiResponse {


}
