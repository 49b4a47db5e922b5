package app.share2

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import graphapi.HttpMethod
import graphsupport.GraphCallback
import graphsupport.GraphUtility
import java.io.File

object StagedImageUploader {
    @JvmStatic
    fun stageImage(accessToken: AccessToken?, uri: Uri, callback: GraphCallback?): GraphRequest {
        val path = uri.path
        val assetType: GraphUtility = GraphUtility.INSTANCE
        return if ("file".equals(uri.scheme, ignoreCase = true) && path != null) {
            val descriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(File(path), 268435456)
            val file = GraphRequest.f_3(descriptor)
            val params = Bundle(1)
            params.putParcelable("file", file)
            GraphRequest(
                accessToken,
                "me/staging_resources",
                params,
                HttpMethod.POST,
                callback
            )
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            val file = GraphRequest.f_3(uri)
            val params = Bundle(1)
            params.putParcelable("file", file)
            GraphRequest(
                accessToken,
                "me/staging_resources",
                params,
                HttpMethod.POST,
                callback
            )
        } else {
            // Any other scheme, such as http, throws before any request is built.
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

}
