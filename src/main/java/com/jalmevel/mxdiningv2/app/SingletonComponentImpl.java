/*
 * Holds the app-wide dependency graph as a set of lazily built, cached objects. Each provider
 * field wraps a SingletonProvider tagged with an id. On the first get, DoubleCheck calls
 * SingletonProvider.get, whose switch builds that object by asking other provider fields for its
 * dependencies, and then keeps the result. The constructor must assign every field before any get,
 * because the switch reads the component's fields at call time. Child components reach this graph
 * through retainedComponentBuilder and by reading these provider fields directly.
 */
package com.jalmevel.mxdiningv2.app;

import android.content.Context;

import com.jalmevel.mxdiningv2.app.di.JumboErrorReporter;
import com.jalmevel.mxdiningv2.app.di.NotificationsModule;
import com.jalmevel.mxdiningv2.callmasking.CallMaskingRepo;
import com.jalmevel.mxdiningv2.callmasking.CallMaskingService;
import com.jalmevel.mxdiningv2.helpers.ApiCallOnTapClickHandler;
import com.jalmevel.mxdiningv2.home.service.HomeApi;
import com.jalmevel.mxdiningv2.login.api.LoginApi;
import com.jalmevel.mxdiningv2.login.repo.LoginRepo;
import com.jalmevel.mxdiningv2.network.UrlPostApi;
import com.jalmevel.mxdiningv2.push.NotificationKitConfig;
import com.jalmevel.mxdiningv2.push.NotificationKitTrackerImpl;
import com.jalmevel.mxdiningv2.qrScanner.QRResolutionApi;
import com.jalmevel.mxdiningv2.resselector.api.ResSelectorApi;
import com.jalmevel.mxdiningv2.reviews.ReviewService;
import com.jalmevel.mxdiningv2.sidemenu.repo.SideMenuRepo;
import com.jalmevel.mxdiningv2.sidemenu.service.SideMenuService;
import com.jalmevel.mxdiningv2.tr.config.service.TRConfigService;
import com.jalmevel.mxdiningv2.tr.home.service.TRHomeService;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.android.locationkit.utils.LocationService;
import com.zomato.appupdate.helpers.AppUpdateCommunicator;
import com.zomato.commons.network.retrofit.RetrofitHelper;
import com.zomato.library.locations.address.di.AddressFormModule;
import com.zomato.library.locations.address.network.AddressFormService;
import com.zomato.notifications.init.NotificationSetup;
import com.zomato.notifications.init.NotificationsConfig;
import com.zomato.notifications.notification.channels.ChannelProvider;
import com.zomato.notifications.notification.channels.NotificationChannelManager;
import com.zomato.notifications.notification.channels.NotificationChannelManagerImpl;
import com.zomato.notifications.workers.fcmtokensync.TokenSyncCallback;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class SingletonComponentImpl extends MxDiningApp_HiltComponents$SingletonC {

  public final AddressFormModule addressFormModule;

  /**
   * Source of the application Context for ids 0, 2 and 3, and for the address-form view models
   * built in ActivityComponentImpl.
   */
  public final ApplicationContextModule applicationContextModule;

  public final NotificationsModule notificationsModule;

  /**
   * Self-reference that retainedComponentBuilder passes to each ServiceComponentBuilder.
   */
  public final SingletonComponentImpl singletonCImpl = this;

  /**
   * The 23 provider fields below are each assigned once in the constructor to a DoubleCheck
   * wrapper and are null until then; each yields one shared instance for the component's lifetime,
   * created with locking on the first get.
   */
  public Provider<NotificationKitConfig> pushNotificationManagerProvider;

  public Provider<CallMaskingRepo> callMaskingRepoProvider;

  public Provider<ApiCallOnTapClickHandler> snippetHelperProvider;

  public Provider<AppUpdateCommunicator> appUpdateHelperProvider;

  public Provider<AddressFormService> addressFormApiProvider;

  public Provider<LocationService> locationKitProvider;

  public Provider<LoginApi> loginApiProvider;

  public Provider<LoginRepo> loginRepoProvider;

  public Provider<QRResolutionApi> qrScannerApiProvider;

  public Provider<ResSelectorApi> resSelectorApiProvider;

  public Provider<ReviewService> reviewsApiProvider;

  public Provider<SideMenuRepo> sideMenuRepoProvider;

  public Provider<TRConfigService> trConfigServiceProvider;

  public Provider<TRHomeService> trHomeServiceProvider;

  /**
   * Id 1 always returns the same literal name, which NotificationSetup receives in id 0.
   */
  public Provider<String> appNameProvider;

  public Provider<AppNotificationsConfig> notificationsConfigProvider;

  public Provider<ZomatoNotificationChannelProvider> notificationChannelProvider;

  public Provider<NotificationChannelManagerImpl> notificationChannelManagerProvider;

  public Provider<TokenSyncCallback> fcmTokenSyncWorkerProvider;

  public Provider<CallMaskingService> callMaskingServiceProvider;

  public Provider<UrlPostApi> networkServiceProvider;

  public Provider<SideMenuService> sideMenuServiceProvider;

  public Provider<HomeApi> homeServiceProvider;

  /**
   * One class serves all 23 ids, and providerId picks the branch in get. It stores no result, so
   * each get builds a new object unless wrapped; the constructor always wraps it in DoubleCheck.
   */
  public static final class SingletonProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonCImpl;

    public final int providerId;

    public SingletonProvider(SingletonComponentImpl singletonCImpl, int providerId) {
      this.singletonCImpl = singletonCImpl;
      this.providerId = providerId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      SingletonComponentImpl component = singletonCImpl;
      int id = providerId;
      // Dependencies are fetched through the component's cached providers rather than built
      // inline, so shared objects such as the notifications config are the same instance
      // everywhere.
      switch (id) {
        case 0: // NotificationKitConfig
        {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Example: the first MxDiningApp injection reaches this point. appName runs id 1 and
          // config runs id 2. The channel manager runs id 3, which runs id 4 and reuses the config
          // already cached by id 2, so NotificationSetup and the channel manager hold one config
          // object.
          String appName = component.appNameProvider.get();
          NotificationsConfig config = component.notificationsConfigProvider.get();
          NotificationChannelManager channelManager = component.notificationChannelManagerProvider.get();
          NotificationKitTrackerImpl tracker = new NotificationKitTrackerImpl();
          // Read once per component, because DoubleCheck caches the whole NotificationKitConfig,
          // so a later remote-config change does not alter this setup.
          boolean turnOffTrampoline = FirebaseRemoteConfig.getInstance().getBoolean("TURN_OFF_NOTIFICATION_TRAMPOLINE");
          TokenSyncCallback tokenSyncCallback = component.fcmTokenSyncWorkerProvider.get();
          NotificationSetup setup = new NotificationSetup(appName, config, channelManager,
              tracker, turnOffTrampoline, tokenSyncCallback);
          return (T) new NotificationKitConfig(context, setup);
        }

        case 1: // app name
        return (T) "MxDining";

        case 2: // AppNotificationsConfig
        {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) new AppNotificationsConfig(context);
        }

        case 3: // NotificationChannelManagerImpl
        {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
          Preconditions.checkNotNullFromProvides(context);
          ChannelProvider channelProvider = component.notificationChannelProvider.get();
          NotificationsConfig config = component.notificationsConfigProvider.get();
          return (T) new NotificationChannelManagerImpl(context, channelProvider, config);
        }

        case 4: // ZomatoNotificationChannelProvider
        return (T) new ZomatoNotificationChannelProvider();

        case 5: // TokenSyncCallback
        // Returns an existing shared instance rather than creating one.
        return (T) AddDeviceNetworkCallImpl.INSTANCE;

        case 6: // CallMaskingRepo
        {
          CallMaskingService service = component.callMaskingServiceProvider.get();
          return (T) new CallMaskingRepo(service);
        }

        case 7: // CallMaskingService
        {
          // This pattern repeats for every Retrofit-backed service below: createService is called
          // with the interface and the same literal, then checkNotNullFromProvides throws if it
          // returned null, so none of these service fields ever caches a null.
          CallMaskingService service = RetrofitHelper.createService(CallMaskingService.class, "MxDining");
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 8: // ApiCallOnTapClickHandler
        {
          // Id 8 depends on id 9, so the first getSnippetHelper call also creates the UrlPostApi.
          UrlPostApi api = component.networkServiceProvider.get();
          return (T) new ApiCallOnTapClickHandler(api);
        }

        case 9: // UrlPostApi
        {
          UrlPostApi api = RetrofitHelper.createService(UrlPostApi.class, "MxDining");
          Preconditions.checkNotNullFromProvides(api);
          return (T) api;
        }

        case 10: // AppUpdateCommunicator
        return (T) new JumboErrorReporter();

        case 11: // AddressFormService
        {
          // Unlike the other services, this one comes from MxDiningHelper.createService, which
          // takes only the interface class.
          AddressFormService service = MxDiningHelper.createService(AddressFormService.class);
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 12: // LocationService
        // Comes from the location library's shared instance, not a new object.
        return (T) LocationService.Companion.getInstance();

        case 13: // LoginRepo
        {
          // LoginRepo here and SideMenuRepo in id 18 wrap their cached service, so each repo and
          // any direct user of that service share one service object.
          LoginApi api = component.loginApiProvider.get();
          return (T) new LoginRepo(api);
        }

        case 14: // LoginApi
        {
          LoginApi api = RetrofitHelper.createService(LoginApi.class, "MxDining");
          Preconditions.checkNotNullFromProvides(api);
          return (T) api;
        }

        case 15: // QRResolutionApi
        {
          QRResolutionApi api = RetrofitHelper.createService(QRResolutionApi.class, "MxDining");
          Preconditions.checkNotNullFromProvides(api);
          return (T) api;
        }

        case 16: // ResSelectorApi
        {
          ResSelectorApi api = RetrofitHelper.createService(ResSelectorApi.class, "MxDining");
          Preconditions.checkNotNullFromProvides(api);
          return (T) api;
        }

        case 17: // ReviewService
        {
          ReviewService service = RetrofitHelper.createService(ReviewService.class, "MxDining");
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 18: // SideMenuRepo
        {
          SideMenuService service = component.sideMenuServiceProvider.get();
          return (T) new SideMenuRepo(service);
        }

        case 19: // SideMenuService
        {
          SideMenuService service = RetrofitHelper.createService(SideMenuService.class, "MxDining");
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 20: // TRConfigService
        {
          TRConfigService service = RetrofitHelper.createService(TRConfigService.class, "MxDining");
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 21: // TRHomeService
        {
          TRHomeService service = RetrofitHelper.createService(TRHomeService.class, "MxDining");
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 22: // HomeApi
        {
          HomeApi api = RetrofitHelper.createService(HomeApi.class, "MxDining");
          Preconditions.checkNotNullFromProvides(api);
          return (T) api;
        }

        // Only the constructor chooses ids, all within 0 to 22, so this branch is reached only by
        // an id that has no case above.
        default: throw new AssertionError(id);
      }
    }
  }

  public SingletonComponentImpl(AddressFormModule addressFormModuleParam,
      ApplicationContextModule applicationContextModuleParam,
      NotificationsModule notificationsModuleParam) {

    this.applicationContextModule = applicationContextModuleParam;
    this.notificationsModule = notificationsModuleParam;
    this.addressFormModule = addressFormModuleParam;

    // No get runs during construction, so this order only has to set every field before first use;
    // dependencies still come ahead of their users, for example ids 1, 2, 4, 3 and 5 before id 0.
    this.appNameProvider = DoubleCheck.provider(new SingletonProvider<>(this, 1));
    this.notificationsConfigProvider = DoubleCheck.provider(new SingletonProvider<>(this, 2));
    this.notificationChannelProvider = DoubleCheck.provider(new SingletonProvider<>(this, 4));
    this.notificationChannelManagerProvider = DoubleCheck.provider(new SingletonProvider<>(this, 3));
    this.fcmTokenSyncWorkerProvider = DoubleCheck.provider(new SingletonProvider<>(this, 5));
    this.pushNotificationManagerProvider = DoubleCheck.provider(new SingletonProvider<>(this, 0));
    this.callMaskingServiceProvider = DoubleCheck.provider(new SingletonProvider<>(this, 7));
    this.callMaskingRepoProvider = DoubleCheck.provider(new SingletonProvider<>(this, 6));
    this.networkServiceProvider = DoubleCheck.provider(new SingletonProvider<>(this, 9));
    this.snippetHelperProvider = DoubleCheck.provider(new SingletonProvider<>(this, 8));
    this.appUpdateHelperProvider = DoubleCheck.provider(new SingletonProvider<>(this, 10));
    this.addressFormApiProvider = DoubleCheck.provider(new SingletonProvider<>(this, 11));
    this.locationKitProvider = DoubleCheck.provider(new SingletonProvider<>(this, 12));
    this.loginApiProvider = DoubleCheck.provider(new SingletonProvider<>(this, 14));
    this.loginRepoProvider = DoubleCheck.provider(new SingletonProvider<>(this, 13));
    this.qrScannerApiProvider = DoubleCheck.provider(new SingletonProvider<>(this, 15));
    this.resSelectorApiProvider = DoubleCheck.provider(new SingletonProvider<>(this, 16));
    this.reviewsApiProvider = DoubleCheck.provider(new SingletonProvider<>(this, 17));
    this.sideMenuServiceProvider = DoubleCheck.provider(new SingletonProvider<>(this, 19));
    this.sideMenuRepoProvider = DoubleCheck.provider(new SingletonProvider<>(this, 18));
    this.trConfigServiceProvider = DoubleCheck.provider(new SingletonProvider<>(this, 20));
    this.trHomeServiceProvider = DoubleCheck.provider(new SingletonProvider<>(this, 21));
    this.homeServiceProvider = DoubleCheck.provider(new SingletonProvider<>(this, 22));
  }

  @Override
  public final ApiCallOnTapClickHandler getSnippetHelper() {
    // Returns the same handler on every call; the first call builds it along with its UrlPostApi.
    return snippetHelperProvider.get();
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // The empty set contributes no value for this flag.
    return ImmutableSet.of();
  }

  @Override
  public final void inject(MxDiningApp param0) {
    // The first call triggers the whole notification chain of ids 0 to 5; the injected flag in
    // Hilt_MxDiningApp limits this to one call per app object.
    param0.notificationInitializer = pushNotificationManagerProvider.get();
  }

  @Override
  public final CallMaskingRepo getCallMaskingRepo() {
    // On the first call this builds id 6 and, through it, the cached id 7 service.
    return callMaskingRepoProvider.get();
  }

  @Override
  public final ServiceComponentBuilder retainedComponentBuilder() {
    // Returns a new builder per call, so each retained component built from it is separate while
    // sharing this singleton graph.
    return new ServiceComponentBuilder(singletonCImpl);
  }
}
