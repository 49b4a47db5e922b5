/*
 * Opens search from the module list, navigating through the fragment's nav controller with empty
 * arguments and the search view shared under the transition name transitionSearch.
 */
package modulelist

import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.velvevia.R
import com.quararo.train.module_list.ModuleListFragment
import androidx.core.os.bundleOf

class SearchClickListener(private val fragment: ModuleListFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val extras = FragmentNavigatorExtras(fragment.binding!!.searchView to "transitionSearch")
        fragment.findNavController().navigate(R.id.action_search, bundleOf(), null, extras)
    }
}
