/*
 * Wraps a single IntroCompleteItem so it can travel as a Parcelable. Parceling, equality, hashing
 * and toString all defer to the wrapped item, so this parcel's layout is exactly the item's.
 */
package intro2

import android.os.Parcel
import android.os.Parcelable

class IntroCompleteArgs(val introCompleteItem: IntroCompleteItem) : Parcelable {

    class IntroCompleteArgsCreator : Parcelable.Creator<IntroCompleteArgs> {
        override fun createFromParcel(parcel: Parcel): IntroCompleteArgs {
            // Reads back through the item's own creator, mirroring writeToParcel below.
            return IntroCompleteArgs(
                IntroCompleteItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<IntroCompleteArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        introCompleteItem.writeToParcel(parcel, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroCompleteArgs) return false

        if (introCompleteItem != other.introCompleteItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = introCompleteItem.hashCode()
        return result
    }

    override fun toString(): String =
        "IntroCompleteArgs(introCompleteItem=$introCompleteItem)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroCompleteArgs> = IntroCompleteArgsCreator()
    }

}
