/*
 * Runs the training audio player screen: it inflates a view binding, sets up insets, toolbar
 * navigation and a volume seek bar tied to the music stream, and hands the rest of the work to
 * TrainingAudioViewModel. The view model's state, timer, duration, effect and loading streams, and
 * the four buttons, are handled by listener objects that are each given this fragment. Through the
 * fragment they can reach binding, viewModel and args. When the view is created the fragment sends
 * Start and then CreateMediaBrowser, built from the navigation args, and when the view is
 * destroyed it sends Pause. A broadcast receiver, registered in onViewCreated and unregistered in
 * onDestroyView, keeps the seek bar in step with volume key broadcasts.
 */
package com.quararo.train.training_audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.paywall.ui.MultiModeCallback
import com.velvevia.databinding.TrainingAudioBinding
import com.velvevia.library.core.base.BaseFragment
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.WindowInsetsHelper
import logging.AppLogger
import app.train.moduleview.FragmentClickListener
import com.velvevia.library.core.base.observe
import trainingaudio.ModuleStateArgs
import app.train.moduleview.ModuleEventObserver
import app.train.moduleview.ModuleStateObserver
import app.train.navigation.LoadingStateHandler
import app.train.navigation.NextClickListener
import app.train.navigation.PlayClickListener
import app.train.navigation.PreviousClickListener
import app.train.navigation.SeekBarMaxBinder
import app.train.navigation.TrainingAudioEventHandler
import app.train.navigation.TrainingAudioFragmentArgs
import app.train.navigation.VolumeSeekBarListener
import app.ui.util.setLightStatusBarColor

class TrainingAudioFragment : BaseFragment() {

    /**
     * Holds the binding only while the view exists: it is set in onCreateView and cleared as the
     * last step of onDestroyView.
     */
    private var _binding: TrainingAudioBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so any code that uses it,
     * including the receiver and the observers, must run only while the view is alive.
     */
    internal val binding: TrainingAudioBinding get() = _binding!!
    internal val viewModel by viewModels<TrainingAudioViewModel>()
    internal val args by navArgs<TrainingAudioFragmentArgs>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = TrainingAudioBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        viewModel.onAction(TrainingAudioIntent.Pause)
        // Removed before the binding is cleared, so a volume broadcast cannot arrive after the
        // view is gone.
        requireActivity().unregisterReceiver(volumeReceiver)
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Routes the hardware volume keys to the music stream while this screen is resumed, which
        // is the same stream the seek bar controls.
        requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarColor(true)
        binding!!.apply {
            // Records the root's padding as inflated and passes it, together with
            // MultiModeCallback(1)::applyInsets, so the inset listener starts from the layout's
            // own padding.
            ViewCompat.setOnApplyWindowInsetsListener(
                root,
                PaddingInsetsListener(
                    WindowInsetsHelper.InitialPadding(
                        root.paddingLeft,
                        root.paddingTop,
                        root.paddingRight,
                        root.paddingBottom
                    ),
                    MultiModeCallback(1)::applyInsets
                )
            )
            toolbar.setupWithNavController(findNavController())
            progressIndicator.progress = 0
            // Registration here pairs with the unregister call in onDestroyView, once per view
            // instance; RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
            ContextCompat.registerReceiver(
                requireActivity(),
                volumeReceiver,
                IntentFilter("INTENT_VOLUME"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            // getSystemService can return null, and the cast then throws; the catch logs the error
            // and leaves the seek bar at its layout defaults.
            try {
                val audioManager =
                    ContextCompat.getSystemService(requireContext(), AudioManager::class.java) as AudioManager
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // The seek bar range matches the stream's volume index range; for example, with a
                // max of 15 and a current volume of 7, the thumb sits at 7 of 15.
                seekBarVolume.max = maxVolume
                seekBarVolume.progress = currentVolume
                seekBarVolume.setOnSeekBarChangeListener(
                    VolumeSeekBarListener(audioManager)
                )
            } catch (e: Exception) {
                AppLogger.error("Error setting audio volume", e)
            }


            // These observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed and never touch the cleared binding.
            viewLifecycleOwner.observe(viewModel.state, ModuleStateObserver(1, this@TrainingAudioFragment))
            viewModel.timeState.observe(viewLifecycleOwner, ModuleEventObserver(2, this@TrainingAudioFragment)::invoke)
            viewModel.durationState.observe(viewLifecycleOwner, SeekBarMaxBinder(this@TrainingAudioFragment)::invoke)


            viewLifecycleOwner.observe(viewModel.effect, TrainingAudioEventHandler(this@TrainingAudioFragment))
            viewLifecycleOwner.observe(viewModel.loading, LoadingStateHandler(this@TrainingAudioFragment))

            btnAdd.setOnClickListener(FragmentClickListener(this@TrainingAudioFragment,1))
            btnPrevious.setOnClickListener(PreviousClickListener(this@TrainingAudioFragment))
            btnNext.setOnClickListener(NextClickListener(this@TrainingAudioFragment))
            btnPlay.setOnClickListener(PlayClickListener(this@TrainingAudioFragment))

            // Sent only after every observer and click listener is attached, so whatever these
            // actions emit reaches a fully wired screen; Start goes before CreateMediaBrowser.
            viewModel.onAction(TrainingAudioIntent.Start)

            viewModel.onAction(
                TrainingAudioIntent.CreateMediaBrowser(
                    ModuleStateArgs(
                        contentIdentifier = args.contentIdentifier,
                        workoutId = args.workoutId,
                        isLesson = args.isLesson,
                        isSelfGuided = args.isSelfGuided,
                        isWorkout = args.isWorkout
                    )
                )
            )


        }

    }

    // Mirrors volume key presses onto the volume seek bar; any key other than volume up lowers it.
    private val volumeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without extras is ignored; a missing EXTRA_KEY_CODE reads as 0, which
            // falls into the lowering branch.
            val extras = intent?.extras
            if (extras != null) {
                when (extras.getInt("EXTRA_KEY_CODE")) {
                    KeyEvent.KEYCODE_VOLUME_UP -> {
                        // requireContext throws if the fragment is detached; that error, and a
                        // null service, are both logged by the catch.
                        try {
                            val audioManager =
                                ContextCompat.getSystemService(requireContext(), AudioManager::class.java) as AudioManager
                            // Example: a stream volume of 7 sets the progress to 8; SeekBar clamps
                            // values to 0..max, so at the maximum the extra step has no effect.
                            val volume = 1 + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                            binding!!.seekBarVolume.progress = volume
                        } catch (e: Exception) {
                            AppLogger.error("Error updating audio volume", e)
                        }
                    }

                    else -> {
                        try {
                            val audioManager =
                                ContextCompat.getSystemService(requireContext(), AudioManager::class.java) as AudioManager
                            // At volume 0 this gives -1, which the seek bar clamps to 0.
                            val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1
                            binding!!.seekBarVolume.progress = volume
                        } catch (e: Exception) {
                            AppLogger.error("Error updating audio volume", e)
                        }
                    }
                }
            }
        }
    }


}
