package featurelist

import com.quararo.train.self_guided_complete.SelfGuidedAction
import com.velvevia.library.core.base.ViewModelBase

/**
 * The self-guided-complete screen's view model. This view model has no body, so it handles no
 * actions and keeps no state of its own.
 */
class FeatureListViewModel(val repository: FeatureListUseCase) :
    ViewModelBase<SelfGuidedAction>()
