/*
 * Creates a fresh module list adapter on each invoke, with a click handler bound to the fragment
 * given at construction.
 */
package modulelist;

import com.quararo.train.module_list.ModuleListFragment;

import kotlin.jvm.functions.Function0;

public final class ModuleListComponentFactory implements Function0<ModuleListAdapter> {
    public final ModuleListFragment fragment;

    public ModuleListComponentFactory(ModuleListFragment frag) {
        this.fragment = frag;
    }

    @Override
    public ModuleListAdapter invoke() {
        return new ModuleListAdapter(new ModuleClickHandler(fragment));
    }
}
