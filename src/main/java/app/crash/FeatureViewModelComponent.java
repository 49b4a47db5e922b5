/*
 * Builds the 26 view models this component's factory map exposes, each from dependencies taken
 * from the shared application component. Each field is a SwitchingProvider fixed to one index, and
 * calling get on it runs the matching branch of a single switch, which usually constructs a use
 * case from application-level values and wraps it in a new view model. getHiltViewModelMap pairs
 * each view model's class name with its provider, so a lookup by class reaches the right index.
 * The constructor index, the switch case and the map key must all describe the same view model;
 * moving one without the others builds the wrong type.
 */
package app.crash;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;

/**
 * Concrete view-model component: it fills in the two map methods of Hilt's view-model factory
 * entry point, inherited through BaseViewModelComponent, and holds one provider per view model.
 */
public final class FeatureViewModelComponent extends BaseViewModelComponent {
  /**
   * The application component that every provider and createFeatureRepository draw from; it is set
   * once in the constructor, so every dependency a view model built here receives comes from this
   * one component.
   */
  public final AppComponent appComponent;

  /**
   * Each provider field is final and created once per component, bound to the index its
   * constructor call passes; the field's type argument only tells the compiler what get returns,
   * while the switch on the index decides what is actually built.
   */
  public final SwitchingProvider<com.quararo.train.add_workout.AddWorkoutViewModel> addWorkoutViewModel;

  public final SwitchingProvider<com.quararo.train.workout_choose_trainings.ChooseTrainingsViewModel> workoutChooseTrainingsViewModel;

  public final SwitchingProvider<com.velvevia.feature.stats.dailychallenges.DailyChallengeViewModel> dailyChallengesViewModel;

  public final SwitchingProvider<com.velvevia.feature.home.discount_offer.ObsaVioPromptViewModel> obsaVioViewModel;

  /**
   * Bound to index 4, so its get builds a FavoritesViewModel, and the map files it under
   * app.favorites.FavoritesViewModel.
   */
  public final SwitchingProvider<app.favorites.FavoritesViewModel> statsRewardsViewModel;

  public final SwitchingProvider<com.velvevia.feature.stats.home.GrowHomeViewModel> statsHomeViewModel;

  public final SwitchingProvider<com.velvevia.feature.home.HomeViewModel> homeViewModel;

  public final SwitchingProvider<com.velvevia.feature.onboarding.intro.IntroViewModel> introViewModel;

  public final SwitchingProvider<com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireViewModel> mentalFitnessQuestionnaireViewModel;

  public final SwitchingProvider<modulelist.ModuleListViewModel> moduleListViewModel;

  public final SwitchingProvider<com.quararo.train.module_view.ModuleViewViewModel> moduleViewViewModel;

  public final SwitchingProvider<com.quararo.train.next_workout_training.NextWorkoutTrainingViewModel> nextWorkoutTrainingViewModel;

  public final SwitchingProvider<com.quararo.settings.notification_reminder.ReminderViewModel> notificationReminderViewModel;

  public final SwitchingProvider<com.quararo.settings.notifications.NotificationsViewModel> notificationsViewModel;

  public final SwitchingProvider<com.velvevia.feature.onboarding.pay_wall.PayWallViewModel> payWallViewModel;

  public final SwitchingProvider<com.quararo.train.redirect_deeplink.CallaRelViewModel> callaRelViewModel;

  public final SwitchingProvider<com.quararo.train.search_training.SearchTrainingViewModel> searchTrainingViewModel;

  public final SwitchingProvider<featurelist.FeatureListViewModel> featureListViewModel;

  public final SwitchingProvider<com.quararo.settings.self_guided_timer.QuaraVexViewModel> quaraVexViewModel;

  public final SwitchingProvider<com.quararo.settings.menu.SettingsViewModel> settingsMenuViewModel;

  public final SwitchingProvider<app.splash.SplashViewModel> splashViewModel;

  public final SwitchingProvider<com.quararo.train.training_audio.TrainingAudioViewModel> trainingAudioViewModel;

  public final SwitchingProvider<com.quararo.train.training_complete.TrainingCompleteViewModel> trainingCompleteViewModel;

  public final SwitchingProvider<com.quararo.train.workout_complete.CyvoVanViewModel> cyvoVanViewModel;

  public final SwitchingProvider<com.quararo.train.workout_menu.WorkoutMenuViewModel> workoutMenuViewModel;

  public final SwitchingProvider<com.quararo.train.workouts.WorkoutsViewModel> workoutsViewModel;

  /**
   * Creates all 26 providers up front but builds no view model; a view model and its use case are
   * only constructed later, when the factory calls get on a provider.
   */
  public FeatureViewModelComponent(AppComponent appComponent, ComponentBuilder componentBuilder) {

    // Assigned before any provider is made: the providers receive this component, and
    // createFeatureRepository, which some of their branches call, reads this field.
    this.appComponent = appComponent;
    // Indices run from 0 to 25 in the same order as the fields, the map entries and the switch
    // cases, so the nth field, the nth put and case n all name one view model; index 0 here pairs
    // with case 0, which builds AddWorkoutViewModel.
    this.addWorkoutViewModel = new SwitchingProvider<com.quararo.train.add_workout.AddWorkoutViewModel>(appComponent, this, 0);
    this.workoutChooseTrainingsViewModel = new SwitchingProvider<com.quararo.train.workout_choose_trainings.ChooseTrainingsViewModel>(appComponent, this, 1);
    this.dailyChallengesViewModel = new SwitchingProvider<com.velvevia.feature.stats.dailychallenges.DailyChallengeViewModel>(appComponent, this, 2);
    this.obsaVioViewModel = new SwitchingProvider<com.velvevia.feature.home.discount_offer.ObsaVioPromptViewModel>(appComponent, this, 3);
    this.statsRewardsViewModel = new SwitchingProvider<app.favorites.FavoritesViewModel>(appComponent, this, 4);
    this.statsHomeViewModel = new SwitchingProvider<com.velvevia.feature.stats.home.GrowHomeViewModel>(appComponent, this, 5);
    this.homeViewModel = new SwitchingProvider<com.velvevia.feature.home.HomeViewModel>(appComponent, this, 6);
    this.introViewModel = new SwitchingProvider<com.velvevia.feature.onboarding.intro.IntroViewModel>(appComponent, this, 7);
    this.mentalFitnessQuestionnaireViewModel = new SwitchingProvider<com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireViewModel>(appComponent, this, 8);
    this.moduleListViewModel = new SwitchingProvider<modulelist.ModuleListViewModel>(appComponent, this, 9);
    this.moduleViewViewModel = new SwitchingProvider<com.quararo.train.module_view.ModuleViewViewModel>(appComponent, this, 10);
    this.nextWorkoutTrainingViewModel = new SwitchingProvider<com.quararo.train.next_workout_training.NextWorkoutTrainingViewModel>(appComponent, this, 11);
    this.notificationReminderViewModel = new SwitchingProvider<com.quararo.settings.notification_reminder.ReminderViewModel>(appComponent, this, 12);
    this.notificationsViewModel = new SwitchingProvider<com.quararo.settings.notifications.NotificationsViewModel>(appComponent, this, 13);
    this.payWallViewModel = new SwitchingProvider<com.velvevia.feature.onboarding.pay_wall.PayWallViewModel>(appComponent, this, 14);
    this.callaRelViewModel = new SwitchingProvider<com.quararo.train.redirect_deeplink.CallaRelViewModel>(appComponent, this, 15);
    this.searchTrainingViewModel = new SwitchingProvider<com.quararo.train.search_training.SearchTrainingViewModel>(appComponent, this, 16);
    this.featureListViewModel = new SwitchingProvider<featurelist.FeatureListViewModel>(appComponent, this, 17);
    this.quaraVexViewModel = new SwitchingProvider<com.quararo.settings.self_guided_timer.QuaraVexViewModel>(appComponent, this, 18);
    this.settingsMenuViewModel = new SwitchingProvider<com.quararo.settings.menu.SettingsViewModel>(appComponent, this, 19);
    this.splashViewModel = new SwitchingProvider<app.splash.SplashViewModel>(appComponent, this, 20);
    this.trainingAudioViewModel = new SwitchingProvider<com.quararo.train.training_audio.TrainingAudioViewModel>(appComponent, this, 21);
    this.trainingCompleteViewModel = new SwitchingProvider<com.quararo.train.training_complete.TrainingCompleteViewModel>(appComponent, this, 22);
    this.cyvoVanViewModel = new SwitchingProvider<com.quararo.train.workout_complete.CyvoVanViewModel>(appComponent, this, 23);
    this.workoutMenuViewModel = new SwitchingProvider<com.quararo.train.workout_menu.WorkoutMenuViewModel>(appComponent, this, 24);
    // Index 25 is the last case in get; an index above it or below 0 would fall to the switch's
    // default and throw.
    this.workoutsViewModel = new SwitchingProvider<com.quararo.train.workouts.WorkoutsViewModel>(appComponent, this, 25);
  }

  /** The class names of the view models this component builds, the keys of the activity's factory. */
  static final String[] VIEW_MODEL_NAMES = {
      "com.quararo.train.add_workout.AddWorkoutViewModel",
      "com.quararo.train.workout_choose_trainings.ChooseTrainingsViewModel",
      "com.velvevia.feature.stats.dailychallenges.DailyChallengeViewModel",
      "com.velvevia.feature.home.discount_offer.ObsaVioPromptViewModel",
      "app.favorites.FavoritesViewModel",
      "com.velvevia.feature.stats.home.GrowHomeViewModel",
      "com.velvevia.feature.home.HomeViewModel",
      "com.velvevia.feature.onboarding.intro.IntroViewModel",
      "com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireViewModel",
      "modulelist.ModuleListViewModel",
      "com.quararo.train.module_view.ModuleViewViewModel",
      "com.quararo.train.next_workout_training.NextWorkoutTrainingViewModel",
      "com.quararo.settings.notification_reminder.ReminderViewModel",
      "com.quararo.settings.notifications.NotificationsViewModel",
      "com.velvevia.feature.onboarding.pay_wall.PayWallViewModel",
      "com.quararo.train.redirect_deeplink.CallaRelViewModel",
      "com.quararo.train.search_training.SearchTrainingViewModel",
      "featurelist.FeatureListViewModel",
      "com.quararo.settings.self_guided_timer.QuaraVexViewModel",
      "com.quararo.settings.menu.SettingsViewModel",
      "app.splash.SplashViewModel",
      "com.quararo.train.training_audio.TrainingAudioViewModel",
      "com.quararo.train.training_complete.TrainingCompleteViewModel",
      "com.quararo.train.workout_complete.CyvoVanViewModel",
      "com.quararo.train.workout_menu.WorkoutMenuViewModel",
      "com.quararo.train.workouts.WorkoutsViewModel"
  };

  // Keys are the view model class names, looked up lazily.
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // Sized for the 26 entries put below, one per provider field; the raw builder and the
    // suppressed warnings let this String-keyed map pass to LazyClassKeyMap.of, whose result is
    // typed by Class keys.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(26);
    // Keys are the view models' class names: the factory looks a view model up by its class's name.
    builder.put("com.quararo.train.add_workout.AddWorkoutViewModel", addWorkoutViewModel);
    builder.put("com.quararo.train.workout_choose_trainings.ChooseTrainingsViewModel", workoutChooseTrainingsViewModel);
    builder.put("com.velvevia.feature.stats.dailychallenges.DailyChallengeViewModel", dailyChallengesViewModel);
    builder.put("com.velvevia.feature.home.discount_offer.ObsaVioPromptViewModel", obsaVioViewModel);
    // Example: a request for FavoritesViewModel finds this entry, the factory calls get on
    // statsRewardsViewModel, its index 4 selects case 4, and that branch returns a new
    // FavoritesViewModel around a new FavoritesUseCase.
    builder.put("app.favorites.FavoritesViewModel", statsRewardsViewModel);
    builder.put("com.velvevia.feature.stats.home.GrowHomeViewModel", statsHomeViewModel);
    builder.put("com.velvevia.feature.home.HomeViewModel", homeViewModel);
    builder.put("com.velvevia.feature.onboarding.intro.IntroViewModel", introViewModel);
    builder.put("com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireViewModel", mentalFitnessQuestionnaireViewModel);
    // A key must be the exact fully qualified class name; this one and
    // featurelist.FeatureListViewModel are short because those classes sit in the modulelist and
    // featurelist packages, as the field types show.
    builder.put("modulelist.ModuleListViewModel", moduleListViewModel);
    builder.put("com.quararo.train.module_view.ModuleViewViewModel", moduleViewViewModel);
    builder.put("com.quararo.train.next_workout_training.NextWorkoutTrainingViewModel", nextWorkoutTrainingViewModel);
    builder.put("com.quararo.settings.notification_reminder.ReminderViewModel", notificationReminderViewModel);
    builder.put("com.quararo.settings.notifications.NotificationsViewModel", notificationsViewModel);
    builder.put("com.velvevia.feature.onboarding.pay_wall.PayWallViewModel", payWallViewModel);
    builder.put("com.quararo.train.redirect_deeplink.CallaRelViewModel", callaRelViewModel);
    builder.put("com.quararo.train.search_training.SearchTrainingViewModel", searchTrainingViewModel);
    builder.put("featurelist.FeatureListViewModel", featureListViewModel);
    builder.put("com.quararo.settings.self_guided_timer.QuaraVexViewModel", quaraVexViewModel);
    builder.put("com.quararo.settings.menu.SettingsViewModel", settingsMenuViewModel);
    builder.put("app.splash.SplashViewModel", splashViewModel);
    builder.put("com.quararo.train.training_audio.TrainingAudioViewModel", trainingAudioViewModel);
    builder.put("com.quararo.train.training_complete.TrainingCompleteViewModel", trainingCompleteViewModel);
    builder.put("com.quararo.train.workout_complete.CyvoVanViewModel", cyvoVanViewModel);
    builder.put("com.quararo.train.workout_menu.WorkoutMenuViewModel", workoutMenuViewModel);
    builder.put("com.quararo.train.workouts.WorkoutsViewModel", workoutsViewModel);
    // Guava's build throws IllegalArgumentException if two puts share a key, so each class name
    // may appear only once; the map is rebuilt on every call, though the providers in it are the
    // same field objects each time.
    return LazyClassKeyMap.of(builder.build());
  }

  /** No view model here takes assisted arguments. */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Returns Guava's empty immutable map on every call, so it holds no entries and rejects
    // writes.
    return ImmutableMap.of();
  }

  /**
   * Returns a new FeatureRepository on each call, wired from the current values of
   * provideGoalRepositoryProvider, workManagerSyncManagerProvider and
   * provideFeatureSourceProvider. Cases 5, 17 and 23 call it, so each view model built there gets
   * its own repository instance rather than one shared among them.
   */
  public final data.FeatureRepository createFeatureRepository() {
    return new data.FeatureRepository(appComponent.provideGoalRepositoryProvider.get(), appComponent.workManagerSyncManagerProvider.get(), appComponent.provideFeatureSourceProvider.get());
  }

  /**
   * One provider class covers all 26 view models: instead of one class per binding, each instance
   * stores an index and get switches on it. It holds both components because most branches read
   * app-level values, while cases 5, 17 and 23 also need createFeatureRepository from the
   * view-model component.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    public final AppComponent appComponent;

    public final FeatureViewModelComponent featureViewModelComponent;

    /**
     * Fixed at construction and never changed; it is the only thing that tells two providers
     * apart, so two fields given the same index would build the same view model.
     */
    public final int id;

    public SwitchingProvider(AppComponent appComponent,
        FeatureViewModelComponent featureViewModelComponent, int id) {
      this.appComponent = appComponent;
      // Keeping the view-model component lets branches call createFeatureRepository later; the
      // provider builds nothing until get is called.
      this.featureViewModelComponent = featureViewModelComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Builds a fresh object on each call with no caching here, so two get calls on one provider
      // yield two view models, and each nested get call resolves a dependency at that moment. The
      // cast to T is unchecked, so a provider whose type argument disagrees with its index fails
      // only later, with a ClassCastException where the result is used.
      switch (id) {
        case 0: // com.quararo.train.add_workout.AddWorkoutViewModel
         {
          return (T) new com.quararo.train.add_workout.AddWorkoutViewModel(new app.train.addworkout.AddWorkoutUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideTrainingRepositoryProvider.get(), appComponent.provideSessionRepositoryProvider.get(), appComponent.provideSessionStoreProvider.get()));
        }

        case 1: // com.quararo.train.workout_choose_trainings.ChooseTrainingsViewModel
         {
          return (T) new com.quararo.train.workout_choose_trainings.ChooseTrainingsViewModel(new com.quararo.train.workout_choose_trainings.ChooseTrainingsUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideCourseRepositoryProvider.get(), appComponent.provideSyncManagerProvider.get(), appComponent.provideSessionRepositoryProvider.get(), appComponent.workManagerSyncManagerProvider.get()));
        }

        case 2: // com.velvevia.feature.stats.dailychallenges.DailyChallengeViewModel
         {
          return (T) new com.velvevia.feature.stats.dailychallenges.DailyChallengeViewModel(new app.stats.dailychallenge.FetchAllDailyChallengesUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.userRepositoryImplProvider.get()));
        }

        case 3: // com.velvevia.feature.home.discount_offer.ObsaVioPromptViewModel
         {
          // Here and in cases 8, 10, 13, 14 and 15 the view model takes
          // notificationStoreProvider's value as a further argument beside its use case; case 14
          // adds achievementStoreProvider's value as well.
          return (T) new com.velvevia.feature.home.discount_offer.ObsaVioPromptViewModel(new obsavio.ObsaVioPromptUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideSessionStoreProvider.get()), appComponent.notificationStoreProvider.get());
        }

        case 4: // app.favorites.FavoritesViewModel
         {
          // This branch and cases 6, 7, 19 and 21 reach dependencies through the component's
          // getter methods such as getDispatcher and getSessionStore, then call get on the
          // provider each returns, while the other branches read provider fields directly.
          return (T) new app.favorites.FavoritesViewModel(new app.favorites.FavoritesUseCase(appComponent.getDispatcher().get(), appComponent.getTrackingDataSource().get()));
        }

        case 5: // com.velvevia.feature.stats.home.GrowHomeViewModel
         {
          // Besides app-level values, this use case receives a repository from
          // createFeatureRepository, built anew for this view model.
          return (T) new com.velvevia.feature.stats.home.GrowHomeViewModel(new app.ui.FetchGrowItemsUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.userRepositoryImplProvider.get(), appComponent.provideProfileDaoProvider.get(), appComponent.provideSyncManagerProvider.get(), appComponent.provideGoalRepositoryProvider.get(), featureViewModelComponent.createFeatureRepository()));
        }

        case 6: // com.velvevia.feature.home.HomeViewModel
         {
          // HomeViewModel takes the dispatcher directly as well as a continuation built from nine
          // app-level values, one of them the application from getApplication, which is passed
          // without a get call because it is not a provider here.
          return (T) new com.velvevia.feature.home.HomeViewModel(appComponent.getDispatcher().get(), new app.home.callbacks.FetchTrainingCategoriesContinuation(appComponent.getDispatcher().get(), appComponent.getApplication(), appComponent.getMoshi().get(), appComponent.getSyncManager().get(), appComponent.getGoalRepository().get(), appComponent.getSessionStore().get(), appComponent.getSettingsRepository().get(), appComponent.getBadgeStore().get(), appComponent.getUserRepository().get()));
        }

        case 7: // com.velvevia.feature.onboarding.intro.IntroViewModel
         {
          return (T) new com.velvevia.feature.onboarding.intro.IntroViewModel(new intro.IntroUseCase(appComponent.getApplication(), appComponent.getDispatcher().get(), appComponent.getSessionStore().get(), appComponent.getMoshi().get(), appComponent.getSyncStore().get()), appComponent.getCategoryStore().get());
        }

        case 8: // com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireViewModel
         {
          return (T) new com.velvevia.feature.stats.mentalfitnessquestionnaire.MentalFitnessQuestionnaireViewModel(new mentalfitness.MentalFitnessUseCase(appComponent.provideProfileDaoProvider.get()), appComponent.notificationStoreProvider.get());
        }

        case 9: // modulelist.ModuleListViewModel
         {
          return (T) new modulelist.ModuleListViewModel(new modulelist.ModuleListUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideSyncManagerProvider.get(), appComponent.provideGoalRepositoryProvider.get()));
        }

        case 10: // com.quararo.train.module_view.ModuleViewViewModel
         {
          return (T) new com.quararo.train.module_view.ModuleViewViewModel(new app.train.moduleview.ModuleViewUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.providesCategoryStoreProvider.get(), appComponent.provideGoalRepositoryProvider.get(), appComponent.provideSessionStoreProvider.get(), appComponent.provideSyncManagerProvider.get(), appComponent.provideSyncStoreProvider.get()), appComponent.notificationStoreProvider.get());
        }

        case 11: // com.quararo.train.next_workout_training.NextWorkoutTrainingViewModel
         {
          return (T) new com.quararo.train.next_workout_training.NextWorkoutTrainingViewModel(new app.train.nextworkout.NextWorkoutTrainingUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideNoteRepositoryProvider.get(), appComponent.providesCategoryStoreProvider.get()));
        }

        case 12: // com.quararo.settings.notification_reminder.ReminderViewModel
         {
          // Cases 12 and 22 build the view model straight from one app-level value, with no use
          // case in between.
          return (T) new com.quararo.settings.notification_reminder.ReminderViewModel(appComponent.notificationStoreProvider.get());
        }

        case 13: // com.quararo.settings.notifications.NotificationsViewModel
         {
          return (T) new com.quararo.settings.notifications.NotificationsViewModel(new app.notifications.NotificationsUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideSyncStoreProvider.get()), appComponent.notificationStoreProvider.get());
        }

        case 14: // com.velvevia.feature.onboarding.pay_wall.PayWallViewModel
         {
          return (T) new com.velvevia.feature.onboarding.pay_wall.PayWallViewModel(new app.paywall.ui.PayWallUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideSessionStoreProvider.get()), appComponent.notificationStoreProvider.get(), appComponent.achievementStoreProvider.get());
        }

        case 15: // com.quararo.train.redirect_deeplink.CallaRelViewModel
         {
          return (T) new com.quararo.train.redirect_deeplink.CallaRelViewModel(new callarel.CallaRelUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideSessionRepositoryProvider.get(), appComponent.provideSessionStoreProvider.get(), appComponent.workManagerSyncManagerProvider.get()), appComponent.notificationStoreProvider.get());
        }

        case 16: // com.quararo.train.search_training.SearchTrainingViewModel
         {
          return (T) new com.quararo.train.search_training.SearchTrainingViewModel(new train.search.SearchTrainingUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideJournalDaoProvider.get(), appComponent.provideFavoritesDaoProvider.get(), appComponent.providePlaylistDaoProvider.get(), appComponent.provideSessionStoreProvider.get()));
        }

        case 17: // featurelist.FeatureListViewModel
         {
          return (T) new featurelist.FeatureListViewModel(new featurelist.FeatureListUseCase(appComponent.provideCoroutineDispatcherProvider.get(), featureViewModelComponent.createFeatureRepository()));
        }

        case 18: // com.quararo.settings.self_guided_timer.QuaraVexViewModel
         {
          return (T) new com.quararo.settings.self_guided_timer.QuaraVexViewModel(new quaravex.QuaraVexUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideSessionStoreProvider.get(), appComponent.workManagerSyncManagerProvider.get()));
        }

        case 19: // com.quararo.settings.menu.SettingsViewModel
         {
          return (T) new com.quararo.settings.menu.SettingsViewModel(new settings.SettingsUseCase(appComponent.getApplication(), appComponent.getDispatcher().get(), appComponent.getSessionStore().get()));
        }

        case 20: // app.splash.SplashViewModel
         {
          return (T) new app.splash.SplashViewModel(new app.splash.SplashUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideSessionStoreProvider.get()));
        }

        case 21: // com.quararo.train.training_audio.TrainingAudioViewModel
         {
          // The largest branch: the application is passed to both the view model and its use case,
          // and the use case takes thirteen values, twelve of them resolved by their own get call.
          return (T) new com.quararo.train.training_audio.TrainingAudioViewModel(appComponent.getApplication(), new app.train.navigation.TrainingAudioUseCase(appComponent.getApplication(), appComponent.getDispatcher().get(), appComponent.getGoalRepository().get(), appComponent.getSyncManager().get(), appComponent.getSessionRepository().get(), appComponent.getTrackingDataSource().get(), appComponent.getSyncStore().get(), appComponent.getRemoteDataSource().get(), appComponent.getAchievementStore().get(), appComponent.getSessionStore().get(), appComponent.getRepository().get(), appComponent.getNoteDao().get(), appComponent.getSyncWorker().get()), appComponent.getNoteRepository().get(), appComponent.getCategoryStore().get());
        }

        case 22: // com.quararo.train.training_complete.TrainingCompleteViewModel
         {
          return (T) new com.quararo.train.training_complete.TrainingCompleteViewModel(appComponent.providesCategoryStoreProvider.get());
        }

        case 23: // com.quararo.train.workout_complete.CyvoVanViewModel
         {
          // This use case also gets its own FeatureRepository from createFeatureRepository, like
          // cases 5 and 17.
          return (T) new com.quararo.train.workout_complete.CyvoVanViewModel(new cyvovan.CyvoVanUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideNoteRepositoryProvider.get(), appComponent.provideTrainingRepositoryProvider.get(), featureViewModelComponent.createFeatureRepository(), appComponent.providesCategoryStoreProvider.get()));
        }

        case 24: // com.quararo.train.workout_menu.WorkoutMenuViewModel
         {
          return (T) new com.quararo.train.workout_menu.WorkoutMenuViewModel(new workoutmenu.WorkoutMenuUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideTrainingRepositoryProvider.get()));
        }

        case 25: // com.quararo.train.workouts.WorkoutsViewModel
         {
          return (T) new com.quararo.train.workouts.WorkoutsViewModel(new app.workout.WorkoutsUseCase(appComponent.provideCoroutineDispatcherProvider.get(), appComponent.provideTrainingRepositoryProvider.get(), appComponent.provideNoteRepositoryProvider.get()));
        }

        // Reached only by an index outside 0 to 25; the AssertionError carries that index, and
        // since it is an Error, catch blocks for Exception do not stop it.
        default: throw new AssertionError(id);
      }
    }
  }
}
