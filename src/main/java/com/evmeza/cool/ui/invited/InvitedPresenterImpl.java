/*
 * Drives the invited screen. Both actions show loading on the view and then hand their arguments
 * to UserInviteInteractor, along with one shared callback built in init. That callback hides
 * loading and reports success to the view, or maps business error codes to alert messages. The
 * view is held weakly, so every step re-reads it and skips UI work once it has been collected.
 */
package com.evmeza.cool.ui.invited;

import com.evmeza.cool.R;
import com.evmeza.cool.domain.interactor.UserInviteInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;

import java.lang.ref.WeakReference;

public class InvitedPresenterImpl implements InvitedPresenter {

    /**
     * Held weakly so the presenter does not keep the fragment alive; any later read may return
     * null.
     */
    private final WeakReference<InvitedView> mInvitedView;
    private BaseInteractorCallback mRegisterInvitationCallback;
    private final UserInviteInteractor mUserInteractor;

    public InvitedPresenterImpl(InvitedView view, UserInviteInteractor interactor) {
        mUserInteractor = interactor;
        mInvitedView = new WeakReference<>(view);
        init();
    }

    private void init() {
        final InvitedView view = mInvitedView.get();
        // One callback is created here and reused by acceptInvitation and registerInvitation, so a
        // success on either path ends in onInvitationRegistered. The base callback is given the
        // view as it was at construction.
        mRegisterInvitationCallback = new BaseInteractorCallback(view) {
            @Override
            public void onSuccess(Object data) {
                InvitedView view = mInvitedView.get();
                if (view != null) {
                    view.hideLoading();
                    view.onInvitationRegistered();
                }
            }

            @Override
            public boolean onBussinessError(int code) {
                InvitedView view = mInvitedView.get();
                if (view != null) {
                    // Three specific codes each select their own message under alert_title, and
                    // any other code shows generic_error. For example, -10156 shows
                    // register_pwd_length_bussiness_error.
                    switch (code) {
                        case -35:
                            view.showAlert(R.string.alert_title, R.string.register_pwd_bis_error);
                            break;

                        case -50156:
                            view.showAlert(R.string.alert_title, R.string.register_mandatory_fields_bussiness_exception);
                            break;

                        case -10156:
                            view.showAlert(R.string.alert_title, R.string.register_pwd_length_bussiness_error);
                            break;

                        default:
                            view.showAlert(R.string.generic_error);
                            break;
                    }
                }
                return true;
            }
        };
    }

    @Override
    public void acceptInvitation(long invitation, String token, int state) {
        InvitedView view = mInvitedView.get();
        if (view != null) {
            view.showLoading();
        }
        // The interactor call is made even when the view is gone, and the callback then skips all
        // UI work.
        mUserInteractor.updateInvitation(invitation, token, state, mRegisterInvitationCallback);
    }

    @Override
    public void registerInvitation(String resetToken, String pwd, String pwdRepeat, long invitation, String token, int state) {
        InvitedView view = mInvitedView.get();
        if (view != null) {
            view.showLoading();
        }
        mUserInteractor.registerInvitation(resetToken, pwd, pwdRepeat, invitation, token, state, mRegisterInvitationCallback);
    }

}
