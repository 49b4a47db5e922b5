/*
 * Holds the content of one intro completion page: an id, three texts, a drawable resource and two
 * flags. It parcels them as an int, three strings, an int, then two booleans stored as ints. The
 * creator reads the fields in that same order, so any change to writeToParcel must be matched
 * there. Equality and hashing cover all seven fields.
 */
package intro2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

class IntroCompleteItem(
    val id: Int,
    val title: String,
    val subtitle: String,
    val footer: String,
    @DrawableRes val image: Int,
    val hideFooter: Boolean,
    val isCompleted: Boolean
) : Parcelable {

    class IntroCompleteItemCreator : Parcelable.Creator<IntroCompleteItem> {
        override fun createFromParcel(parcel: Parcel): IntroCompleteItem {
            return IntroCompleteItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IntroCompleteItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(footer)
        parcel.writeInt(image)
        parcel.writeInt(if (hideFooter) 1 else 0)
        parcel.writeInt(if (isCompleted) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroCompleteItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (footer != other.footer) return false
        if (image != other.image) return false
        if (hideFooter != other.hideFooter) return false
        if (isCompleted != other.isCompleted) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, multiplying by 31 at each step, so equal
     * items always hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + footer.hashCode()
        result = 31 * result + image
        result = 31 * result + hideFooter.hashCode()
        result = 31 * result + isCompleted.hashCode()
        return result
    }

    override fun toString(): String =
        "IntroCompleteItem(id=$id, title=$title, subtitle=$subtitle, footer=$footer, image=$image, hideFooter=$hideFooter, isCompleted=$isCompleted)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroCompleteItem> = IntroCompleteItemCreator()
    }

}
