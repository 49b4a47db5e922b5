package app.mapper

import B1.k_2
import android.net.Uri

/**
 * Extract the [Uri] from the String [data].
 */
class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, screenActions: k_2): Uri = Uri.parse(data)
}
