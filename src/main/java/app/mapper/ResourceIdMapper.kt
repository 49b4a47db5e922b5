package app.mapper

import B1.k_2
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

/**
 * Extract the [Uri] for the resource id [data].
 */
class ResourceIdMapper : Mapper<Number, Uri> {

    override fun map(data: Number, screenActions: k_2): Uri? {

        // toInt truncates fractional values before the lookup.
        val id = data.toInt()
        val context = screenActions.a

        // Ensure the value being mapped to is a resource id.
        try {
            // Unknown ids throw NotFoundException; both this and a null name give null rather than
            // a URI.
            if (context.resources.getResourceEntryName(id) == null) return null
        } catch (e: Resources.NotFoundException) {
            return null
        }

        // Return the resource id as a URI.
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$id")
    }
}
