/*
 * Forwards a click on one list row to the adapter's click listener, passing that row's module.
 */
package modulelist;

import android.view.View;

public final class ItemClickListener implements android.view.View.OnClickListener {
    public final ModuleListAdapter owner;
    public final ModuleItem.ListItem item;

    public ItemClickListener(ModuleListAdapter owner, ModuleItem.ListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View clicked) {
        owner.clickListener.invoke(item.getModule());
    }
}
