package com.velvevia

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The host's application (Robolectric picks `Test` + the manifest's application class). Before the app's onCreate,
 * Android grants the manifest's install-time permissions and creates the manifest's content providers (Facebook's
 * init provider among them); Robolectric does neither, so this does both and then starts the app unchanged.
 * Runtime permissions (notifications) stay for the user to grant.
 */
class TestVelveViaApp : VelveViaApp() {
    override fun onCreate() {
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS or PackageManager.GET_PROVIDERS)
        val installTime = info.requestedPermissions.orEmpty().filter {
            runCatching { packageManager.getPermissionInfo(it, 0).protection != PermissionInfo.PROTECTION_DANGEROUS }
                .getOrDefault(it != android.Manifest.permission.POST_NOTIFICATIONS)
        }
        shadowOf(this).grantPermissions(*installTime.toTypedArray())
        info.providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        super.onCreate()
    }
}
