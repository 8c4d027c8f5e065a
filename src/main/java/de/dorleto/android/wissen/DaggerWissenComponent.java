/*
 * Wires the app's object graph with Dagger. Builder collects four modules, and the root component
 * turns them into Provider and MembersInjector objects. Each plus method opens a per-screen
 * subcomponent that adds its own providers on top of the root ones. Nothing is built during
 * wiring: objects appear only when a provider's get() runs, usually inside injectMembers during an
 * inject call. Providers wrapped in ScopedProvider cache their first result, so Gson,
 * OkHttpClient, the Bus, WissenData, the three REST services and the tracking chain are single
 * instances for the root and for every subcomponent it opens. Scoped providers inside a
 * subcomponent last only as long as that subcomponent object.
 */
package de.dorleto.android.wissen;

import android.app.Application;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.rx.scheduler.SchedulerTransformer;
import com.inkapplications.preferences.BooleanPreference;
import com.inkapplications.preferences.LongPreference;
import com.inkapplications.preferences.StringPreference;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.dorleto.android.wissen.alarm.TrainingAlarmBuilder;
import de.dorleto.android.wissen.alarm.TrainingAlarmBuilder_Factory;
import de.dorleto.android.wissen.api.ArService;
import de.dorleto.android.wissen.api.WissenService;
import de.dorleto.android.wissen.ar.WissenArManager;
import de.dorleto.android.wissen.ar.WissenArManager_Factory;
import de.dorleto.android.wissen.data.DataAokCenterLayer;
import de.dorleto.android.wissen.data.DataCourseLayer;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.data.db.WissenData_Factory;
import de.dorleto.android.wissen.db.DaoHelper;
import de.dorleto.android.wissen.media.AudioPlaybackService;
import de.dorleto.android.wissen.media.AudioPlaybackService_MembersInjector;
import de.dorleto.android.wissen.modules.DownloadModule;
import de.dorleto.android.wissen.modules.DownloadModule_ProvidePresenterFactory;
import de.dorleto.android.wissen.modules.DownloadModule_ProvideUpdateDataFactory;
import de.dorleto.android.wissen.modules.NetworkModule;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideAnalyticsRestAdapterFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideAnalyticsServerFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideAokServerFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideArRestAdapterFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideArServerFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideArServiceFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideClientFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideGsonFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideRestAdapterFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideServiceFactory;
import de.dorleto.android.wissen.modules.NetworkModule_ProvideTrackerServiceFactory;
import de.dorleto.android.wissen.modules.PersistenceModule;
import de.dorleto.android.wissen.modules.PersistenceModule_ProvideDbHelperFactory;
import de.dorleto.android.wissen.modules.PreferenceModule;
import de.dorleto.android.wissen.modules.PreferenceModule_ProvideDataProtectionPreferenceFactory;
import de.dorleto.android.wissen.modules.PreferenceModule_ProvideEditionLoadedPreferenceFactory;
import de.dorleto.android.wissen.modules.PreferenceModule_ProvideSharedPreferencesFactory;
import de.dorleto.android.wissen.panel.PanelComponent;
import de.dorleto.android.wissen.panel.PanelModule;
import de.dorleto.android.wissen.panel.PanelPresenter;
import de.dorleto.android.wissen.panel.PanelPresenter_Factory;
import de.dorleto.android.wissen.pedometer.StepCountManager;
import de.dorleto.android.wissen.pedometer.StepCountManager_Factory;
import de.dorleto.android.wissen.pedometer.StepService;
import de.dorleto.android.wissen.pedometer.StepService_MembersInjector;
import de.dorleto.android.wissen.pedometer.StepSession;
import de.dorleto.android.wissen.pedometer.StepSession_Factory;
import de.dorleto.android.wissen.ui.CoverDialogFragment;
import de.dorleto.android.wissen.ui.CoverDialogFragment_MembersInjector;
import de.dorleto.android.wissen.ui.PrivacyActivity;
import de.dorleto.android.wissen.ui.PrivacyActivity_MembersInjector;
import de.dorleto.android.wissen.ui.TestRealm;
import de.dorleto.android.wissen.ui.TestRealm_MembersInjector;
import de.dorleto.android.wissen.ui.WebActivity;
import de.dorleto.android.wissen.ui.WebActivity_MembersInjector;
import de.dorleto.android.wissen.ui.aokcenter.AokCenterComponent;
import de.dorleto.android.wissen.ui.aokcenter.AokCenterListFragment;
import de.dorleto.android.wissen.ui.aokcenter.AokCenterListFragment_MembersInjector;
import de.dorleto.android.wissen.ui.aokcenter.AokCenterModule;
import de.dorleto.android.wissen.ui.aokcenter.AokCenterModule_ProvideDataFactory;
import de.dorleto.android.wissen.ui.ar.ArActivity;
import de.dorleto.android.wissen.ui.ar.ArActivity_MembersInjector;
import de.dorleto.android.wissen.ui.ar.ArComponent;
import de.dorleto.android.wissen.ui.ar.ArModule;
import de.dorleto.android.wissen.ui.bmi.BmiActivity;
import de.dorleto.android.wissen.ui.bmi.BmiActivity_MembersInjector;
import de.dorleto.android.wissen.ui.bmi.BmiCalculateFragment;
import de.dorleto.android.wissen.ui.bmi.BmiCalculateFragment_MembersInjector;
import de.dorleto.android.wissen.ui.bmi.BmiComponent;
import de.dorleto.android.wissen.ui.bmi.BmiResultFragment;
import de.dorleto.android.wissen.ui.bmi.BmiResultFragment_MembersInjector;
import de.dorleto.android.wissen.ui.bmi.CalculateBmiPresenter;
import de.dorleto.android.wissen.ui.bmi.CalculateBmiPresenter_Factory;
import de.dorleto.android.wissen.ui.checklist.CheckListComponent;
import de.dorleto.android.wissen.ui.checklist.CheckListModule;
import de.dorleto.android.wissen.ui.checklist2.CheckList2Component;
import de.dorleto.android.wissen.ui.checklist2.CheckList2Module;
import de.dorleto.android.wissen.ui.checklist2.CheckListActivity;
import de.dorleto.android.wissen.ui.checklist2.CheckListActivity_MembersInjector;
import de.dorleto.android.wissen.ui.checklist2.CheckListPresenter;
import de.dorleto.android.wissen.ui.checklist2.CheckListPresenter_Factory;
import de.dorleto.android.wissen.ui.course.Course2ListFragment;
import de.dorleto.android.wissen.ui.course.Course2ListFragment_MembersInjector;
import de.dorleto.android.wissen.ui.course.CourseComponent;
import de.dorleto.android.wissen.ui.course.CourseListFragment;
import de.dorleto.android.wissen.ui.course.CourseListFragment_MembersInjector;
import de.dorleto.android.wissen.ui.course.CourseModule;
import de.dorleto.android.wissen.ui.course.CourseModule_ProvideDataFactory;
import de.dorleto.android.wissen.ui.edition.EditionActivityFragment;
import de.dorleto.android.wissen.ui.edition.EditionComponent;
import de.dorleto.android.wissen.ui.edition.EditionModule;
import de.dorleto.android.wissen.ui.edition.EditionModule_ProvidesSchedulerTransfomerFactory;
import de.dorleto.android.wissen.ui.edition.EditionPresenter;
import de.dorleto.android.wissen.ui.edition.EditionPresenter_Factory;
import de.dorleto.android.wissen.ui.main.MainComponent;
import de.dorleto.android.wissen.ui.main.MainFragment;
import de.dorleto.android.wissen.ui.main.MainFragment_MembersInjector;
import de.dorleto.android.wissen.ui.main.MainModule;
import de.dorleto.android.wissen.ui.main.MainModule_ProvideShowHelperPreferenceFactory;
import de.dorleto.android.wissen.ui.main.MainPresenter;
import de.dorleto.android.wissen.ui.main.MainPresenter_Factory;
import de.dorleto.android.wissen.ui.media.MusicPresenter;
import de.dorleto.android.wissen.ui.media.MusicPresenter_Factory;
import de.dorleto.android.wissen.ui.motion.BaseTrainingActivity;
import de.dorleto.android.wissen.ui.motion.BaseTrainingActivity_MembersInjector;
import de.dorleto.android.wissen.ui.motion.MotionDetailActivity;
import de.dorleto.android.wissen.ui.motion.MotionDetailActivity_MembersInjector;
import de.dorleto.android.wissen.ui.motion.StretchActivity;
import de.dorleto.android.wissen.ui.motion.StretchActivity_MembersInjector;
import de.dorleto.android.wissen.ui.pdf.PdfActivity;
import de.dorleto.android.wissen.ui.pdf.PdfActivity_MembersInjector;
import de.dorleto.android.wissen.ui.pdf.PdfComponent;
import de.dorleto.android.wissen.ui.pdf.PdfModule;
import de.dorleto.android.wissen.ui.pedometer.ChartsActivity;
import de.dorleto.android.wissen.ui.pedometer.ChartsActivity_MembersInjector;
import de.dorleto.android.wissen.ui.pedometer.HistoryActivity;
import de.dorleto.android.wissen.ui.pedometer.HistoryActivity_MembersInjector;
import de.dorleto.android.wissen.ui.pedometer.PedometerActivity;
import de.dorleto.android.wissen.ui.pedometer.PedometerActivity_MembersInjector;
import de.dorleto.android.wissen.ui.pedometer.PedometerComponent;
import de.dorleto.android.wissen.ui.pedometer.PedometerFragment;
import de.dorleto.android.wissen.ui.pedometer.PedometerFragment_MembersInjector;
import de.dorleto.android.wissen.ui.pedometer.PedometerModule;
import de.dorleto.android.wissen.ui.pedometer.PedometerModule_ProvidePowerManagerFactory;
import de.dorleto.android.wissen.ui.pedometer.PedometerModule_ProvideSensitivityPreferenceFactory;
import de.dorleto.android.wissen.ui.pedometer.PedometerModule_ProvideSensorManagerFactory;
import de.dorleto.android.wissen.ui.pedometer.PedometerModule_ProvideStepLengthPreferenceFactory;
import de.dorleto.android.wissen.ui.playlist.PlayListComponent;
import de.dorleto.android.wissen.ui.playlist.PlayListModule;
import de.dorleto.android.wissen.ui.playlist.PlayListPresenter;
import de.dorleto.android.wissen.ui.playlist.PlayListPresenter_Factory;
import de.dorleto.android.wissen.ui.recipe.BaseDetailActivity;
import de.dorleto.android.wissen.ui.recipe.BaseDetailActivity_MembersInjector;
import de.dorleto.android.wissen.ui.recipe.BaseRecipeActivity;
import de.dorleto.android.wissen.ui.recipe.BaseRecipeActivity_MembersInjector;
import de.dorleto.android.wissen.ui.recipe.ContentComponent;
import de.dorleto.android.wissen.ui.recipe.ContentModule;
import de.dorleto.android.wissen.ui.recipe.ContentModule_ProvideEditionLoadedPreferenceFactory;
import de.dorleto.android.wissen.ui.recipe.RecipeCategoryActivity;
import de.dorleto.android.wissen.ui.recipe.RecipeCategoryActivity_MembersInjector;
import de.dorleto.android.wissen.ui.season.MonthFragment;
import de.dorleto.android.wissen.ui.season.MonthFragment_MembersInjector;
import de.dorleto.android.wissen.ui.season.SeasonActivity;
import de.dorleto.android.wissen.ui.season.SeasonActivity_MembersInjector;
import de.dorleto.android.wissen.ui.season.SeasonComponent;
import de.dorleto.android.wissen.ui.season.SeasonModule;
import de.dorleto.android.wissen.ui.season.SeasonPresenter;
import de.dorleto.android.wissen.ui.season.SeasonPresenter_Factory;
import de.dorleto.android.wissen.ui.slider.SliderComponent;
import de.dorleto.android.wissen.ui.slider.SliderFullActivity;
import de.dorleto.android.wissen.ui.slider.SliderFullActivity_MembersInjector;
import de.dorleto.android.wissen.ui.slider.SliderModule;
import de.dorleto.android.wissen.ui.test.TestComponent;
import de.dorleto.android.wissen.ui.test.TestDrinkActivity;
import de.dorleto.android.wissen.ui.test.TestDrinkActivity_MembersInjector;
import de.dorleto.android.wissen.ui.test.TestInternetAddictionActivity;
import de.dorleto.android.wissen.ui.test.TestInternetAddictionActivity_MembersInjector;
import de.dorleto.android.wissen.ui.test.TestModule;
import de.dorleto.android.wissen.ui.test.TestPresenter;
import de.dorleto.android.wissen.ui.test.TestPresenter_Factory;
import de.dorleto.android.wissen.ui.test.TestRelaxationActivity;
import de.dorleto.android.wissen.ui.test.TestRelaxationActivity_MembersInjector;
import de.dorleto.android.wissen.viewholder.PlayListViewHolder;
import de.dorleto.android.wissen.viewholder.PlayListViewHolder_MembersInjector;
import de.rentevex.libs.ar.api.TrackerService;
import de.rentevex.libs.ar.data.UpdaterData;
import de.rentevex.libs.ar.downloader.DownloadManager;
import de.rentevex.libs.ar.downloader.DownloadManager_Factory;
import de.rentevex.libs.ar.downloader.DownloadPresenter;
import de.rentevex.libs.ar.io.CoverFetcher;
import de.rentevex.libs.ar.io.CoverFetcher_Factory;
import de.rentevex.libs.ar.io.EditionCoverXml;
import de.rentevex.libs.ar.io.EditionCoverXml_Factory;
import de.rentevex.libs.ar.tracking.ArStatistic;
import de.rentevex.libs.ar.tracking.Tracker;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;

/**
 * Root component for WissenComponent. It holds one provider per root binding and one injector per
 * root inject method, all assigned once in initialize and never reassigned afterwards.
 */
public final class DaggerWissenComponent implements WissenComponent {
  /**
   * Unscoped, so each get() calls AppModule again. Most bindings that need a Context, such as
   * preferences, the database helper and system services, start from this provider.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Scoped Bus. Every consumer in the root and in all subcomponents receives this one instance, so
   * posts and subscriptions meet on the same object.
   */
  private Provider<Bus> provideBusProvider;

  /**
   * Unscoped, but its only consumer is the scoped wissenDataProvider, so in practice one DaoHelper
   * is made, on WissenData's first get().
   */
  private Provider<DaoHelper> provideDbHelperProvider;

  /**
   * Unscoped. Each preference provider asks PreferenceModule for SharedPreferences again rather
   * than reusing a cached object.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Read by both App and PrivacyActivity injection. Because it is unscoped, each injection gets
   * the result of a fresh module call.
   */
  private Provider<BooleanPreference> provideDataProtectionPreferenceProvider;

  /**
   * Unscoped ExternalStorageHelper, the most widely read binding in this class: web, playlist, AR,
   * content, season, test, checklist and PDF wiring all take it.
   */
  private Provider<ExternalStorageHelper> provideStorageArLifeManagerProvider;

  /**
   * Scoped end of the analytics chain: endpoint, adapter, TrackerService, Tracker, then this
   * ArStatistic.
   */
  private Provider<ArStatistic> provideArTrackingManagerProvider;

  /**
   * The three Endpoint providers are unscoped; each is read only by the adapter factory for its
   * own server.
   */
  private Provider<Endpoint> provideArServerProvider;

  private Provider<Endpoint> provideAokServerProvider;

  /**
   * Scoped Gson, shared by all three REST adapters and by many screens that parse JSON through it.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Scoped OkHttpClient handed to all three REST adapters, so they share one client object.
   */
  private Provider<OkHttpClient> provideClientProvider;

  /**
   * Unscoped adapters. Their only consumers are the scoped services, so each adapter is built
   * once, when its service is first requested.
   */
  private Provider<RestAdapter> provideArRestAdapterProvider;

  /**
   * Scoped service objects. Once built, every consumer in every subcomponent reuses the same
   * instance.
   */
  private Provider<ArService> provideArServiceProvider;

  private Provider<Endpoint> provideAnalyticsServerProvider;

  private Provider<RestAdapter> provideAnalyticsRestAdapterProvider;

  private Provider<TrackerService> provideTrackerServiceProvider;

  private Provider<Tracker> provideArTrackerProvider;

  private Provider<RestAdapter> provideRestAdapterProvider;

  private Provider<WissenService> provideServiceProvider;

  /**
   * StringPreference read by the AR, download, main and panel wiring. ContentComponentImpl
   * declares a LongPreference field of the same name that hides this one inside that class.
   */
  private Provider<StringPreference> provideEditionLoadedPreferenceProvider;

  /**
   * Scoped WissenData, the one data-store object shared across the whole graph: pedometer,
   * recipes, tests, checklists, BMI, downloads and TestRealm all get this instance.
   */
  private Provider<WissenData> wissenDataProvider;

  /**
   * Injectors for the six root inject methods, built in initialize and read only by those methods.
   */
  private MembersInjector<App> appMembersInjector;

  private MembersInjector<WebActivity> webActivityMembersInjector;

  private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

  private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

  private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

  private MembersInjector<TestRealm> testRealmMembersInjector;

  /**
   * Private, so Builder.build is the only way in. build guarantees that all four modules are
   * non-null before initialize reads them.
   */
  private DaggerWissenComponent(Builder builder) {
    // Checked only when the runtime has assertions enabled; build never passes null anyway.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point. Call appModule(...), optionally set nothing else, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. A factory's create call copies the provider
   * reference it receives at that moment, so a field must be assigned above any line that passes
   * it on. If the Gson assignment were moved below the analytics adapter, that factory would keep
   * null and fail on its first get(). No module method runs here; only the wiring is built.
   */
  private void initialize(final Builder builder) {

    // Built first because the tracking manager, preferences, DaoHelper and several subcomponent
    // bindings depend on it.
    this.provideApplicationProvider =
        AppModule_ProvideApplicationFactory.create(builder.appModule);

    // First link of the analytics chain. It must exist before the analytics adapter below captures
    // it.
    this.provideAnalyticsServerProvider =
        NetworkModule_ProvideAnalyticsServerFactory.create(builder.networkModule);

    // ScopedProvider calls the module on the first get() and returns that same Gson on every later
    // call, here and in every subcomponent.
    this.provideGsonProvider =
        ScopedProvider.create(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    // The single client that the analytics, AOK and AR adapters all receive.
    this.provideClientProvider =
        ScopedProvider.create(NetworkModule_ProvideClientFactory.create(builder.networkModule));

    // Combines the analytics endpoint with the shared Gson and client. All three must already be
    // assigned, which is why this line follows them.
    this.provideAnalyticsRestAdapterProvider =
        NetworkModule_ProvideAnalyticsRestAdapterFactory.create(
            builder.networkModule,
            provideAnalyticsServerProvider,
            provideGsonProvider,
            provideClientProvider);

    // TrackerService created from the analytics adapter, then cached for the life of this
    // component.
    this.provideTrackerServiceProvider =
        ScopedProvider.create(
            NetworkModule_ProvideTrackerServiceFactory.create(
                builder.networkModule, provideAnalyticsRestAdapterProvider));

    // Tracker from AppModule wrapping the single TrackerService. It is scoped, so all tracking
    // goes through one Tracker object.
    this.provideArTrackerProvider =
        ScopedProvider.create(
            AppModule_ProvideArTrackerFactory.create(builder.appModule, provideTrackerServiceProvider));

    // ArStatistic needs the Application and the Tracker. The first App injection triggers the
    // whole chain, from endpoint to this manager, inside one get().
    this.provideArTrackingManagerProvider =
        ScopedProvider.create(
            AppModule_ProvideArTrackingManagerFactory.create(
                builder.appModule, provideApplicationProvider, provideArTrackerProvider));

    // Derived from the Application. PreferenceModule is asked again on every get() because this
    // provider is unscoped.
    this.provideSharedPreferencesProvider =
        PreferenceModule_ProvideSharedPreferencesFactory.create(
            builder.preferenceModule, provideApplicationProvider);

    // Wraps SharedPreferences in a BooleanPreference. It is assigned before the App and
    // PrivacyActivity injectors that capture it.
    this.provideDataProtectionPreferenceProvider =
        PreferenceModule_ProvideDataProtectionPreferenceFactory.create(
            builder.preferenceModule, provideSharedPreferencesProvider);

    // The first argument is the supertype injector; noOp means nothing is injected for App's
    // superclasses. App itself then receives the tracking manager and the data-protection
    // preference, in that order.
    this.appMembersInjector =
        App_MembersInjector.create(
            MembersInjectors.noOp(),
            provideArTrackingManagerProvider,
            provideDataProtectionPreferenceProvider);

    // Reads only appModule. Its position after the App injector is allowed because App does not
    // depend on it.
    this.provideStorageArLifeManagerProvider =
        AppModule_ProvideStorageArLifeManagerFactory.create(builder.appModule);

    // WebActivity's only injected dependency is the storage helper.
    this.webActivityMembersInjector =
        WebActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideStorageArLifeManagerProvider);

    // Each PlayListViewHolder is a separate object, so inject must run once per holder. Every
    // holder gets the storage helper through the same provider.
    this.playListViewHolderMembersInjector =
        PlayListViewHolder_MembersInjector.create(
            MembersInjectors.noOp(), provideStorageArLifeManagerProvider);

    // The Bus factory reads only appModule, so this assignment only has to precede the audio,
    // pedometer, BMI and download wiring that captures it.
    this.provideBusProvider =
        ScopedProvider.create(AppModule_ProvideBusFactory.create(builder.appModule));

    // AudioPlaybackService is injected on its own, apart from any activity, and receives the
    // shared Bus.
    this.audioPlaybackServiceMembersInjector =
        AudioPlaybackService_MembersInjector.create(
            MembersInjectors.noOp(), provideBusProvider);

    // Same preference binding that App receives, so the privacy screen and App read one stored
    // flag through PreferenceModule.
    this.privacyActivityMembersInjector =
        PrivacyActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideDataProtectionPreferenceProvider);

    // DaoHelper comes from PersistenceModule with the Application as its Context. It must be
    // assigned before WissenData captures it.
    this.provideDbHelperProvider =
        PersistenceModule_ProvideDbHelperFactory.create(
            builder.persistenceModule, provideApplicationProvider);

    // WissenData is built by its constructor factory from the DaoHelper and cached. Every later
    // get() anywhere in the graph returns this object.
    this.wissenDataProvider =
        ScopedProvider.create(WissenData_Factory.create(provideDbHelperProvider));

    // TestRealm receives the shared Gson and WissenData.
    this.testRealmMembersInjector =
        TestRealm_MembersInjector.create(
            MembersInjectors.noOp(),
            provideGsonProvider,
            wissenDataProvider);

    // Endpoint for the AOK server, which feeds the main REST adapter below.
    this.provideAokServerProvider =
        NetworkModule_ProvideAokServerFactory.create(builder.networkModule);

    // Same shape as the analytics adapter, but pointed at the AOK endpoint. It reuses the same
    // Gson and client.
    this.provideRestAdapterProvider =
        NetworkModule_ProvideRestAdapterFactory.create(
            builder.networkModule, provideAokServerProvider, provideGsonProvider, provideClientProvider);

    // Scoped WissenService. The AOK-center and course data layers in their subcomponents are both
    // built on this single service.
    this.provideServiceProvider =
        ScopedProvider.create(
            NetworkModule_ProvideServiceFactory.create(
                builder.networkModule, provideRestAdapterProvider));

    // Built from SharedPreferences and unscoped, so every consumer gets the result of a fresh
    // module call.
    this.provideEditionLoadedPreferenceProvider =
        PreferenceModule_ProvideEditionLoadedPreferenceFactory.create(
            builder.preferenceModule, provideSharedPreferencesProvider);

    // Endpoint for the AR server.
    this.provideArServerProvider = NetworkModule_ProvideArServerFactory.create(builder.networkModule);

    // Third adapter on the shared Gson and client, this one for the AR endpoint.
    this.provideArRestAdapterProvider =
        NetworkModule_ProvideArRestAdapterFactory.create(
            builder.networkModule, provideArServerProvider, provideGsonProvider, provideClientProvider);

    // Scoped ArService, read by the edition and main presenters and by MainFragment.
    this.provideArServiceProvider =
        ScopedProvider.create(
            NetworkModule_ProvideArServiceFactory.create(
                builder.networkModule, provideArRestAdapterProvider));
  }

  /**
   * Each root inject method hands its target to the stored injector, which fills the target's
   * fields from the providers wired in initialize. The target's injected fields stay unset until
   * this call.
   */
  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  /**
   * The storage helper provider is unscoped, so each WebActivity receives the result of a fresh
   * AppModule call.
   */
  @Override
  public void inject(WebActivity webActivity) {
    webActivityMembersInjector.injectMembers(webActivity);
  }

  /**
   * Called per view holder; two holders injected in a row each trigger their own storage-helper
   * get().
   */
  @Override
  public void inject(PlayListViewHolder playListViewHolder) {
    playListViewHolderMembersInjector.injectMembers(playListViewHolder);
  }

  /**
   * Pulls the Bus through its ScopedProvider, so the service ends up with the same Bus every
   * screen uses.
   */
  @Override
  public void inject(AudioPlaybackService audioPlaybackService) {
    audioPlaybackServiceMembersInjector.injectMembers(audioPlaybackService);
  }

  /**
   * Fills the activity's data-protection preference field from the root binding.
   */
  @Override
  public void inject(PrivacyActivity privacyActivity) {
    privacyActivityMembersInjector.injectMembers(privacyActivity);
  }

  /**
   * Touches WissenData, which builds the DaoHelper on first use if nothing else has done so yet.
   */
  @Override
  public void inject(TestRealm testRealm) {
    testRealmMembersInjector.injectMembers(testRealm);
  }

  /**
   * Each plus call builds a fresh subcomponent. Scoped bindings inside it, such as the AOK-center
   * data layer, live only as long as the returned object, so calling plus twice gives two
   * independent layers.
   */
  @Override
  public AokCenterComponent plus(AokCenterModule aokCenterModule) {
    return new AokCenterComponentImpl(aokCenterModule);
  }

  /**
   * A new ArComponentImpl on every call, each with its own DownloadModule instance created inside
   * its constructor.
   */
  @Override
  public ArComponent plus(ArModule arModule) {
    return new ArComponentImpl(arModule);
  }

  /**
   * The EditionPresenter inside is scoped to the returned component. Keep that component to get
   * the same presenter back from presenter().
   */
  @Override
  public EditionComponent plus(EditionModule editionModule) {
    return new EditionComponentImpl(editionModule);
  }

  /**
   * Same rule for MainPresenter and the show-helper preference: one of each per MainComponent
   * object.
   */
  @Override
  public MainComponent plus(MainModule mainModule) {
    return new MainComponentImpl(mainModule);
  }

  /**
   * Two PedometerComponents give two StepSession and StepCountManager pairs. Code that must share
   * step state has to use one component.
   */
  @Override
  public PedometerComponent plus(PedometerModule pedometerModule) {
    return new PedometerComponentImpl(pedometerModule);
  }

  /**
   * The returned component covers recipe, detail, training, motion, stretch and recipe-category
   * screens.
   */
  @Override
  public ContentComponent plus(ContentModule contentModule) {
    return new ContentComponentImpl(contentModule);
  }

  /**
   * A fresh SeasonPresenter comes with each SeasonComponent returned here.
   */
  @Override
  public SeasonComponent plus(SeasonModule seasonModule) {
    return new SeasonComponentImpl(seasonModule);
  }

  /**
   * Slider subcomponent; its only screen binding is the storage helper for SliderFullActivity.
   */
  @Override
  public SliderComponent plus(SliderModule sliderModule) {
    return new SliderComponentImpl(sliderModule);
  }

  /**
   * Test subcomponent. Its presenter is scoped per returned object, and its three activities get
   * WissenData.
   */
  @Override
  public TestComponent plus(TestModule testModule) {
    return new TestComponentImpl(testModule);
  }

  /**
   * The course data layer is scoped to the returned component, so fragments injected from
   * different CourseComponents get different layers.
   */
  @Override
  public CourseComponent plus(CourseModule courseModule) {
    return new CourseComponentImpl(courseModule);
  }

  /**
   * PanelPresenter is cached inside the returned component.
   */
  @Override
  public PanelComponent plus(PanelModule panelModule) {
    return new PanelComponentImpl(panelModule);
  }

  /**
   * The playlist presenter is not cached, so the returned component builds a new one on every
   * presenter() call.
   */
  @Override
  public PlayListComponent plus(PlayListModule playListModule) {
    return new PlayListComponentImpl(playListModule);
  }

  /**
   * First checklist variant; its classes come from the checklist package.
   */
  @Override
  public CheckListComponent plus(CheckListModule checkListModule) {
    return new CheckListComponentImpl(checkListModule);
  }

  /**
   * The only plus without a module. BmiComponentImpl needs none, since its bindings come from
   * constructor factories and root providers.
   */
  @Override
  public BmiComponent plus() {
    return new BmiComponentImpl();
  }

  /**
   * Second checklist variant. It is a separate type from CheckListComponent and uses the
   * checklist2 classes.
   */
  @Override
  public CheckList2Component plus(CheckList2Module checkList2Module) {
    return new CheckList2ComponentImpl(checkList2Module);
  }

  /**
   * PDF subcomponent; PdfActivity receives only the storage helper.
   */
  @Override
  public PdfComponent plus(PdfModule pdfModule) {
    return new PdfComponentImpl(pdfModule);
  }

  /**
   * Inner class, so it reaches root providers through DaggerWissenComponent.this. It adds a scoped
   * DataAokCenterLayer over the root WissenService and injects it into AokCenterListFragment.
   */
  private final class AokCenterComponentImpl implements AokCenterComponent {
    private final AokCenterModule aokCenterModule;

    /**
     * Created in the constructor rather than supplied by the caller of plus.
     */
    private final LocationModule locationModule;

    /**
     * Scoped per subcomponent. Every AokCenterListFragment injected through one
     * AokCenterComponentImpl shares one data layer.
     */
    private Provider<DataAokCenterLayer> provideDataProvider;

    private MembersInjector<AokCenterListFragment> aokCenterListFragmentMembersInjector;

    /**
     * The six injectors from here down mirror the root ones and keep only references to root
     * providers, not objects of their own.
     */
    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    /**
     * A null module is rejected with NullPointerException, so a missing module fails at plus()
     * rather than on a later get().
     */
    private AokCenterComponentImpl(AokCenterModule aokCenterModule) {
      if (aokCenterModule == null) {
        throw new NullPointerException();
      }
      this.aokCenterModule = aokCenterModule;
      this.locationModule = new LocationModule();
      // Runs only after both module fields are set, since the factories in initialize read
      // aokCenterModule.
      initialize();
    }

    private void initialize() {

      // AokCenterModule turns the root WissenService into the data layer. Because the service
      // provider is scoped, this layer and the course layer use the same service object.
      this.provideDataProvider =
          ScopedProvider.create(
              AokCenterModule_ProvideDataFactory.create(
                  aokCenterModule, DaggerWissenComponent.this.provideServiceProvider));

      // The fragment's only injected dependency; it gets the cached layer above.
      this.aokCenterListFragmentMembersInjector =
          AokCenterListFragment_MembersInjector.create(
              MembersInjectors.noOp(), provideDataProvider);

      // Bound to the same root providers as the root's App injector, so an App injected from here
      // would get the same tracking manager instance.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Only inject method this subcomponent exposes; the fragment is filled from
     * provideDataProvider.
     */
    @Override
    public void inject(AokCenterListFragment aokCenterListFragment) {
      aokCenterListFragmentMembersInjector.injectMembers(aokCenterListFragment);
    }
  }

  /**
   * AR screen graph. It builds a WissenArManager for ArActivity, a DownloadManager for
   * CoverDialogFragment, and MusicPresenter objects on request. None of its own providers are
   * scoped, so each injection or createPresenter call builds fresh objects over the root
   * singletons.
   */
  private final class ArComponentImpl implements ArComponent {
    private final ArModule arModule;

    /**
     * Created in the constructor; callers of plus supply only ArModule.
     */
    private final DownloadModule downloadModule;

    /**
     * UpdaterData from DownloadModule over the shared WissenData. It is unscoped, so the AR
     * manager and the download manager each get the result of their own module call.
     */
    private Provider<UpdaterData> provideUpdateDataProvider;

    /**
     * EditionCoverXml built by its constructor factory from the storage helper.
     */
    private Provider<EditionCoverXml> editionCoverXmlProvider;

    /**
     * DownloadPresenter from DownloadModule; its eight inputs are listed where it is wired in
     * initialize.
     */
    private Provider<DownloadPresenter> providePresenterProvider;

    /**
     * DownloadManager combining the presenter above with update data.
     */
    private Provider<DownloadManager> downloadManagerProvider;

    /**
     * WissenArManager for ArActivity, built by its own constructor factory.
     */
    private Provider<WissenArManager> wissenArManagerProvider;

    private MembersInjector<ArActivity> arActivityMembersInjector;

    private MembersInjector<CoverDialogFragment> coverDialogFragmentMembersInjector;

    /**
     * Unscoped, so createPresenter constructs a new MusicPresenter on each call.
     */
    private Provider<MusicPresenter> musicPresenterProvider;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    private ArComponentImpl(ArModule arModule) {
      if (arModule == null) {
        throw new NullPointerException();
      }
      // Stored before initialize runs. arModule itself is not read by any factory in this class.
      this.arModule = arModule;
      this.downloadModule = new DownloadModule();
      initialize();
    }

    /**
     * Order follows the dependencies: update data before the AR manager and download manager,
     * cover XML before the download presenter, and that presenter before the download manager.
     */
    private void initialize() {

      // Update data comes first because both the AR manager and the download manager capture this
      // provider.
      this.provideUpdateDataProvider =
          DownloadModule_ProvideUpdateDataFactory.create(
              downloadModule, DaggerWissenComponent.this.wissenDataProvider);

      // WissenArManager takes Gson, the storage helper, the edition-loaded StringPreference and
      // update data. noOp means nothing is injected after its constructor runs.
      this.wissenArManagerProvider =
          WissenArManager_Factory.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
              DaggerWissenComponent.this.provideEditionLoadedPreferenceProvider,
              provideUpdateDataProvider);

      // ArActivity's only injected dependency. Since the manager provider is unscoped, each inject
      // call builds a new manager.
      this.arActivityMembersInjector =
          ArActivity_MembersInjector.create(
              MembersInjectors.noOp(), wissenArManagerProvider);

      // Must precede the download presenter, which captures this provider.
      this.editionCoverXmlProvider =
          EditionCoverXml_Factory.create(DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      // The download presenter draws on the storage helper, cover XML, WissenData, Gson, the
      // edition-loaded preference, the Application and the Bus. All of these are root bindings
      // except the cover XML.
      this.providePresenterProvider =
          DownloadModule_ProvidePresenterFactory.create(
              downloadModule,
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
              editionCoverXmlProvider,
              DaggerWissenComponent.this.wissenDataProvider,
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.provideEditionLoadedPreferenceProvider,
              DaggerWissenComponent.this.provideApplicationProvider,
              DaggerWissenComponent.this.provideBusProvider);

      // Combines the presenter with update data. Both are built anew on each get(), so every
      // DownloadManager has its own presenter.
      this.downloadManagerProvider =
          DownloadManager_Factory.create(providePresenterProvider, provideUpdateDataProvider);

      // CoverDialogFragment receives the storage helper, a fresh DownloadManager and the shared
      // Bus.
      this.coverDialogFragmentMembersInjector =
          CoverDialogFragment_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
              downloadManagerProvider,
              DaggerWissenComponent.this.provideBusProvider);

      // MusicPresenter is built from the Application and the Bus; nothing is injected into it
      // afterwards.
      this.musicPresenterProvider =
          MusicPresenter_Factory.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideApplicationProvider,
              DaggerWissenComponent.this.provideBusProvider);

      // Like the other subcomponents, this one repeats the root's six injectors against
      // DaggerWissenComponent.this, sharing the root's scoped tracking manager.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Triggers a new WissenArManager, which in turn makes a new UpdaterData through
     * DownloadModule.
     */
    @Override
    public void inject(ArActivity arActivity) {
      arActivityMembersInjector.injectMembers(arActivity);
    }

    /**
     * Each call builds a fresh DownloadManager, DownloadPresenter and EditionCoverXml for the
     * fragment.
     */
    @Override
    public void inject(CoverDialogFragment coverDialogFragment) {
      coverDialogFragmentMembersInjector.injectMembers(coverDialogFragment);
    }

    /**
     * No caching: callers that need one presenter across calls must keep the returned object.
     */
    @Override
    public MusicPresenter createPresenter() {
      return musicPresenterProvider.get();
    }
  }

  /**
   * Edition screen graph whose one lasting object is a scoped EditionPresenter. It wires a cover
   * fetcher and a download manager over the root's storage, data and AR-service bindings.
   */
  private final class EditionComponentImpl implements EditionComponent {
    private final EditionModule editionModule;

    private final DownloadModule downloadModule;

    /**
     * Scoped per component. The presenter receives it once, at its own first get().
     */
    private Provider<SchedulerTransformer> providesSchedulerTransfomerProvider;

    private Provider<UpdaterData> provideUpdateDataProvider;

    private Provider<EditionCoverXml> editionCoverXmlProvider;

    /**
     * CoverFetcher for the presenter; since the presenter is scoped, it receives one fetcher for
     * its lifetime.
     */
    private Provider<CoverFetcher> coverFetcherProvider;

    private Provider<DownloadPresenter> providePresenterProvider;

    private Provider<DownloadManager> downloadManagerProvider;

    /**
     * Scoped, so presenter() returns the same EditionPresenter for as long as this component
     * object lives.
     */
    private Provider<EditionPresenter> editionPresenterProvider;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    private EditionComponentImpl(EditionModule editionModule) {
      if (editionModule == null) {
        throw new NullPointerException();
      }
      this.editionModule = editionModule;
      this.downloadModule = new DownloadModule();
      initialize();
    }

    private void initialize() {

      // The only binding here that reads editionModule.
      this.providesSchedulerTransfomerProvider =
          ScopedProvider.create(
              EditionModule_ProvidesSchedulerTransfomerFactory.create(editionModule));

      // Several of the bindings below capture this provider, so it is assigned early.
      this.provideUpdateDataProvider =
          DownloadModule_ProvideUpdateDataFactory.create(
              downloadModule, DaggerWissenComponent.this.wissenDataProvider);

      this.editionCoverXmlProvider =
          EditionCoverXml_Factory.create(DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      // CoverFetcher reads Gson, the storage helper, update data and cover XML. Update data and
      // cover XML must be assigned above it.
      this.coverFetcherProvider =
          CoverFetcher_Factory.create(
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
              provideUpdateDataProvider,
              editionCoverXmlProvider);

      // Same eight-input wiring as the download presenter in ArComponentImpl, but a separate
      // provider object scoped to this component's lifetime.
      this.providePresenterProvider =
          DownloadModule_ProvidePresenterFactory.create(
              downloadModule,
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
              editionCoverXmlProvider,
              DaggerWissenComponent.this.wissenDataProvider,
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.provideEditionLoadedPreferenceProvider,
              DaggerWissenComponent.this.provideApplicationProvider,
              DaggerWissenComponent.this.provideBusProvider);

      // Built from the presenter and update data; the edition presenter captures this provider.
      this.downloadManagerProvider =
          DownloadManager_Factory.create(providePresenterProvider, provideUpdateDataProvider);

      // EditionPresenter takes the scheduler transformer, cover fetcher, download manager, root
      // ArService and update data. Because it is scoped, these five are resolved once, on the
      // first presenter() call. The fetcher and the download manager each call the update-data
      // provider again, so they receive separate results.
      this.editionPresenterProvider =
          ScopedProvider.create(
              EditionPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  providesSchedulerTransfomerProvider,
                  coverFetcherProvider,
                  downloadManagerProvider,
                  DaggerWissenComponent.this.provideArServiceProvider,
                  provideUpdateDataProvider));

      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * noOp injects nothing, so this call leaves the fragment unchanged. The component's only
     * object for that screen is the one presenter() returns.
     */
    @Override
    public void inject(EditionActivityFragment editionActivityFragment) {
      MembersInjectors.noOp()
          .injectMembers(editionActivityFragment);
    }

    /**
     * First call builds the whole presenter graph; later calls return the cached presenter.
     */
    @Override
    public EditionPresenter presenter() {
      return editionPresenterProvider.get();
    }
  }

  /**
   * Main screen graph. It injects MainFragment and caches a MainPresenter and a show-helper
   * preference per component.
   */
  private final class MainComponentImpl implements MainComponent {
    private final MainModule mainModule;

    /**
     * Created in the constructor; only MainModule comes from the caller.
     */
    private final DownloadModule downloadModule;

    private Provider<UpdaterData> provideUpdateDataProvider;

    private Provider<EditionCoverXml> editionCoverXmlProvider;

    private Provider<CoverFetcher> coverFetcherProvider;

    /**
     * Show-helper flag, scoped per MainComponent, so MainFragment instances injected from one
     * component share one preference object.
     */
    private Provider<BooleanPreference> provideShowHelperPreferenceProvider;

    private MembersInjector<MainFragment> mainFragmentMembersInjector;

    /**
     * Scoped MainPresenter, built from a cover fetcher and the root ArService.
     */
    private Provider<MainPresenter> mainPresenterProvider;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    private MainComponentImpl(MainModule mainModule) {
      if (mainModule == null) {
        throw new NullPointerException();
      }
      this.mainModule = mainModule;
      this.downloadModule = new DownloadModule();
      initialize();
    }

    /**
     * Update data and cover XML come before the cover fetcher, and the fetcher before both the
     * fragment injector and the presenter.
     */
    private void initialize() {

      this.provideUpdateDataProvider =
          DownloadModule_ProvideUpdateDataFactory.create(
              downloadModule, DaggerWissenComponent.this.wissenDataProvider);

      this.editionCoverXmlProvider =
          EditionCoverXml_Factory.create(DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.coverFetcherProvider =
          CoverFetcher_Factory.create(
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
              provideUpdateDataProvider,
              editionCoverXmlProvider);

      // The only binding reading mainModule; it wraps the root SharedPreferences.
      this.provideShowHelperPreferenceProvider =
          ScopedProvider.create(
              MainModule_ProvideShowHelperPreferenceFactory.create(
                  mainModule, DaggerWissenComponent.this.provideSharedPreferencesProvider));

      // MainFragment gets six bindings: cover fetcher, storage helper, edition-loaded preference,
      // show-helper preference, update data and ArService. Its cover fetcher is a fresh one per
      // injection, separate from the one inside the scoped presenter.
      this.mainFragmentMembersInjector =
          MainFragment_MembersInjector.create(
              MembersInjectors.noOp(),
              coverFetcherProvider,
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
              DaggerWissenComponent.this.provideEditionLoadedPreferenceProvider,
              provideShowHelperPreferenceProvider,
              provideUpdateDataProvider,
              DaggerWissenComponent.this.provideArServiceProvider);

      // The presenter's cover fetcher is fixed at its first get(); fragments injected later still
      // get their own fetchers.
      this.mainPresenterProvider =
          ScopedProvider.create(
              MainPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  coverFetcherProvider,
                  DaggerWissenComponent.this.provideArServiceProvider));

      // Repeats the root App wiring, reading the root's scoped ArStatistic provider.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Fills the fragment's six fields; the show-helper preference is created on the first
     * injection only.
     */
    @Override
    public void inject(MainFragment mainFragment) {
      mainFragmentMembersInjector.injectMembers(mainFragment);
    }

    /**
     * Returns the presenter cached in this component; a new MainComponent yields a different one.
     */
    @Override
    public MainPresenter presenter() {
      return mainPresenterProvider.get();
    }
  }

  /**
   * Pedometer graph. Within one component, a StepService and a StepCountManager share a
   * StepSession, and the screens read the shared WissenData and Bus.
   */
  private final class PedometerComponentImpl implements PedometerComponent {
    private final PedometerModule pedometerModule;

    private MembersInjector<PedometerFragment> pedometerFragmentMembersInjector;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    /**
     * PowerManager from PedometerModule via the Application; unscoped.
     */
    private Provider<PowerManager> providePowerManagerProvider;

    /**
     * Scoped StepSession, the state shared by StepService and StepCountManager within one
     * component.
     */
    private Provider<StepSession> stepSessionProvider;

    /**
     * SensorManager from PedometerModule; unscoped, and read only by the scoped StepCountManager.
     */
    private Provider<SensorManager> provideSensorManagerProvider;

    /**
     * Step-length preference, scoped here and read by both the count manager and HistoryActivity.
     */
    private Provider<StringPreference> provideStepLengthPreferenceProvider;

    /**
     * Sensitivity preference, scoped here and read only by the count manager.
     */
    private Provider<StringPreference> provideSensitivityPreferenceProvider;

    /**
     * Scoped StepCountManager. It receives the same StepSession that StepService does.
     */
    private Provider<StepCountManager> stepCountManagerProvider;

    private MembersInjector<StepService> stepServiceMembersInjector;

    private MembersInjector<PedometerActivity> pedometerActivityMembersInjector;

    private MembersInjector<ChartsActivity> chartsActivityMembersInjector;

    private MembersInjector<HistoryActivity> historyActivityMembersInjector;

    /**
     * Null module check; the PedometerModule provider factories below would otherwise capture
     * null.
     */
    private PedometerComponentImpl(PedometerModule pedometerModule) {
      if (pedometerModule == null) {
        throw new NullPointerException();
      }
      this.pedometerModule = pedometerModule;
      initialize();
    }

    private void initialize() {

      // The fragment needs only the Bus and WissenData, both root singletons.
      this.pedometerFragmentMembersInjector =
          PedometerFragment_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideBusProvider,
              DaggerWissenComponent.this.wissenDataProvider);

      // Asks PedometerModule for the PowerManager using the Application as Context.
      this.providePowerManagerProvider =
          PedometerModule_ProvidePowerManagerFactory.create(
              pedometerModule, DaggerWissenComponent.this.provideApplicationProvider);

      // StepSession_Factory takes no inputs, so the session comes from its constructor alone, once
      // per component.
      this.stepSessionProvider = ScopedProvider.create(StepSession_Factory.create());

      // Must precede the count manager, which captures it.
      this.provideSensorManagerProvider =
          PedometerModule_ProvideSensorManagerFactory.create(
              pedometerModule, DaggerWissenComponent.this.provideApplicationProvider);

      // Scoped so the count manager and HistoryActivity hold the same preference object.
      this.provideStepLengthPreferenceProvider =
          ScopedProvider.create(
              PedometerModule_ProvideStepLengthPreferenceFactory.create(
                  pedometerModule, DaggerWissenComponent.this.provideSharedPreferencesProvider));

      this.provideSensitivityPreferenceProvider =
          ScopedProvider.create(
              PedometerModule_ProvideSensitivityPreferenceFactory.create(
                  pedometerModule, DaggerWissenComponent.this.provideSharedPreferencesProvider));

      // Seven inputs. The session, the step-length and sensitivity preferences, the Bus and
      // WissenData are all cached, so the manager built at first request holds single instances of
      // each.
      this.stepCountManagerProvider =
          ScopedProvider.create(
              StepCountManager_Factory.create(
                  provideSensorManagerProvider,
                  stepSessionProvider,
                  DaggerWissenComponent.this.provideBusProvider,
                  provideStepLengthPreferenceProvider,
                  provideSensitivityPreferenceProvider,
                  DaggerWissenComponent.this.provideApplicationProvider,
                  DaggerWissenComponent.this.wissenDataProvider));

      // StepService gets PowerManager, session, count manager and Bus. Injecting two services from
      // one component gives them the same session and manager; a second PedometerComponent yields
      // new ones.
      this.stepServiceMembersInjector =
          StepService_MembersInjector.create(
              MembersInjectors.noOp(),
              providePowerManagerProvider,
              stepSessionProvider,
              stepCountManagerProvider,
              DaggerWissenComponent.this.provideBusProvider);

      // PedometerActivity and ChartsActivity each receive only WissenData.
      this.pedometerActivityMembersInjector =
          PedometerActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider);

      this.chartsActivityMembersInjector =
          ChartsActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider);

      // HistoryActivity pairs WissenData with the step-length preference that the count manager
      // also reads.
      this.historyActivityMembersInjector =
          HistoryActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider,
              provideStepLengthPreferenceProvider);

      // Repeated root injectors; the pedometer classes above do not depend on them.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Fills the fragment's Bus and WissenData fields.
     */
    @Override
    public void inject(PedometerFragment pedometerFragment) {
      pedometerFragmentMembersInjector.injectMembers(pedometerFragment);
    }

    /**
     * Building the count manager on first call also builds its SensorManager and both preferences.
     */
    @Override
    public void inject(StepService stepService) {
      stepServiceMembersInjector.injectMembers(stepService);
    }

    @Override
    public void inject(PedometerActivity pedometerActivity) {
      pedometerActivityMembersInjector.injectMembers(pedometerActivity);
    }

    @Override
    public void inject(ChartsActivity chartsActivity) {
      chartsActivityMembersInjector.injectMembers(chartsActivity);
    }

    @Override
    public void inject(HistoryActivity historyActivity) {
      historyActivityMembersInjector.injectMembers(historyActivity);
    }
  }

  /**
   * Content graph for recipe, detail, training, motion, stretch and category screens. It adds a
   * LongPreference and a TrainingAlarmBuilder; everything else comes from the root.
   */
  private final class ContentComponentImpl implements ContentComponent {
    private final ContentModule contentModule;

    private MembersInjector<BaseRecipeActivity> baseRecipeActivityMembersInjector;

    private MembersInjector<BaseDetailActivity> baseDetailActivityMembersInjector;

    /**
     * Named like the root's provideEditionLoadedPreferenceProvider but a LongPreference from
     * ContentModule. Inside this class the plain name means this field; the root's
     * StringPreference needs DaggerWissenComponent.this.
     */
    private Provider<LongPreference> provideEditionLoadedPreferenceProvider;

    /**
     * Unscoped, so each training-activity injection builds a new TrainingAlarmBuilder from the
     * Application.
     */
    private Provider<TrainingAlarmBuilder> trainingAlarmBuilderProvider;

    private MembersInjector<BaseTrainingActivity> baseTrainingActivityMembersInjector;

    private MembersInjector<MotionDetailActivity> motionDetailActivityMembersInjector;

    private MembersInjector<StretchActivity> stretchActivityMembersInjector;

    private MembersInjector<RecipeCategoryActivity> recipeCategoryActivityMembersInjector;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    /**
     * contentModule is the only module here, and it is read solely by the LongPreference factory.
     */
    private ContentComponentImpl(ContentModule contentModule) {
      if (contentModule == null) {
        throw new NullPointerException();
      }
      this.contentModule = contentModule;
      initialize();
    }

    private void initialize() {

      // BaseRecipeActivity gets WissenData only.
      this.baseRecipeActivityMembersInjector =
          BaseRecipeActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider);

      // BaseDetailActivity gets WissenData and the storage helper.
      this.baseDetailActivityMembersInjector =
          BaseDetailActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider,
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      // Scoped per component and created on the first training-activity injection.
      this.provideEditionLoadedPreferenceProvider =
          ScopedProvider.create(
              ContentModule_ProvideEditionLoadedPreferenceFactory.create(
                  contentModule, DaggerWissenComponent.this.provideSharedPreferencesProvider));

      // Constructor factory fed only by the Application.
      this.trainingAlarmBuilderProvider =
          TrainingAlarmBuilder_Factory.create(DaggerWissenComponent.this.provideApplicationProvider);

      // BaseTrainingActivity receives the storage helper, WissenData, Gson, this class's
      // LongPreference (not the root's StringPreference) and a fresh TrainingAlarmBuilder.
      this.baseTrainingActivityMembersInjector =
          BaseTrainingActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
              DaggerWissenComponent.this.wissenDataProvider,
              DaggerWissenComponent.this.provideGsonProvider,
              provideEditionLoadedPreferenceProvider,
              trainingAlarmBuilderProvider);

      // MotionDetailActivity needs only the storage helper.
      this.motionDetailActivityMembersInjector =
          MotionDetailActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      // StretchActivity gets the storage helper and WissenData.
      this.stretchActivityMembersInjector =
          StretchActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
              DaggerWissenComponent.this.wissenDataProvider);

      // RecipeCategoryActivity gets WissenData only.
      this.recipeCategoryActivityMembersInjector =
          RecipeCategoryActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider);

      // These root mirrors are wired after the content injectors; none of the content injectors
      // capture them, so the order between the two groups is free.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    @Override
    public void inject(BaseRecipeActivity baseRecipeActivity) {
      baseRecipeActivityMembersInjector.injectMembers(baseRecipeActivity);
    }

    @Override
    public void inject(BaseDetailActivity baseDetailActivity) {
      baseDetailActivityMembersInjector.injectMembers(baseDetailActivity);
    }

    /**
     * Each call resolves a new alarm builder, while the LongPreference stays the cached one.
     */
    @Override
    public void inject(BaseTrainingActivity baseTrainingActivity) {
      baseTrainingActivityMembersInjector.injectMembers(baseTrainingActivity);
    }

    @Override
    public void inject(MotionDetailActivity motionDetailActivity) {
      motionDetailActivityMembersInjector.injectMembers(motionDetailActivity);
    }

    @Override
    public void inject(StretchActivity stretchActivity) {
      stretchActivityMembersInjector.injectMembers(stretchActivity);
    }

    @Override
    public void inject(RecipeCategoryActivity recipeCategoryActivity) {
      recipeCategoryActivityMembersInjector.injectMembers(recipeCategoryActivity);
    }
  }

  /**
   * Season graph: a scoped SeasonPresenter plus injectors for MonthFragment and SeasonActivity.
   */
  private final class SeasonComponentImpl implements SeasonComponent {
    private final SeasonModule seasonModule;

    /**
     * Created in the constructor alongside the caller's SeasonModule.
     */
    private final DownloadModule downloadModule;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    /**
     * Scoped, so presenter() gives one SeasonPresenter per SeasonComponent.
     */
    private Provider<SeasonPresenter> seasonPresenterProvider;

    private MembersInjector<MonthFragment> monthFragmentMembersInjector;

    private MembersInjector<SeasonActivity> seasonActivityMembersInjector;

    /**
     * Rejects a null SeasonModule at plus() time.
     */
    private SeasonComponentImpl(SeasonModule seasonModule) {
      if (seasonModule == null) {
        throw new NullPointerException();
      }
      this.seasonModule = seasonModule;
      this.downloadModule = new DownloadModule();
      initialize();
    }

    private void initialize() {

      // SeasonPresenter is built from Gson and the storage helper only.
      this.seasonPresenterProvider =
          ScopedProvider.create(
              SeasonPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  DaggerWissenComponent.this.provideGsonProvider,
                  DaggerWissenComponent.this.provideStorageArLifeManagerProvider));

      // MonthFragment receives the storage helper.
      this.monthFragmentMembersInjector =
          MonthFragment_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      // SeasonActivity receives WissenData and the storage helper.
      this.seasonActivityMembersInjector =
          SeasonActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider,
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      // Mirrors the root App injector; it shares the root's data-protection preference binding.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Lazily builds the presenter on first call and reuses it afterwards.
     */
    @Override
    public SeasonPresenter presenter() {
      return seasonPresenterProvider.get();
    }

    @Override
    public void inject(MonthFragment monthFragment) {
      monthFragmentMembersInjector.injectMembers(monthFragment);
    }

    @Override
    public void inject(SeasonActivity seasonActivity) {
      seasonActivityMembersInjector.injectMembers(seasonActivity);
    }
  }

  /**
   * Slider graph with a single screen injector.
   */
  private final class SliderComponentImpl implements SliderComponent {
    private final SliderModule sliderModule;

    private MembersInjector<SliderFullActivity> sliderFullActivityMembersInjector;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    /**
     * Null check on SliderModule, which is only stored.
     */
    private SliderComponentImpl(SliderModule sliderModule) {
      if (sliderModule == null) {
        throw new NullPointerException();
      }
      this.sliderModule = sliderModule;
      initialize();
    }

    private void initialize() {

      // SliderFullActivity's one dependency is the storage helper.
      this.sliderFullActivityMembersInjector =
          SliderFullActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      // Root mirrors, as in the other subcomponents, wired against the parent's providers.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Each call pulls a fresh storage helper through the unscoped root provider.
     */
    @Override
    public void inject(SliderFullActivity sliderFullActivity) {
      sliderFullActivityMembersInjector.injectMembers(sliderFullActivity);
    }
  }

  /**
   * Test graph: a scoped TestPresenter and three activity injectors that all read WissenData.
   */
  private final class TestComponentImpl implements TestComponent {
    private final TestModule testModule;

    /**
     * Scoped, so presenter() returns one TestPresenter per TestComponent.
     */
    private Provider<TestPresenter> testPresenterProvider;

    private MembersInjector<TestInternetAddictionActivity>
        testInternetAddictionActivityMembersInjector;

    private MembersInjector<TestRelaxationActivity> testRelaxationActivityMembersInjector;

    private MembersInjector<TestDrinkActivity> testDrinkActivityMembersInjector;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    /**
     * Stores the module after the null check; none of the factories here read testModule.
     */
    private TestComponentImpl(TestModule testModule) {
      if (testModule == null) {
        throw new NullPointerException();
      }
      this.testModule = testModule;
      initialize();
    }

    private void initialize() {

      // TestPresenter from the storage helper and Gson, in that argument order.
      this.testPresenterProvider =
          ScopedProvider.create(
              TestPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
                  DaggerWissenComponent.this.provideGsonProvider));

      // All three test activities receive only WissenData, the same root instance.
      this.testInternetAddictionActivityMembersInjector =
          TestInternetAddictionActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider);

      this.testRelaxationActivityMembersInjector =
          TestRelaxationActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider);

      this.testDrinkActivityMembersInjector =
          TestDrinkActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider);

      // Root mirrors; TestRealm here gets the same Gson and WissenData as at the root.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * First call builds the presenter; later calls return it unchanged.
     */
    @Override
    public TestPresenter presenter() {
      return testPresenterProvider.get();
    }

    @Override
    public void inject(TestInternetAddictionActivity testInternetAddictionActivity) {
      testInternetAddictionActivityMembersInjector.injectMembers(testInternetAddictionActivity);
    }

    @Override
    public void inject(TestRelaxationActivity testRelaxationActivity) {
      testRelaxationActivityMembersInjector.injectMembers(testRelaxationActivity);
    }

    @Override
    public void inject(TestDrinkActivity testDrinkActivity) {
      testDrinkActivityMembersInjector.injectMembers(testDrinkActivity);
    }
  }

  /**
   * Course graph. A scoped DataCourseLayer over the root WissenService feeds two list fragments.
   */
  private final class CourseComponentImpl implements CourseComponent {
    private final CourseModule courseModule;

    /**
     * Constructed here, like in AokCenterComponentImpl, not passed in by the caller.
     */
    private final LocationModule locationModule;

    /**
     * Scoped per component, so both fragment types injected from one component share one layer.
     */
    private Provider<DataCourseLayer> provideDataProvider;

    private MembersInjector<CourseListFragment> courseListFragmentMembersInjector;

    private MembersInjector<Course2ListFragment> course2ListFragmentMembersInjector;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    /**
     * Fails fast on a null CourseModule, which the data-layer factory reads.
     */
    private CourseComponentImpl(CourseModule courseModule) {
      if (courseModule == null) {
        throw new NullPointerException();
      }
      this.courseModule = courseModule;
      this.locationModule = new LocationModule();
      initialize();
    }

    private void initialize() {

      // CourseModule builds the layer from the scoped WissenService, the same service the
      // AOK-center layer uses.
      this.provideDataProvider =
          ScopedProvider.create(
              CourseModule_ProvideDataFactory.create(
                  courseModule, DaggerWissenComponent.this.provideServiceProvider));

      // CourseListFragment and Course2ListFragment receive the same cached layer from this
      // component.
      this.courseListFragmentMembersInjector =
          CourseListFragment_MembersInjector.create(
              MembersInjectors.noOp(), provideDataProvider);

      this.course2ListFragmentMembersInjector =
          Course2ListFragment_MembersInjector.create(
              MembersInjectors.noOp(), provideDataProvider);

      // Root mirrors against the parent's providers.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Filling either fragment first creates the data layer; the other fragment then reuses it.
     */
    @Override
    public void inject(CourseListFragment courseListFragment) {
      courseListFragmentMembersInjector.injectMembers(courseListFragment);
    }

    @Override
    public void inject(Course2ListFragment course2ListFragment) {
      course2ListFragmentMembersInjector.injectMembers(course2ListFragment);
    }
  }

  /**
   * Panel graph whose only product is a scoped PanelPresenter.
   */
  private final class PanelComponentImpl implements PanelComponent {
    private final PanelModule panelModule;

    /**
     * Created in the constructor; DownloadModule supplies the update data below.
     */
    private final DownloadModule downloadModule;

    /**
     * Unscoped, but read only by the scoped presenter, so it is resolved once per component.
     */
    private Provider<UpdaterData> provideUpdateDataProvider;

    private Provider<PanelPresenter> panelPresenterProvider;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    private PanelComponentImpl(PanelModule panelModule) {
      if (panelModule == null) {
        throw new NullPointerException();
      }
      this.panelModule = panelModule;
      this.downloadModule = new DownloadModule();
      initialize();
    }

    private void initialize() {

      this.provideUpdateDataProvider =
          DownloadModule_ProvideUpdateDataFactory.create(
              downloadModule, DaggerWissenComponent.this.wissenDataProvider);

      // PanelPresenter from the root's edition-loaded StringPreference and update data; scoped.
      this.panelPresenterProvider =
          ScopedProvider.create(
              PanelPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  DaggerWissenComponent.this.provideEditionLoadedPreferenceProvider,
                  provideUpdateDataProvider));

      // Root mirrors; they read nothing from panelModule or downloadModule.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Returns the cached presenter for this component.
     */
    @Override
    public PanelPresenter presenter() {
      return panelPresenterProvider.get();
    }
  }

  /**
   * Playlist graph exposing a presenter that is rebuilt on each request.
   */
  private final class PlayListComponentImpl implements PlayListComponent {
    private final PlayListModule playListModule;

    private final DownloadModule downloadModule;

    /**
     * Not scoped, unlike most presenter bindings in this class, so every presenter() call
     * constructs a new PlayListPresenter.
     */
    private Provider<PlayListPresenter> playListPresenterProvider;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    private PlayListComponentImpl(PlayListModule playListModule) {
      if (playListModule == null) {
        throw new NullPointerException();
      }
      this.playListModule = playListModule;
      this.downloadModule = new DownloadModule();
      initialize();
    }

    private void initialize() {

      // The presenter takes the storage helper, Gson and WissenData, all root singletons or
      // root-provided.
      this.playListPresenterProvider =
          PlayListPresenter_Factory.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider,
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);

      // Root mirrors; PlayListViewHolder injection here uses the same storage-helper provider as
      // the root.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Callers must hold on to the result to keep one presenter; a second call returns a different
     * one.
     */
    @Override
    public PlayListPresenter presenter() {
      return playListPresenterProvider.get();
    }
  }

  /**
   * First checklist graph. Its classes are written fully qualified because the imports already
   * bind the simple names CheckListActivity and CheckListPresenter to the checklist2 package.
   */
  private final class CheckListComponentImpl implements CheckListComponent {
    private final CheckListModule checkListModule;

    /**
     * Injector for the checklist package's activity, not the checklist2 one of the same simple
     * name.
     */
    private MembersInjector<de.dorleto.android.wissen.ui.checklist.CheckListActivity>
        checkListActivityMembersInjector;

    /**
     * Scoped presenter of the checklist package.
     */
    private Provider<de.dorleto.android.wissen.ui.checklist.CheckListPresenter>
        checkListPresenterProvider;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    private CheckListComponentImpl(CheckListModule checkListModule) {
      if (checkListModule == null) {
        throw new NullPointerException();
      }
      this.checkListModule = checkListModule;
      initialize();
    }

    private void initialize() {

      // The checklist activity receives only WissenData.
      this.checkListActivityMembersInjector =
          de.dorleto.android.wissen.ui.checklist.CheckListActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider);

      // The presenter is built from Gson and the storage helper and then cached.
      this.checkListPresenterProvider =
          ScopedProvider.create(
              de.dorleto.android.wissen.ui.checklist.CheckListPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  DaggerWissenComponent.this.provideGsonProvider,
                  DaggerWissenComponent.this.provideStorageArLifeManagerProvider));

      // Root mirrors, identical in wiring to those in CheckList2ComponentImpl.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Parameter type is the checklist package's activity; passing a checklist2 activity would
     * select CheckList2ComponentImpl's method instead.
     */
    @Override
    public void inject(de.dorleto.android.wissen.ui.checklist.CheckListActivity checkListActivity) {
      checkListActivityMembersInjector.injectMembers(checkListActivity);
    }

    @Override
    public de.dorleto.android.wissen.ui.checklist.CheckListPresenter presenter() {
      return checkListPresenterProvider.get();
    }
  }

  /**
   * BMI graph, built without any module: a scoped presenter, two fragments on the shared Bus, and
   * an activity on WissenData.
   */
  private final class BmiComponentImpl implements BmiComponent {
    private Provider<CalculateBmiPresenter> calculateBmiPresenterProvider;

    private MembersInjector<BmiResultFragment> bmiResultFragmentMembersInjector;

    private MembersInjector<BmiCalculateFragment> bmiCalculateFragmentMembersInjector;

    private MembersInjector<BmiActivity> bmiActivityMembersInjector;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    /**
     * No module, so no null check is needed before initialize.
     */
    private BmiComponentImpl() {

      initialize();
    }

    private void initialize() {

      // CalculateBmiPresenter_Factory takes only the noOp injector, so the presenter comes from
      // its constructor alone; scoping makes presenter() return one per BmiComponent.
      this.calculateBmiPresenterProvider =
          ScopedProvider.create(
              CalculateBmiPresenter_Factory.create(
                  MembersInjectors.noOp()));

      // Both BMI fragments receive the same root Bus instance.
      this.bmiResultFragmentMembersInjector =
          BmiResultFragment_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideBusProvider);

      this.bmiCalculateFragmentMembersInjector =
          BmiCalculateFragment_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideBusProvider);

      // BmiActivity receives WissenData only.
      this.bmiActivityMembersInjector =
          BmiActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider);

      // Root mirrors, wired against the parent's providers.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Cached presenter; a new BmiComponent from plus() yields a new one.
     */
    @Override
    public CalculateBmiPresenter presenter() {
      return calculateBmiPresenterProvider.get();
    }

    @Override
    public void inject(BmiResultFragment bmiResultFragment) {
      bmiResultFragmentMembersInjector.injectMembers(bmiResultFragment);
    }

    @Override
    public void inject(BmiCalculateFragment bmiCalculateFragment) {
      bmiCalculateFragmentMembersInjector.injectMembers(bmiCalculateFragment);
    }

    @Override
    public void inject(BmiActivity bmiActivity) {
      bmiActivityMembersInjector.injectMembers(bmiActivity);
    }
  }

  /**
   * Second checklist graph, using the imported checklist2 CheckListActivity and
   * CheckListPresenter.
   */
  private final class CheckList2ComponentImpl implements CheckList2Component {
    private final CheckList2Module checkList2Module;

    /**
     * Injector for the checklist2 activity.
     */
    private MembersInjector<CheckListActivity> checkListActivityMembersInjector;

    /**
     * Scoped checklist2 presenter.
     */
    private Provider<CheckListPresenter> checkListPresenterProvider;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    /**
     * Rejects a null CheckList2Module.
     */
    private CheckList2ComponentImpl(CheckList2Module checkList2Module) {
      if (checkList2Module == null) {
        throw new NullPointerException();
      }
      this.checkList2Module = checkList2Module;
      initialize();
    }

    private void initialize() {

      // The checklist2 activity receives only WissenData.
      this.checkListActivityMembersInjector =
          CheckListActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.wissenDataProvider);

      // Same inputs as the checklist-package presenter, Gson and the storage helper, but a
      // different presenter class.
      this.checkListPresenterProvider =
          ScopedProvider.create(
              CheckListPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  DaggerWissenComponent.this.provideGsonProvider,
                  DaggerWissenComponent.this.provideStorageArLifeManagerProvider));

      // Root mirrors; these share the parent's scoped objects.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    @Override
    public void inject(CheckListActivity checkListActivity) {
      checkListActivityMembersInjector.injectMembers(checkListActivity);
    }

    /**
     * Returns one presenter per CheckList2Component.
     */
    @Override
    public CheckListPresenter presenter() {
      return checkListPresenterProvider.get();
    }
  }

  /**
   * PDF graph with a single activity injector.
   */
  private final class PdfComponentImpl implements PdfComponent {
    private final PdfModule pdfModule;

    private MembersInjector<PdfActivity> pdfActivityMembersInjector;

    private MembersInjector<App> appMembersInjector;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<PlayListViewHolder> playListViewHolderMembersInjector;

    private MembersInjector<AudioPlaybackService> audioPlaybackServiceMembersInjector;

    private MembersInjector<PrivacyActivity> privacyActivityMembersInjector;

    private MembersInjector<TestRealm> testRealmMembersInjector;

    /**
     * Null check on PdfModule; the module is only stored.
     */
    private PdfComponentImpl(PdfModule pdfModule) {
      if (pdfModule == null) {
        throw new NullPointerException();
      }
      this.pdfModule = pdfModule;
      initialize();
    }

    private void initialize() {

      // PdfActivity receives the storage helper.
      this.pdfActivityMembersInjector =
          PdfActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      // Root mirrors, wired against the parent's providers.
      this.appMembersInjector =
          App_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideArTrackingManagerProvider,
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.playListViewHolderMembersInjector =
          PlayListViewHolder_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideStorageArLifeManagerProvider);

      this.audioPlaybackServiceMembersInjector =
          AudioPlaybackService_MembersInjector.create(
              MembersInjectors.noOp(), DaggerWissenComponent.this.provideBusProvider);

      this.privacyActivityMembersInjector =
          PrivacyActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideDataProtectionPreferenceProvider);

      this.testRealmMembersInjector =
          TestRealm_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerWissenComponent.this.provideGsonProvider,
              DaggerWissenComponent.this.wissenDataProvider);
    }

    /**
     * Each call resolves a fresh storage helper through the unscoped root provider.
     */
    @Override
    public void inject(PdfActivity pdfActivity) {
      pdfActivityMembersInjector.injectMembers(pdfActivity);
    }
  }

  /**
   * Collects modules for build. appModule has no default, while the other three fall back to
   * instances made with their no-argument constructors.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private PersistenceModule persistenceModule;

    private PreferenceModule preferenceModule;

    /**
     * Private; obtain a Builder through DaggerWissenComponent.builder().
     */
    private Builder() {}

    /**
     * Fills any unset module with a fresh default and then builds the component. Defaults are
     * written back into the builder, so a second build call reuses the same module objects as the
     * first, and two components built that way share module instances.
     */
    public WissenComponent build() {
      // An unset appModule is a usage error reported as IllegalStateException; a null passed to
      // appModule(...) is caught earlier by that setter.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // NetworkModule, PersistenceModule and PreferenceModule have no setter on this Builder, so
      // they are always the default instances.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      // Hands the builder to the private constructor, whose initialize reads these module fields.
      return new DaggerWissenComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException, so build's IllegalStateException only
     * means appModule was never set.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      // A later call replaces the earlier module; only the last one set reaches build.
      this.appModule = appModule;
      return this;
    }
  }
}
