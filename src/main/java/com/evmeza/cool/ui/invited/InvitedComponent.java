/*
 * Declares the graph for the invited screen: AppComponent supplies the interactor, and
 * InvitedModule supplies the presenter.
 */
package com.evmeza.cool.ui.invited;

import com.evmeza.cool.modules.components.AppComponent;
import com.evmeza.cool.ui.common.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = InvitedModule.class
)
public interface InvitedComponent {
    void inject(InvitedFragment fragment);

    InvitedPresenter getInvitedPresenter();
}
