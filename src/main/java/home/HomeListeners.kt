/*
 * Maps the home screen's ordinal listener names onto app.home.callbacks classes.
 */
package home

// HomeFragment's click listeners under the names the fragment uses; the classes are in app.home.callbacks.

typealias LayoutClickListener = app.home.callbacks.DeeplinkClickListener
/**
 * First to Fourth action map in order to HomeActionClickListener, Two, Three and Four.
 */
typealias FirstActionClickListener = app.home.callbacks.HomeActionClickListener
typealias SecondActionClickListener = app.home.callbacks.HomeActionClickListenerTwo
typealias ThirdActionClickListener = app.home.callbacks.HomeActionClickListenerThree
typealias FourthActionClickListener = app.home.callbacks.HomeActionClickListenerFour
/**
 * The button names do not follow the targets' numbering: each maps to the listener doing that job,
 * here the pro gate.
 */
typealias SecondButtonClickListener = app.home.callbacks.ProGateClickListener
typealias FourthButtonClickListener = app.home.callbacks.ShowHelpClickListener
typealias FifthButtonClickListener = app.home.callbacks.ShowTextClickListener
typealias SixthButtonClickListener = app.home.callbacks.OpenLinkClickListener
typealias SeventhButtonClickListener = app.home.callbacks.SwitchClickListener
