/*
 * Turns a file-path Uri into a File, or returns null when it is not one.
 */
package app.mapper

import B1.k_2
import G1.h_2
import android.net.Uri
import java.io.File

class FileUriMapper : Mapper<Uri, File> {

    override fun map(data: Uri, screenActions: k_2): File? {

        val uri = data
        if (h_2.d(uri)) return null

        if (uri.scheme != null && uri.scheme != "file") return null

        if ((uri.path ?: "").startsWith('/').not()) return null

        if (uri.pathSegments.firstOrNull() == null) return null

        if (uri.scheme != "file") {
            return File(uri.toString())
        }

        return uri.path?.let { File(it) }
    }
}
