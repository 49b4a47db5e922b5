/*
 * Opens a URL in a Custom Tab when a fitting browser can be chosen, and otherwise passes the URL
 * to the caller's fallback. It lists activities that handle a browsable http view intent, keeps
 * those whose package also answers the Custom Tabs service action, and picks one in a fixed order
 * of preference. Every call repeats the package manager queries; no result is cached between
 * calls.
 */
package app.ui.insets

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

object CustomTabLauncher {

    fun launchUrl(context: Context, url: String, fallback: (String) -> Unit) {
        val packageManager = context.packageManager
        val customTabsIntent = CustomTabsIntent.Builder().build()
        // A bare http URI with an empty host matches generic browser activities, whatever URL is
        // actually being opened.
        val browseIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))

        // The ResolveInfoFlags overloads exist only from API 33; older releases need the int-flag
        // forms, which are deprecated on newer ones.
        @Suppress("DEPRECATION")
        val result = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.queryIntentActivities(
                browseIntent,
                PackageManager.ResolveInfoFlags.of(0)
            )
        } else {
            packageManager.queryIntentActivities(browseIntent, 0)
        }

        // The package of the activity that would handle the intent by default, or null if nothing
        // resolves.
        val defaultViewHandler = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.resolveActivity(
                browseIntent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )?.activityInfo?.packageName
        } else {
            @Suppress("DEPRECATION")
            packageManager.resolveActivity(
                browseIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )?.activityInfo?.packageName
        }

        val viewHandlersWithCustomTabsService: ArrayList<String?> = arrayListOf()
        for (info in result) {
            val serviceIntent = Intent().apply {
                action = "android.support.customtabs.action.CustomTabsService"
                setPackage(info.activityInfo.packageName)
            }
            // Only packages that resolve the Custom Tabs service are kept, in the order the query
            // returned them.
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                viewHandlersWithCustomTabsService.add(info.activityInfo.packageName)
            }
        }

        // Prefer the only candidate, then the default browser, then Chrome
        val packageName: String? = when {
            // For example, candidates [A, B] with default B pick B, while [A, B] with default C
            // and no Chrome give null, which sends the call to the fallback.
            viewHandlersWithCustomTabsService.isEmpty() -> null
            viewHandlersWithCustomTabsService.size == 1 -> {
                viewHandlersWithCustomTabsService.firstOrNull()
            }
            viewHandlersWithCustomTabsService.contains(defaultViewHandler) -> {
                defaultViewHandler
            }
            viewHandlersWithCustomTabsService.contains("com.android.chrome") -> {
                "com.android.chrome"
            }
            else -> null
        }

        if (packageName == null) {
            fallback.invoke(url)
        } else {
            // Setting the package sends the tab to the chosen browser instead of letting the
            // system resolve the intent.
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.intent.data = Uri.parse(url)
            ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
        }
    }
}
