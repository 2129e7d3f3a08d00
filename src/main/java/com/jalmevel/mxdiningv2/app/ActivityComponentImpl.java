/*
 * Holds the per-activity dependency graph: it keeps the activity together with its singleton and
 * activity-retained parents, and hands out what activities and their fragments need.
 * AddressFormActivity receives a view-model factory. Each createViewModel call on that factory
 * builds a fresh fetcher and repository on top of singleton-cached services.
 * AppUpdateDialogActivity receives the singleton's cached communicator. Fragment components come
 * from a new ViewComponentBuilder that carries all three parents.
 */
package com.jalmevel.mxdiningv2.app;

import android.app.Activity;
import android.content.Context;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.zomato.android.locationkit.utils.LocationService;
import com.zomato.appupdate.activities.AppUpdateDialogActivity;
import com.zomato.library.locations.address.activity.AddressFormActivity;
import com.zomato.library.locations.address.init.AddressFormInitModel;
import com.zomato.library.locations.address.network.AddressFormDataFetcherImpl;
import com.zomato.library.locations.address.network.AddressFormService;
import com.zomato.library.locations.address.repo.AddressFormRepo;
import com.zomato.library.locations.address.viewmodel.AddressFormViewModel;

import javax.inject.Provider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

public final class ActivityComponentImpl extends MxDiningApp_HiltComponents$ActivityC {

  /**
   * Read by FragmentComponentImpl's provider, which casts it to FragmentActivity; it is stored as
   * passed, so it is null if the builder never received an activity.
   */
  public final Activity activity;

  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Self-reference handed to each ViewComponentBuilder so that fragment components can reach this
   * activity component.
   */
  public final ActivityComponentImpl activityComponentImpl = this;

  /**
   * Assigned once in the constructor to a memoizing SingleCheck wrapper, so every
   * AddressFormActivity injected through this component gets the same factory object.
   */
  public Provider<AddressFormViewModel.ViewModelFactory> addressFormViewModelFactoryProvider;

  /**
   * Its get only creates the anonymous factory; no singleton provider is read until
   * createViewModel runs.
   */
  public static final class AddressFormViewModelProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityComponentImpl activityComponentImpl;

    public AddressFormViewModelProvider(SingletonComponentImpl singletonComponent,
        ActivityComponentImpl activityComponentImpl) {
      this.singletonComponent = singletonComponent;
      this.activityComponentImpl = activityComponentImpl;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      return (T) new AddressFormViewModel.ViewModelFactory() {
        @Override
        public final AddressFormViewModel createViewModel(AddressFormInitModel model) {
          AddressFormViewModelProvider<T> provider = AddressFormViewModelProvider.this;
          // checkNotNullFromProvides throws if the module yields a null Context rather than
          // passing null into the view model.
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(provider.singletonComponent.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Reaches the same SingletonComponentImpl as the context above, because the constructor
          // passes one instance both to this provider and to the activity component.
          SingletonComponentImpl component = provider.activityComponentImpl.singletonComponent;
          // The service and location provider are singleton-cached, so all view models share them;
          // the fetcher and repo below are new on each createViewModel call, so no two view models
          // share a repository.
          AddressFormService service = component.addressFormApiProvider.get();
          LocationService locationService = component.locationKitProvider.get();
          AddressFormDataFetcherImpl dataFetcher = new AddressFormDataFetcherImpl(service, locationService);
          AddressFormRepo repo = new AddressFormRepo(dataFetcher);
          return new AddressFormViewModel(context, repo, model);
        }
      };
    }
  }

  public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activity = activityParam;

    // Wrap in a single-check provider unless the provider already caches its value.
    Provider provider = new AddressFormViewModelProvider<>(singletonComponent, this);
    // SingleCheck memoizes without locking, so concurrent first calls may each build a factory,
    // but after that the stored one is always returned.
    this.addressFormViewModelFactoryProvider =
        !(provider instanceof SingleCheck) && !(provider instanceof DoubleCheck) ? SingleCheck.provider(provider)
            : provider;
  }

  @Override
  public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Builds a new map and a new factory on every call. The eight view-model class names are keys,
    // each mapped to TRUE, and are wrapped so that lookups go by class name. The ViewModelCBuilder
    // is built from the singleton and retained components only.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(Maps.toMap(ImmutableSet.<String>of("com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel", "com.jalmevel.mxdiningv2.qrScanner.QRScannerViewModel", "com.jalmevel.mxdiningv2.resselector.ResSelectorViewModel", "com.jalmevel.mxdiningv2.reviews.ReviewReplyVM", "com.jalmevel.mxdiningv2.sidemenu.viewmodel.SideMenuViewModel", "com.jalmevel.mxdiningv2.tr.config.viewmodel.TRConfigViewModel", "com.jalmevel.mxdiningv2.tr.home.viewmodel.TRHomeViewModel", "com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel"), name -> Boolean.TRUE)), new ViewModelCBuilder(singletonComponent, activityRetainedComponent));
  }

  @Override
  public final void injectMembers2() {
  }

  @Override
  public final void inject(AddressFormActivity param0) {
    // Every call hands out the same memoized factory; no view model is created here, only later
    // when createViewModel is called on it.
    param0.viewModelFactory = addressFormViewModelFactoryProvider.get();
  }

  @Override
  public final void injectMembers() {
  }

  @Override
  public final void injectAppUpdateDialogActivity(AppUpdateDialogActivity param0) {
    // All activities get the same communicator, since the singleton's provider is
    // DoubleCheck-cached.
    param0.appUpdateCommunicator = singletonComponent.appUpdateHelperProvider.get();
  }

  @Override
  public final ViewComponentBuilder fragmentComponentBuilder() {
    // Returns a new builder on each call, so each fragment gets its own FragmentComponentImpl over
    // this same activity component.
    return new ViewComponentBuilder(singletonComponent, activityRetainedComponent, activityComponentImpl);
  }
}
