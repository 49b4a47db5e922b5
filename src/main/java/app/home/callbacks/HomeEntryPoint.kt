package app.home.callbacks

/** Hilt's injector of HomeFragment, implemented by the fragment component; HomeFragment has no injected fields. */
interface HomeEntryPoint
