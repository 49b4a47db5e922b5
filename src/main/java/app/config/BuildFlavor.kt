package app.config

/**
 * The build flavour the app runs as. The Maven build is one build, so the flavour is a setting: the system
 * property velvevia.flavor (RELEASE, DEBUG, QA or IAP), DEBUG when unset.
 */
enum class BuildFlavor {
    RELEASE, DEBUG, QA, IAP;

    companion object {
        /**
         * valueOf throws for any value that isn't an exact constant name, so "release" in lower
         * case fails.
         */
        @JvmStatic
        val current: BuildFlavor
            get() = valueOf(System.getProperty("velvevia.flavor", DEBUG.name))
    }
}
