package app.mapper

import B1.k_2
import android.content.ContentResolver
import android.net.Uri

/**
 * Extract the [Uri] for the URI that points to another package.
 */
class ResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, screenActions: k_2): Uri? {

        // Ensure the data is a resource URI.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null

        // Ensure the data is valid.
        if (data.authority.isNullOrBlank() ||
            data.pathSegments.size != 2
        ) return null

        // Lookup the resource id.
        val pkg = data.authority ?: ""
        // Throws if pkg is not installed; it is not caught here.
        val other = screenActions.a.packageManager.getResourcesForApplication(pkg)
        // e.g. .../drawable/icon gives type "drawable" and name "icon".
        val type = data.pathSegments[0]
        val name = data.pathSegments[1]
        val id = other.getIdentifier(name, type, pkg)
        // getIdentifier returns 0 for unknown names; check then throws IllegalStateException
        // instead of returning null.
        check(id != 0) { "Invalid ${ContentResolver.SCHEME_ANDROID_RESOURCE} URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$pkg/$id")
    }
}
