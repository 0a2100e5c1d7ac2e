/*
 * Wires the device test screen. The Builder needs both a TestDeviceModule and an AppComponent.
 * initialize turns them into providers: two interactor providers call AppComponent on every get(),
 * a presenter provider combines them through TestDeviceModule, and a members injector uses that
 * presenter provider to fill TestDeviceActivity. inject and getPresenter both go through these
 * providers, which are built once per component.
 */
package com.evmeza.cool.ui.test;

import com.evmeza.cool.domain.interactor.DeviceConfigInteractor;
import com.evmeza.cool.domain.interactor.DeviceInteractor;
import com.evmeza.cool.modules.components.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerTestDeviceComponent implements TestDeviceComponent {
  private Provider<DeviceInteractor> getDeviceInteractorProvider;

  private Provider<DeviceConfigInteractor> getDeviceConfigInteractorProvider;

  private Provider<TestDevicePresenter> providePresenterProvider;

  private MembersInjector<TestDeviceActivity> testDeviceActivityMembersInjector;

  private DaggerTestDeviceComponent(Builder builder) {  
    assert builder != null;
    // All providers are created here once; inject and getPresenter only reuse them.
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
  
    // Reads the AppComponent when this factory is built, which is why build() refuses to run
    // without one.
    this.getDeviceInteractorProvider = new Factory<DeviceInteractor>() {      
      private final AppComponent appComponent = builder.appComponent;
      
      @Override
      public DeviceInteractor get() {    
        DeviceInteractor provided = appComponent.getDeviceInteractor();    
        // A null interactor from AppComponent fails here when first requested rather than reaching
        // the presenter.
        if (provided == null) {    
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");    
        }    
        return provided;
      }      
    };
  
  
    this.getDeviceConfigInteractorProvider = new Factory<DeviceConfigInteractor>() {      
      private final AppComponent appComponent = builder.appComponent;
      
      @Override
      public DeviceConfigInteractor get() {    
        DeviceConfigInteractor provided = appComponent.getDeviceConfigInteractor();    
        if (provided == null) {    
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");    
        }    
        return provided;
      }      
    };
  
  
    this.providePresenterProvider = TestDeviceModule_ProvidePresenterFactory.create(builder.testDeviceModule, getDeviceInteractorProvider, getDeviceConfigInteractorProvider);
  
    // The no-op supertype injector means only TestDeviceActivity's own injected fields are filled,
    // none declared in its superclasses.
    this.testDeviceActivityMembersInjector = TestDeviceActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), providePresenterProvider);
  }

  @Override
  public void inject(TestDeviceActivity activity) {  
    testDeviceActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public TestDevicePresenter getPresenter() {  
    // Asks the presenter provider on every call rather than keeping a reference.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private TestDeviceModule testDeviceModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Both values are checked here rather than in the setters, so the setters can be called in any
     * order and a missing value fails with an IllegalStateException naming it.
     */
    public TestDeviceComponent build() {  
      if (testDeviceModule == null) {
        throw new IllegalStateException("testDeviceModule must be set");
      }
       if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerTestDeviceComponent(this);
    }

    public Builder testDeviceModule(TestDeviceModule testDeviceModule) {  
      // A null argument is rejected at once with a NullPointerException, unlike a value that was
      // never set, which build() reports.
      if (testDeviceModule == null) {
        throw new NullPointerException("testDeviceModule");
      }
      this.testDeviceModule = testDeviceModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
