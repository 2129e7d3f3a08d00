/*
 * Supplies view models for the screens by building a map from view model class to a provider,
 * where each provider creates a fresh view model from dependencies held by the singleton
 * component. initialize runs once from the constructor and gives each of the eight
 * SwitchingProvider fields a fixed index, and SwitchingProvider.get switches on that index to pick
 * the constructor. The index in initialize, the case in get and the class-name key in
 * getHiltViewModelMap must agree, so adding a view model means changing all three places. No view
 * model here goes through an assisted factory.
 */
package com.jalmevel.mxdiningv2.app;

import androidx.lifecycle.ViewModel;

import com.jalmevel.mxdiningv2.home.repo.TabbedHomeRepo;
import com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel;
import com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel;
import com.jalmevel.mxdiningv2.qrScanner.QRScannerServiceWrapper;
import com.jalmevel.mxdiningv2.qrScanner.QRScannerViewModel;
import com.jalmevel.mxdiningv2.resselector.ResSelectorViewModel;
import com.jalmevel.mxdiningv2.resselector.repo.ResSelectorRepo;
import com.jalmevel.mxdiningv2.reviews.ReviewReplyVM;
import com.jalmevel.mxdiningv2.reviews.ReviewReplyRepo;
import com.jalmevel.mxdiningv2.sidemenu.viewmodel.SideMenuViewModel;
import com.jalmevel.mxdiningv2.tr.config.repo.TRConfigRepo;
import com.jalmevel.mxdiningv2.tr.config.viewmodel.TRConfigViewModel;
import com.jalmevel.mxdiningv2.tr.home.repo.TRHomeRepo;
import com.jalmevel.mxdiningv2.tr.home.viewmodel.TRHomeViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ViewModelComponentImpl extends MxDiningApp_HiltComponents$ViewModelC {
  public final SingletonComponentImpl singletonComponent;
  /**
   * Set only by initialize; every provider holds this component and the singleton component.
   */
  public SwitchingProvider<LoginViewModel> loginViewModelProvider;
  public SwitchingProvider<QRScannerViewModel> qrScannerViewModelProvider;
  public SwitchingProvider<ResSelectorViewModel> resSelectorViewModelProvider;
  public SwitchingProvider<ReviewReplyVM> reviewReplyViewModelProvider;
  public SwitchingProvider<SideMenuViewModel> sideMenuViewModelProvider;
  public SwitchingProvider<TRConfigViewModel> trConfigViewModelProvider;
  public SwitchingProvider<TRHomeViewModel> trHomeViewModelProvider;
  public SwitchingProvider<TabbedHomeActivityViewModel> tabbedHomeViewModelProvider;

  public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponent = singletonComponent;
    initialize();
  }

  /**
   * The indexes 0 to 7 are the case labels in SwitchingProvider.get. The generic type given here
   * is enforced only by an unchecked cast, so pairing an index with the wrong type gives a
   * ClassCastException where the caller uses the result.
   */
  private void initialize() {
    this.loginViewModelProvider = new SwitchingProvider<LoginViewModel>(singletonComponent,this, 0);
    this.qrScannerViewModelProvider = new SwitchingProvider<QRScannerViewModel>(singletonComponent,this, 1);
    this.resSelectorViewModelProvider = new SwitchingProvider<ResSelectorViewModel>(singletonComponent,this, 2);
    this.reviewReplyViewModelProvider = new SwitchingProvider<ReviewReplyVM>(singletonComponent,this, 3);
    this.sideMenuViewModelProvider = new SwitchingProvider<SideMenuViewModel>(singletonComponent,this, 4);
    this.trConfigViewModelProvider = new SwitchingProvider<TRConfigViewModel>(singletonComponent,this, 5);
    this.trHomeViewModelProvider = new SwitchingProvider<TRHomeViewModel>(singletonComponent,this, 6);
    this.tabbedHomeViewModelProvider = new SwitchingProvider<TabbedHomeActivityViewModel>(singletonComponent,this, 7);
  }

  @Override
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // Keys are class names as strings, and LazyClassKeyMap looks up a Class key by its name, so a
    // key with a typo simply finds no provider. The expected size of 8 matches the eight entries.
    return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(8)
        .put("com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel", ((javax.inject.Provider) (loginViewModelProvider)))
        .put("com.jalmevel.mxdiningv2.qrScanner.QRScannerViewModel", ((javax.inject.Provider) (qrScannerViewModelProvider)))
        .put("com.jalmevel.mxdiningv2.resselector.ResSelectorViewModel", ((javax.inject.Provider) (resSelectorViewModelProvider)))
        .put("com.jalmevel.mxdiningv2.reviews.ReviewReplyVM", ((javax.inject.Provider) (reviewReplyViewModelProvider)))
        .put("com.jalmevel.mxdiningv2.sidemenu.viewmodel.SideMenuViewModel", ((javax.inject.Provider) (sideMenuViewModelProvider)))
        .put("com.jalmevel.mxdiningv2.tr.config.viewmodel.TRConfigViewModel", ((javax.inject.Provider) (trConfigViewModelProvider)))
        .put("com.jalmevel.mxdiningv2.tr.home.viewmodel.TRHomeViewModel", ((javax.inject.Provider) (trHomeViewModelProvider)))
        .put("com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel", ((javax.inject.Provider) (tabbedHomeViewModelProvider)))
        .build());
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Empty because no view model here is built through an assisted factory.
    return ImmutableMap.of();
  }

  @SuppressWarnings("unchecked")
  public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
    public final SingletonComponentImpl singletonComponent;

    public final ViewModelComponentImpl viewModelComponent;

    /**
     * Range 0 to 7, matching the cases in get.
     */
    public final int providerIndex;

    public SwitchingProvider(SingletonComponentImpl singletonComponent,
        ViewModelComponentImpl viewModelComponent, int providerIndex) {
      this.singletonComponent = singletonComponent;

      this.viewModelComponent = viewModelComponent;

      this.providerIndex = providerIndex;
    }

    @Override
    public T get() {
      switch (providerIndex) {
        case 0: // com.jalmevel.mxdiningv2.login.ui.viewmodels.LoginViewModel
        // Cases 0 and 4 take a repository straight from a singleton provider. The other cases wrap
        // a singleton API or service in a new repository or wrapper on every call.
        return (T) new LoginViewModel(singletonComponent.loginRepoProvider.get());

        case 1: // com.jalmevel.mxdiningv2.qrScanner.QRScannerViewModel
          // viewModelComponent.singletonComponent is the same object as singletonComponent, since
          // initialize passes both from this component.
          return (T) new QRScannerViewModel(new QRScannerServiceWrapper(viewModelComponent.singletonComponent.qrScannerApiProvider.get()));

        case 2: // com.jalmevel.mxdiningv2.resselector.ResSelectorViewModel
        return (T) new ResSelectorViewModel(new ResSelectorRepo(viewModelComponent.singletonComponent.resSelectorApiProvider.get()));

        case 3: // com.jalmevel.mxdiningv2.reviews.ReviewReplyVM
          return (T) new ReviewReplyVM(new ReviewReplyRepo(viewModelComponent.singletonComponent.reviewsApiProvider.get()));

        case 4: // com.jalmevel.mxdiningv2.sidemenu.viewmodel.SideMenuViewModel
          return (T) new SideMenuViewModel(singletonComponent.sideMenuRepoProvider.get());

        case 5: // com.jalmevel.mxdiningv2.tr.config.viewmodel.TRConfigViewModel
          return (T) new TRConfigViewModel(new TRConfigRepo(viewModelComponent.singletonComponent.trConfigServiceProvider.get()));

        case 6: // com.jalmevel.mxdiningv2.tr.home.viewmodel.TRHomeViewModel
          return (T) new TRHomeViewModel(new TRHomeRepo(viewModelComponent.singletonComponent.trHomeServiceProvider.get()));

        case 7: // com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel
          return (T) new TabbedHomeActivityViewModel(new TabbedHomeRepo(viewModelComponent.singletonComponent.homeServiceProvider.get()));

        // An index outside 0 to 7, for example 8, reaches here and fails with that number in the
        // error.
        default: throw new AssertionError(providerIndex);
      }
    }
  }
}
