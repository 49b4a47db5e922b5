package modulelist;

import com.quararo.train.module_list.ModuleListFragment;

import functions.ZeroArgFunction;

import lang.Unit;

public final class RefreshAction implements ZeroArgFunction {
    public final ModuleListFragment fragment;

    public RefreshAction(ModuleListFragment pView) {
        this.fragment = pView;
    }

    @Override
    public Object invoke() {
        // Starts a module fetch. The Unit return only satisfies ZeroArgFunction.
        this.fragment.fetchModules();
        return Unit.INSTANCE;
    }
}
