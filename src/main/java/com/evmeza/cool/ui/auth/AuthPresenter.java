/*
 * Requests the auth screen makes of its presenter: load the stored profile or expire it.
 */
package com.evmeza.cool.ui.auth;

public interface AuthPresenter {

	public void loadUserProfile();
	public void removeUserProfile();
}
