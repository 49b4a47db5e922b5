/*
 * Shows the workout-completed screen from the navigation args' workout and completed training. It
 * inflates the layout, pads the root for navigation-bar insets, connects the toolbar to
 * navigation, and wires the share and favorite buttons. The view model is initialised with the
 * workout and receives favorite toggles, and CyvoVanEventHandler handles its effects on the view
 * lifecycle. The binding exists only from onCreateView to onDestroyView, so every view access must
 * fall between them.
 */
package com.quararo.train.workout_complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.share.WorkoutShareFactory
import app.ui.insets.WindowInsetsHelper.InitialPadding
import app.ui.util.setDarkStatusBarColor
import com.velvevia.R
import com.velvevia.databinding.WorkoutCompleteBinding
import com.velvevia.library.core.base.BaseFragment
import com.velvevia.library.core.base.observe
import com.quararo.train.workout_complete.CyvoVanAction.AddFavorite
import com.quararo.train.workout_complete.CyvoVanAction.DeleteFavorite
import com.quararo.train.workout_complete.CyvoVanAction.CyvoVanInit
import app.ui.insets.DebouncedClickListener
import app.ui.insets.PaddingInsetsListener
import cyvovan.CyvoVanAction
import cyvovan.CyvoVanEventHandler
import cyvovan.CyvoVanFragmentArgs
import io.branch.referral.BranchUniversalObject

class CyvoVanFragment : BaseFragment() {

    private var _binding: WorkoutCompleteBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding get() = _binding!!
    private val viewModel by viewModels<CyvoVanViewModel>()
    val navArgs by navArgs<CyvoVanFragmentArgs>()

    /**
     * The workout's share object, built when the view is created.
     */
    lateinit var buo: BranchUniversalObject

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.workout_complete, container, false)
        // Binds to the inflated root instead of inflating through the binding, so both refer to
        // the same view tree.
        _binding = WorkoutCompleteBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops view references after the view is destroyed; reading binding
        // after this throws.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Share stays disabled while the fragment is paused and is turned back on in onResume.
        binding!!.ivShare.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        binding!!.ivShare.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDarkStatusBarColor()
        viewLifecycleOwner.observe(viewModel.effect, CyvoVanEventHandler(this))

        val root = binding!!.root
        // The padding as laid out becomes the base that PaddingInsetsListener passes to the lambda
        // below.
        val initialPadding = root.run {
            InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            root,
            PaddingInsetsListener(initialPadding) { insets, padding ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Each side grows by the navigation bar's inset on that side; for example, a
                // bottom of 16 with a 48 bar inset becomes 64.
                padding.apply {
                    left += navigationBars.left
                    top += navigationBars.top
                    right += navigationBars.right
                    bottom += navigationBars.bottom
                }
            }
        )

        binding.toolbar.setupWithNavController(findNavController())

        val workoutArgs = navArgs.cyvoVanArgs

        // Must be set before the share click listener below, which shares through buo.
        buo = WorkoutShareFactory.buildShareContent(requireContext(), workoutArgs.workout)

        // This runs on every view creation, so the view model gets the workout again after the
        // view is recreated.
        viewModel.onAction(CyvoVanInit(workoutArgs.workout))

        binding!!.tvStatus.text = requireContext().getString(R.string.done_screen_status, workoutArgs.workout.title)

        binding!!.ivShare.setOnClickListener(
            DebouncedClickListener {
                CyvoVanAction(0, this, workoutArgs.workout).invoke(it)
            }
        )

        // The icon starts from the completed training's stored flag; later toggles change only the
        // view and the actions sent, not these args.
        binding!!.ivFavorite.isSelected = workoutArgs.trainingCompleted.isFavorite

        binding!!.ivFavorite.setOnClickListener {
            // The selection state is read before it is toggled: selected means remove, unselected
            // means add; the favorite key is the completed training's day.
            if (it.isSelected) {
                viewModel.onAction(DeleteFavorite(workoutArgs.trainingCompleted.dayId))
            } else {
                viewModel.onAction(AddFavorite(workoutArgs.trainingCompleted.dayId))
            }
            it.isSelected = !it.isSelected
        }
    }
}
