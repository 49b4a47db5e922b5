/*
 * Draws state updates on one of three screens picked by the type code. For the module view, a
 * TrainingDaysFetched state fills the header, submits the days to the list adapter and posts a
 * reveal 500 ms later; for the audio screen it updates the play icon and progress; for the
 * discount prompt it shows or hides the retry loader. Any other value class, or other subtype
 * within a branch, is ignored, and a receiver of the wrong class makes the cast throw.
 */
package app.train.moduleview

import android.view.View
import com.velvevia.library.core.base.Loading
import com.quararo.train.module_view.ModuleViewFragment
import com.quararo.train.module_view.ModuleViewState
import com.quararo.train.training_audio.AudioEvent
import com.quararo.train.training_audio.TrainingAudioFragment
import com.velvevia.feature.home.discount_offer.ObsaVioPromptFragment
import app.ui.load
import android.widget.ImageView
import com.velvevia.R

/**
 * Renders state updates on the fragment selected by [type]: 0 for the module view,
 * 1 for the training audio screen, anything else for the discount offer prompt.
 */
class ModuleStateObserver(private val type: Int, private val receiver: Any) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                val fragment = receiver as ModuleViewFragment
                if (value is ModuleViewState) {
                    when (value) {
                        is ModuleViewState.TrainingDaysFetched -> {
                            val module = value.module
                            // binding!! throws a NullPointerException if the state arrives while
                            // the fragment has no binding.
                            val binding = fragment.binding!!

                            binding.run {
                                root.run {
                                    // The id goes in as a string, so for id 3 the label's
                                    // placeholder receives "3".
                                    moduleIdLabel.text = fragment.getString(
                                        R.string.module_id_label, module.id.toString()
                                    )
                                    moduleTitle.text = module.title

                                    // The header image is loaded with the .jpg extension and the
                                    // icon with .svg, each passed its own placeholder drawable.
                                    binding.moduleImage.loadImage(
                                        module.imageName,
                                        ".jpg",
                                        R.drawable.module_image_placeholder
                                    )

                                    binding.moduleIcon.loadImage(
                                        module.iconName,
                                        ".svg",
                                        R.drawable.module_icon_placeholder
                                    )

                                    // The adapter must be a DayItemAdapter, or the cast throws
                                    // ClassCastException.
                                    val itemAdapter =
                                        fragment.adapterLazy.value as DayItemAdapter
                                    val dayItems =
                                        module.days.map { it.toDayItem() }
                                    // submitList compares the new list to the old one through
                                    // DayItem.diffCallback and dispatches the changes.
                                    itemAdapter.submitList(dayItems)

                                    // The reveal runs on the list's message queue 500 ms later, so
                                    // it comes after the visibility and text set below.
                                    daysList.postDelayed(
                                        ModuleViewReveal(fragment, value),
                                        500
                                    )
                                    daysList.visibility = View.VISIBLE
                                    descriptionView.visibility = View.VISIBLE
                                    descriptionView.text = module.description
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val fragment = receiver as TrainingAudioFragment
                if (value is AudioEvent) {
                    fragment.binding!!.run {
                        when (value) {
                            is AudioEvent.ButtonPlayback -> {
                                playbackIcon.setImageResource(value.iconResId)
                            }

                            is AudioEvent.AudioProgress -> {
                                // currentPosition is written directly, so it must be in the same
                                // units as the indicator's maximum.
                                progressIndicator.progress = value.currentPosition
                            }
                        }
                    }
                }
            }
            else -> {
                // Any type other than 0 and 1 lands here.
                val fragment = receiver as ObsaVioPromptFragment
                if (value is Loading) {
                    fragment.binding!!.run {
                        when (value) {
                            is Loading.PayWallActionSuccess -> {
                                // A paywall success or error only shows or hides the loader of
                                // the retry view here.
                                retry.showProgress()
                            }

                            is Loading.PayWallActionError -> {
                                retry.hideProgress()
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The image loader under the name the module header uses. */
private fun ImageView.loadImage(name: String, extension: String, placeholder: Int) = load(name, extension, placeholder)
