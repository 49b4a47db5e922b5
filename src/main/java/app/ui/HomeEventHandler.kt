/*
 * Applies list-fetch states to the fragment's adapter and ignores every other State. When the
 * fetched list differs from the current one, submitting null first clears the adapter, so the new
 * list is inserted in full rather than diffed against the old one.
 */
package app.ui

import com.velvevia.library.core.base.State
import com.velvevia.feature.stats.home.GrowHomeFragment
import com.velvevia.feature.stats.home.ListItemsEvent

class HomeEventHandler(
        private val receiver: GrowHomeFragment,
) : (State) -> Unit {

    override fun invoke(event: State) {
        if (event is ListItemsEvent) {
            when (event) {
                is ListItemsEvent.ListItemsFetched -> {
                    val adapter = receiver.adapter

                    adapter.apply {
                        if (currentList != event.listItems)
                            submitList(null)

                        submitList(event.listItems)
                    }
                }
            }
        }
    }
}
