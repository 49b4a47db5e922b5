/*
 * Forwards the selection a Material date picker reports on its positive button to the handler
 * unchanged, without inspecting or casting it.
 */
package questionnaire;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class SelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    public final SelectionHandler handler;

    public SelectionListener(SelectionHandler selectionHandler) {
        this.handler = selectionHandler;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        this.handler.invoke(obj);
    }
}
