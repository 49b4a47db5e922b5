/*
 * Shows the welcome screen, padding it for window insets and setting a medium status bar. While
 * its view exists, it registers audio lifecycle callbacks on the parent fragment manager.
 * Registered there, the callbacks watch this fragment and its siblings rather than its children.
 */
package com.velvevia.feature.onboarding.intro

import com.velvevia.databinding.FragmentWelcomeBinding
import intro.WelcomeNextClickListener
import app.ui.insets.paddingInsetsListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.library.data.util.IntroAudioLifecycleCallbacks
import e3.BaseFragment
import app.ui.util.setMediumStatusBarColor
import app.ui.insets.applyInitialPadding

class WelcomeFragment : BaseFragment() {

    private var binding: FragmentWelcomeBinding? = null
    private var lifecycleCallbacks: IntroAudioLifecycleCallbacks? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleCallbacks must be non-null here, which holds only after onViewCreated has run.
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(
            lifecycleCallbacks as FragmentManager.FragmentLifecycleCallbacks
        )
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.root.applyInitialPadding(paddingInsetsListener())
        // A new instance is made for each view, and onDestroyView unregisters exactly this
        // instance from the same parent manager.
        lifecycleCallbacks = IntroAudioLifecycleCallbacks(requireContext())

        parentFragmentManager.registerFragmentLifecycleCallbacks(
            lifecycleCallbacks as FragmentManager.FragmentLifecycleCallbacks,
            false,
        )

        setMediumStatusBarColor()
        binding.button.setOnClickListener(WelcomeNextClickListener(this))
    }

}
