/*
 * Turns each edit of the search field into a search action carrying the whole current text, sent
 * to the fragment's view model; the other callbacks are empty.
 */
package com.quararo.train.search_training

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val fragment: SearchTrainingFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.onAction(SearchTrainingAction.SearchTrainings(s.toString()))
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
