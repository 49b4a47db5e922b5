/*
 * Gathers Hilt's FragmentComponent, the fragment view-model factory entry point and the entry
 * point interfaces of the app's feature screens into one abstract type with no body. Code that
 * holds this component can cast it to any of those entry points and the cast succeeds. A concrete
 * subclass must implement every method those interfaces declare, since nothing is implemented
 * here.
 */
package app.crash;

import app.home.callbacks.HomeEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.notifications.NotificationsEntryPoint;

import app.paywall.ui.PayWallEntryPoint;
import app.paywall.ui.PayWallFlowEntryPoint;
import app.paywall.ui.PayWallOptionsEntryPoint;
import app.paywall.ui.PayWallScreenEntryPoint;
import app.paywall.ui.PayWallUiEntryPoint;

import app.stats.dailychallenge.DailyChallengeEntryPoint;

import app.train.addworkout.AddWorkoutEntryPoint;
import app.train.moduleview.ModuleViewEntryPoint;
import app.train.navigation.TrainingNavigationEntryPoint;
import app.train.nextworkout.NextWorkoutEntryPoint;

import app.ui.UiEntryPoint;

import app.workout.WorkoutEntryPoint;

import challenge.ChallengeEntryPoint;

import choosetrainings.ChooseTrainingsEntryPoint;

import obsavio.ObsaVioEntryPoint;

import featurelist.FeatureListEntryPoint;

import mentalfitness.MentalFitnessEntryPoint;

import modulelist.ModuleListEntryPoint;

import onboarding.IntroEntryPoint;
import onboarding.IntroFlowEntryPoint;

import callarel.RedirectEntryPoint;

import reminder.NotificationEntryPoint;

import rewards.StatsRewardsEntryPoint;

import quaravex.QuaraVexEntryPoint;

import settings.SettingsEntryPoint;

import train.search.SearchEntryPoint;

import trainingcomplete.TrainingCompleteEntryPoint;

import cyvovan.CyvoVanEntryPoint;

import workoutmenu.WorkoutMenuEntryPoint;

/**
 * A feature's entry point only becomes reachable from this component once it is listed here. If
 * two listed interfaces declare a method with the same signature but incompatible return types,
 * this class stops compiling.
 */
public abstract class BaseFeatureComponent implements FragmentComponent, SettingsEntryPoint, NotificationEntryPoint, NotificationsEntryPoint, QuaraVexEntryPoint, AddWorkoutEntryPoint, StatsRewardsEntryPoint, ChallengeEntryPoint, ModuleListEntryPoint, ModuleViewEntryPoint, NextWorkoutEntryPoint, RedirectEntryPoint, SearchEntryPoint, FeatureListEntryPoint, TrainingNavigationEntryPoint, TrainingCompleteEntryPoint, ChooseTrainingsEntryPoint, CyvoVanEntryPoint, WorkoutMenuEntryPoint, WorkoutEntryPoint, HomeEntryPoint, ObsaVioEntryPoint, IntroEntryPoint, IntroFlowEntryPoint, PayWallEntryPoint, PayWallFlowEntryPoint, PayWallUiEntryPoint, PayWallScreenEntryPoint, PayWallOptionsEntryPoint, DailyChallengeEntryPoint, UiEntryPoint, MentalFitnessEntryPoint, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
