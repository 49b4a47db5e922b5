package com.quararo.train.workout_complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.Effect
import com.velvevia.library.core.base.observe
import com.quararo.train.workout_complete.CyvoVanAction.AddFavorite
import com.quararo.train.workout_complete.CyvoVanAction.DeleteFavorite
import com.quararo.train.workout_complete.CyvoVanAction.CyvoVanInit
import databinding.WorkoutCompleteBinding
import modulelist.findNavController
import share.ShareHelper
import toolbar.preventDuplication
import app.ui.insets.DebouncedClickListener
import ui.InsetsUtils.InitialPadding
import app.ui.insets.PaddingInsetsListener
import util.setDarkStatusBarColor
import cyvovan.CyvoVanFragmentArgs
import workoutshare.workoutSecretShareObject

internal class CyvoVanFragment : BaseFragment() {

    private var binding: WorkoutCompleteBinding? = null
    private val viewModel by viewModels<CyvoVanViewModel>()
    private val navArgs by navArgs<CyvoVanFragmentArgs>()
    private var shareHelper: ShareHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.workout_complete, container, false)
        binding = WorkoutCompleteBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Sharing is disabled while paused so a debounced click cannot start a share after the
        // screen has left the foreground.
        binding!!.ivShare.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        binding!!.ivShare.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDarkStatusBarColor()
        viewLifecycleOwner.observe(viewModel.effect, ::updateEffect)

        // The layout's own padding is captured once so insets are added to it rather than piling
        // up on each insets pass.
        val root = binding!!.root
        val initialPadding = root.run {
            InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            root,
            PaddingInsetsListener(initialPadding) { insetsView, insets, padding ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                insetsView.updatePadding(
                    left = padding.left + navigationBars.left,
                    top = padding.top + navigationBars.top,
                    right = padding.right + navigationBars.right,
                    bottom = padding.bottom + navigationBars.bottom
                )
                // Insets are returned unconsumed so child views still receive them.
                insets
            }
        )

        binding!!.toolbar.preventDuplication(findNavController())

        val workoutArgs = navArgs.cyvoVanArgs

        // Must be set before the share click listener below, which force-unwraps shareHelper.
        shareHelper = workoutSecretShareObject(requireContext(), workoutArgs.workout)

        viewModel.handleState(CyvoVanInit(workoutArgs.workout))

        binding!!.tvStatus.text = requireContext().getString(R.string.done_screen_status, workoutArgs.workout.title)

        binding!!.ivShare.setOnClickListener(
            DebouncedClickListener {
                show(shareHelper!!)
            }
        )

        binding!!.ivFavorite.isSelected = workoutArgs.trainingCompleted.isFavorite

        binding!!.ivFavorite.setOnClickListener {
            // The choice comes from the navigation argument, which never changes here, so repeated
            // taps send the same action even after the icon state flips through updateEffect.
            if (workoutArgs.trainingCompleted.isFavorite) {
                viewModel.handleState(DeleteFavorite(workoutArgs.workout.dayId.toLong()))
            } else {
                viewModel.handleState(AddFavorite(workoutArgs.workout.dayId.toLong()))
            }
        }
    }

    private fun updateEffect(effect: Effect) {
        when (effect) {
            is Effect.FavoriteId -> {
                // binding is null-safe here because effects can arrive after onDestroyView has
                // cleared it.
                binding?.ivFavorite?.isSelected = true
            }

            is Effect.NotFavoriteId -> {
                binding?.ivFavorite?.isSelected = false
            }
        }
    }
}
