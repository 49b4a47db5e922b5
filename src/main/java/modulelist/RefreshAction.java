/*
 * Makes the fragment fetch its modules again each time it is invoked, returning Unit as the
 * function type requires.
 */
package modulelist;

import com.quararo.train.module_list.ModuleListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0<Unit> {
    public final ModuleListFragment fragment;

    public RefreshAction(ModuleListFragment pView) {
        this.fragment = pView;
    }

    @Override
    public Unit invoke() {
        this.fragment.fetchModules();
        return Unit.INSTANCE;
    }
}
