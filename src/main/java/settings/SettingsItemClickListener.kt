package settings

/** Receives the destination of the settings row that was tapped. */
fun interface SettingsItemClickListener {
    /**
     * A fun interface, so a lambda can stand in for a listener.
     */
    fun onClick(destination: SettingsDestination)
}
