package g3

/** The text binder under the package the module list adapter imports it from. */
typealias ModuleTextBinder = app.ui.ModuleTextBinder
