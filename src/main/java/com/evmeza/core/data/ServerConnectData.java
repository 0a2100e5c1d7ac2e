/*
 * Carries one login token; nothing in this class assigns it, so it defaults to null.
 */
package com.evmeza.core.data;

public class ServerConnectData {

    private String loginToken;

    public String getLoginToken() {
        return loginToken;
    }
}
