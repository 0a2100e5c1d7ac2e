/*
 * Presenter behind the schedule edition dialog. Each public method shows the loading state where
 * needed and calls a schedule or profile interactor, passing one of five callbacks built once in
 * init. The callbacks turn results into view calls such as rendering, alerts or closing the
 * dialog. The view is held weakly and re-read inside every callback, so a result that arrives
 * after the view is gone is dropped. Create and update share one callback, so both end with the
 * same saved message and close.
 */
package com.evmeza.cool.ui.device.schedule.detail;

import com.evmeza.cool.R;
import com.evmeza.cool.data.logic.EvmezaDeviceProfileData;
import com.evmeza.cool.data.logic.EvmezaPeriodData;
import com.evmeza.cool.data.logic.EvmezaScheduleData;
import com.evmeza.cool.domain.interactor.DeviceProfileInteractor;
import com.evmeza.cool.domain.interactor.ScheduleInteractor;
import com.evmeza.cool.presenter.BaseInteractorCallback;
import com.evmeza.cool.ui.common.LoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DeviceScheduleEditionPresenterImpl implements DeviceScheduleEditionPresenter {
    private final DeviceProfileInteractor mDeviceProfileInteractor;
    /**
     * Weak reference, so pending interactor calls do not keep the dialog alive; every use checks
     * get() for null.
     */
    private final WeakReference<DeviceScheduleEditionView> mView;
    private final ScheduleInteractor mScheduleInteractor;

    /**
     * Built once in init and reused for every request of the same kind, so repeated requests of
     * one kind share one callback object.
     */
    private BaseInteractorCallback mLoadProfilesCallback;
    private BaseInteractorCallback mScheduleInfoCallback;
    private BaseInteractorCallback mCreateScheduleCallback;
    private BaseInteractorCallback mDeleteScheduleCallback;
    private BaseInteractorCallback mSchedulePeriodValidationCallback;

    public DeviceScheduleEditionPresenterImpl(DeviceScheduleEditionView view,
                                              ScheduleInteractor scheduleInteractor,
                                              DeviceProfileInteractor deviceProfileInteractor) {
        mScheduleInteractor = scheduleInteractor;
        mDeviceProfileInteractor = deviceProfileInteractor;
        mView = new WeakReference<>(view);
        // Runs after mView is set, because each callback is constructed with mView.get().
        init();
    }

    private void init() {
        // A successful load hides the loading view and renders the schedule, while any business or
        // connection error closes the dialog instead.
        mScheduleInfoCallback = new BaseInteractorCallback<EvmezaScheduleData>(mView.get()) {
            @Override
            public void onSuccess(EvmezaScheduleData object) {
                DeviceScheduleEditionView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.renderSchedule(object);
                }
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                onError();
                return true;
            }

            @Override
            public void onConnectionError() {
                // The base class's connection handling runs first, then the dialog is closed.
                super.onConnectionError();
                onError();
            }

            private void onError() {
                DeviceScheduleEditionView view = mView.get();
                if (view != null) {
                    view.closeDialog();
                }
            }
        };

        // Validation does not touch the loading state. Success hands the accepted period back to
        // the view, each listed error code picks its own alert text, and any other code gets the
        // generic message.
        mSchedulePeriodValidationCallback =
                new BaseInteractorCallback<EvmezaPeriodData>(mView.get()) {

                    @Override
                    public void onSuccess(EvmezaPeriodData period) {
                        DeviceScheduleEditionView view = mView.get();
                        if (view != null) {
                            view.onPeriodValidationSuccess(period);
                        }
                    }

                    @Override
                    public boolean onBussinessError(int errorCode) {
                        DeviceScheduleEditionView view = mView.get();
                        if (view == null) {
                            return true;
                        }
                        switch (errorCode) {
                            case -1456:
                                view.showAlert(R.string.alert_title,
                                               R.string.schedule_validation_range_error);
                                break;
                            case -4879:
                                view.showAlert(R.string.alert_title,
                                               R.string.schedule_validation_overlap_error);
                                break;
                            case -2456:
                                view.showAlert(R.string.alert_title,
                                               R.string.schedule_validation_periodicity_error);
                                break;
                            default:
                                view.showAlert(R.string.alert_title, R.string.generic_error);
                                break;
                        }
                        // Every path, including a missing view, returns true.
                        return true;
                    }
                };

        // Only success is overridden; errors go to the base callback's handling.
        mLoadProfilesCallback = new BaseInteractorCallback<List<EvmezaDeviceProfileData>>(mView.get()) {
            @Override
            public void onSuccess(List<EvmezaDeviceProfileData> object) {
                DeviceScheduleEditionView view = mView.get();
                if (view != null) {
                    view.renderProfiles(object);
                }
            }
        };

        // Raw type because the delete result is not used; success hides the loading view and
        // closes the dialog.
        mDeleteScheduleCallback = new BaseInteractorCallback(mView.get()) {
            @Override
            public void onSuccess(Object object) {
                DeviceScheduleEditionView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.closeDialog();
                }
            }
        };

        // Shared by createSchedule and updateSchedule. On success the view is told the schedule
        // was saved, and an alert is shown whose dismiss action closes the dialog.
        mCreateScheduleCallback = new BaseInteractorCallback(mView.get()) {

            @Override
            public void onSuccess(Object object) {
                DeviceScheduleEditionView view = mView.get();
                if (view != null) {
                    view.hideLoading();
                    view.onScheduleSaved();
                    view.showAlert(R.string.schedule_update_completed,
                                   dialog -> {
                                       // The view is looked up again inside the dismiss action
                                       // because the alert may be dismissed after the view is
                                       // gone.
                                       DeviceScheduleEditionView viewLambda = mView.get();
                                       if (viewLambda != null) {
                                           viewLambda.closeDialog();
                                       }
                                   });
                }
            }

            @Override
            public boolean onBussinessError(int errorCode) {
                DeviceScheduleEditionView view = mView.get();
                if (view == null) {
                    return true;
                }
                // Code -4879 gives the same overlap text as period validation, -4079 gives the
                // name error, and any other code gives the generic error.
                switch (errorCode) {
                    case -4879:
                        view.showAlert(R.string.alert_title,
                                       R.string.schedule_validation_overlap_error);
                        break;
                    case -4079:
                        view.showAlert(R.string.alert_title,
                                       R.string.schedule_name_bussiness_error);
                        break;
                    default:
                        view.showAlert(R.string.alert_title,
                                       R.string.generic_error);
                        break;
                }
                return true;
            }
        };
    }

    @Override
    public void loadProfiles(long houseId) {
        mDeviceProfileInteractor.loadScheduleProfiles(houseId, mLoadProfilesCallback);
    }

    @Override
    public void loadSchedule(long scheduleId) {
        // The view is typed as LoadingView here since only showLoading is needed; without a view
        // the request still goes out.
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        mScheduleInteractor.loadScheduleInfo(scheduleId, mScheduleInfoCallback);
    }

    @Override
    public void createSchedule(long houseId, String name, List<EvmezaPeriodData> periods) {
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        mScheduleInteractor.createSchedule(houseId, name, periods, mCreateScheduleCallback);
    }

    @Override
    public void updateSchedule(long scheduleId, String name, List<EvmezaPeriodData> periods) {
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        // Reuses mCreateScheduleCallback, so an update reports success and errors exactly like a
        // create.
        mScheduleInteractor.updateSchedule(scheduleId, name, periods, mCreateScheduleCallback);

    }

    @Override
    public void validatePeriod(EvmezaPeriodData currentPeriod, List<EvmezaPeriodData> periodList) {
        // The list is copied so the interactor works on a snapshot that later edits by the caller
        // cannot change; a null list is passed on as null.
        List<EvmezaPeriodData> list = null;
        if (periodList != null) {
            list = new ArrayList<>(periodList);
        }
        mScheduleInteractor.validatePeriod(currentPeriod, list, mSchedulePeriodValidationCallback);
    }

    @Override
    public void deleteSchedule(long scheduleId) {
        LoadingView view = mView.get();
        if (view != null) {
            view.showLoading();
        }
        // On success, mDeleteScheduleCallback hides the loading view and closes the dialog.
        mScheduleInteractor.deleteSchedule(scheduleId, mDeleteScheduleCallback);
    }
}
