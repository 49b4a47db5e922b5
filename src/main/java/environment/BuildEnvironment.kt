package environment

import app.config.BuildFlavor

/** The build flavour the app was built as, under the name the settings menu reads it by. */
object BuildEnvironment {
    /**
     * Read on every call; nothing is cached here.
     */
    fun current(): BuildFlavor = BuildFlavor.current
}
