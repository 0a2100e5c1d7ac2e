/*
 * Contract for reacting when an access token is outdated.
 */
package com.evmeza.cool.ui.common.controller;

public interface OauthController {
	void tokenOutdated();
}
