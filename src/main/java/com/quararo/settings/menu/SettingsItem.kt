/*
 * Models the two kinds of settings rows and how the list adapter compares them. Each row carries
 * the view type the adapter uses to pick a layout: ListItem is fixed at 2, while HeaderButton
 * takes its type from the constructor. ListItem gets equals from being a data class, and
 * HeaderButton defines its own.
 */
package com.quararo.settings.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import settings.SettingsDestination

sealed class SettingsItem(val viewType: Int) {

    /** Row id that SettingsViewModel filters on; not part of equals. */
    var id: Int = -1

    companion object {
        /**
         * Both checks use equals, so a row whose fields change counts as a different item, and
         * DiffUtil handles it as a removal plus an insertion rather than an in-place update.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SettingsItem>() {
            override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    data class ListItem(
        val destination: SettingsDestination,
        @param:StringRes val descriptionRes: Int,
        @param:DrawableRes val icon: Int
    ): SettingsItem(2)

    /**
     * Fields are set after construction; equals compares destination, descriptionRes and
     * isGiftModeEnabled but not viewType.
     */
    class HeaderButton(viewType: Int): SettingsItem(viewType) {

        var destination: SettingsDestination? = null

        @StringRes
        var descriptionRes: Int = 0

        var isGiftModeEnabled: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderButton) return false
            return destination == other.destination &&
                descriptionRes == other.descriptionRes &&
                isGiftModeEnabled == other.isGiftModeEnabled
        }

        /**
         * Combines the same three fields that equals compares, using the usual multiplier of 31,
         * so equal buttons hash equally.
         */
        override fun hashCode(): Int {
            var result = destination!!.hashCode()
            result = result * 31 + descriptionRes.hashCode()
            return result * 31 + isGiftModeEnabled.hashCode()
        }

        override fun toString(): String {
            return "HeaderButton(destination=$destination, descriptionRes=$descriptionRes, isGiftModeEnabled=$isGiftModeEnabled)"
        }

    }

}
