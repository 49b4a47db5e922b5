package modulelist;

import com.quararo.train.module_list.ModuleListFragment;

import functions.ZeroArgFunction;

public final class ModuleListComponentFactory implements ZeroArgFunction {
    public final ModuleListFragment fragment;

    public ModuleListComponentFactory(ModuleListFragment frag) {
        this.fragment = frag;
    }

    @Override
    public Object invoke() {
        // Each call builds a new adapter whose click handler holds this fragment.
        return new ModuleListAdapter(new ModuleClickHandler(fragment));
    }
}
