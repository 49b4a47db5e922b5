@file:JvmName("SettingsUseCaseActions")

package settings

import com.quararo.settings.menu.SettingsOptions
import java.io.File

/** The stored subscription flag. */
suspend fun loadPremium(useCase: SettingsUseCase): Boolean =
    useCase.appDataStore.getSubscriptionStatus()

/** Puts the full default row list back into the shared options list. */
fun refreshOptions(useCase: SettingsUseCase) {
    // Clear before adding, so the shared list ends as exactly the defaults, no row twice.
    SettingsOptions.items.clear()
    SettingsOptions.items.addAll(DefaultMenuItemsProvider()())
}

/** Deletes the downloaded training audio (<id>.m4a in the files directory). */
fun removeDownloads(useCase: SettingsUseCase) {
    // Only .m4a files directly in filesDir go; a failed delete is ignored, and a null listing
    // deletes nothing.
    useCase.context.filesDir.listFiles { file: File -> file.name.endsWith(".m4a") }
        ?.forEach { it.delete() }
}

/** Stores the subscription flag. */
suspend fun updateSubscription(useCase: SettingsUseCase, subscribed: Boolean) {
    useCase.appDataStore.setSubscriptionStatus(subscribed)
}
