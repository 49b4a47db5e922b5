/*
 * Hosts the home screen by inflating its layout by hand, checking that every required view exists,
 * and wrapping the views it uses in a HomeBinding held in binding. Once the view exists,
 * onViewCreated fits the toolbar to window insets and subscribes fragment methods to five flows of
 * HomeViewModel. It then dispatches the three load actions and sets click listeners on the layout,
 * buttons and action buttons. The binding lives from onCreateView to onDestroyView, and every
 * method here that reads it with !! must run inside that span. setDimmed and shareText are public
 * entry points for changing the screen and for launching a string through CustomTabLauncher.
 */
package com.velvevia.feature.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import com.velvevia.library.ui.component.VelveViaActionButton
import com.velvevia.library.ui.component.VelveViaToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import common.IndexedClickListener
import compat.ViewSupport
import flows.observeFlow
import home.FifthButtonClickListener
import home.FirstActionClickListener
import home.FourthActionClickListener
import home.FourthButtonClickListener
import app.home.callbacks.HiltHomeFragment
import app.home.callbacks.HomeMenuListener
import home.LayoutClickListener
import home.SecondActionClickListener
import home.SecondButtonClickListener
import home.SeventhButtonClickListener
import app.home.callbacks.ShowNoteCallback
import app.home.callbacks.ShareQuoteClickListener
import home.SixthButtonClickListener
import home.ThirdActionClickListener
import home.UpdateDailyChallengeStateReference
import home.UpdateDailyQuoteStateReference
import home.UpdateEffectReference
import home.UpdatePodcastDetailsReference
import home.UpdateStateReference
import layouts.HomeBinding
import modules.ModuleCardBinding
import statusbar.setLightStatusBarColor
import app.ui.insets.CustomTabLauncher
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.TopPaddingInsetsApplier
import app.ui.insets.WindowInsetsHelper
import views.ViewFinder

class HomeFragment : HiltHomeFragment() {

    /**
     * The viewModels delegate gives a HomeViewModel scoped to this fragment, so the same instance
     * serves every view the fragment creates during its lifetime.
     */
    val viewModel by viewModels<HomeViewModel>()
    var isPodcastPlaying: Boolean = false
    var isSubscribed: Boolean = false
    var isLoading: Boolean = false

    /**
     * Set only by a successful onCreateView and cleared in onDestroyView, so it is null outside
     * that span, and the !! reads in onViewCreated and setDimmed throw NullPointerException if
     * they run then.
     */
    var binding: HomeBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching (false), because the fragment manager adds the returned view
        // to the container itself.
        val view = inflater.inflate(2131492934, container, false)
        // Each lookup records its id first, so a missing view can be reported by name
        var missingId = 2131296344
        // do/while(false) runs once and acts as a breakable block: any failed lookup breaks out to
        // the throw below, and only the path where every view was found reaches return root. For
        // example, if the second button's lookup returns null, missingId already holds that
        // button's id, so the error names that view and not the first card.
        do {
            // Some views are only checked for presence and not kept, so the layout must contain
            // them even though HomeBinding holds no reference to them.
            if (ViewFinder.find(2131296344, view) as MaterialCardView? == null) break
            missingId = 2131296375
            val firstButton = ViewFinder.find(2131296375, view) as MaterialButton? ?: break
            missingId = 2131296383
            val secondButton = ViewFinder.find(2131296383, view) as MaterialButton? ?: break
            missingId = 2131296385
            val thirdButton = ViewFinder.find(2131296385, view) as MaterialButton? ?: break
            missingId = 2131296391
            if (ViewFinder.find(2131296391, view) as ImageView? == null) break
            missingId = 2131296392
            val fourthButton = ViewFinder.find(2131296392, view) as MaterialButton? ?: break
            missingId = 2131296396
            val fifthButton = ViewFinder.find(2131296396, view) as MaterialButton? ?: break
            missingId = 2131296400
            val sixthButton = ViewFinder.find(2131296400, view) as MaterialButton? ?: break
            missingId = 2131296402
            val seventhButton = ViewFinder.find(2131296402, view) as MaterialButton? ?: break
            missingId = 2131296432
            val clickableLayout = ViewFinder.find(2131296432, view) as ConstraintLayout? ?: break
            missingId = 2131296464
            val moduleView = ViewFinder.find(2131296464, view) ?: break
            // Unlike the other views, this one is not cast; it is handed whole to
            // ModuleCardBinding.bind and kept as that binding.
            val moduleCard = ModuleCardBinding.bind(moduleView)
            missingId = 2131296472
            if (ViewFinder.find(2131296472, view) as MaterialCardView? == null) break
            missingId = 2131296473
            val selectableCard = ViewFinder.find(2131296473, view) as MaterialCardView? ?: break
            missingId = 2131296476
            val secondCard = ViewFinder.find(2131296476, view) as MaterialCardView? ?: break
            missingId = 2131296548
            val firstActionButton = ViewFinder.find(2131296548, view) as VelveViaActionButton? ?: break
            missingId = 2131296549
            val secondActionButton = ViewFinder.find(2131296549, view) as VelveViaActionButton? ?: break
            missingId = 2131296550
            val thirdActionButton = ViewFinder.find(2131296550, view) as VelveViaActionButton? ?: break
            missingId = 2131296551
            val fourthActionButton = ViewFinder.find(2131296551, view) as VelveViaActionButton? ?: break
            missingId = 2131296556
            if (ViewFinder.find(2131296556, view) as MaterialCardView? == null) break
            missingId = 2131296559
            if (ViewFinder.find(2131296559, view) as MaterialCardView? == null) break
            missingId = 2131296569
            if (ViewFinder.find(2131296569, view) as Guideline? == null) break
            missingId = 2131296570
            if (ViewFinder.find(2131296570, view) as Guideline? == null) break
            missingId = 2131296598
            if (ViewFinder.find(2131296598, view) as ImageView? == null) break
            missingId = 2131296613
            if (ViewFinder.find(2131296613, view) as ImageView? == null) break
            missingId = 2131296622
            val shapeableImage = ViewFinder.find(2131296622, view) as ShapeableImageView? ?: break
            missingId = 2131296625
            val image = ViewFinder.find(2131296625, view) as ImageView? ?: break
            missingId = 2131296644
            if (ViewFinder.find(2131296644, view) as ImageView? == null) break
            missingId = 2131296862
            val thirdCard = ViewFinder.find(2131296862, view) as MaterialCardView? ?: break
            missingId = 2131297042
            val toolbar = ViewFinder.find(2131297042, view) as VelveViaToolbar? ?: break
            missingId = 2131297062
            if (ViewFinder.find(2131297062, view) as TextView? == null) break
            missingId = 2131297063
            if (ViewFinder.find(2131297063, view) as TextView? == null) break
            missingId = 2131297068
            val firstText = ViewFinder.find(2131297068, view) as TextView? ?: break
            missingId = 2131297071
            val secondText = ViewFinder.find(2131297071, view) as TextView? ?: break
            missingId = 2131297074
            val thirdText = ViewFinder.find(2131297074, view) as TextView? ?: break
            missingId = 2131297075
            val fourthText = ViewFinder.find(2131297075, view) as TextView? ?: break
            missingId = 2131297076
            if (ViewFinder.find(2131297076, view) as TextView? == null) break
            missingId = 2131297078
            val fifthText = ViewFinder.find(2131297078, view) as TextView? ?: break
            missingId = 2131297090
            if (ViewFinder.find(2131297090, view) as TextView? == null) break
            missingId = 2131297091
            if (ViewFinder.find(2131297091, view) as TextView? == null) break
            missingId = 2131297092
            if (ViewFinder.find(2131297092, view) as TextView? == null) break
            missingId = 2131297121
            if (ViewFinder.find(2131297121, view) as TextView? == null) break
            missingId = 2131297122
            val sixthText = ViewFinder.find(2131297122, view) as TextView? ?: break
            missingId = 2131297123
            val seventhText = ViewFinder.find(2131297123, view) as TextView? ?: break
            missingId = 2131297136
            val eighthText = ViewFinder.find(2131297136, view) as TextView? ?: break
            // The inflated root must itself be a ConstraintLayout; any other root type makes this
            // cast throw ClassCastException instead of raising the missing-view error.
            val root = view as ConstraintLayout
            // The arguments are positional and must follow the order of HomeBinding's constructor;
            // they appear in the order the views were found, without the presence-only ones.
            binding = HomeBinding(
                root,
                firstButton, secondButton, thirdButton, fourthButton,
                fifthButton, sixthButton, seventhButton, clickableLayout, moduleCard,
                selectableCard, secondCard, firstActionButton, secondActionButton, thirdActionButton,
                fourthActionButton, shapeableImage, image, thirdCard, toolbar,
                firstText, secondText, thirdText, fourthText, fifthText,
                sixthText, seventhText, eighthText
            )
            return root
        } while (false)
        // This is reached only through a break, and getResourceName turns the recorded id into a
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Clearing binding drops the references to the destroyed view hierarchy while the fragment may
     * still live on, for example on the back stack; the next onCreateView builds a fresh binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarColor(false)
        val toolbar = binding!!.toolbar
        // The toolbar's padding is read from the layout before the listener is installed, so
        // PaddingInsetsListener starts from the layout's own padding and not from padding that
        // insets have already changed.
        val insetsApplier = TopPaddingInsetsApplier()
        val initialPadding = WindowInsetsHelper.Padding(
            toolbar.paddingLeft, toolbar.paddingTop, toolbar.paddingRight, toolbar.paddingBottom
        )
        val insetsListener = PaddingInsetsListener(initialPadding, insetsApplier)
        ViewSupport.Listeners.setWindowInsetsListener(toolbar, insetsListener)
        // The title and menu come from resource ids, and menu item clicks go to a HomeMenuListener
        // built with this fragment.
        toolbar.setTitle(2131951748)
        toolbar.setMenu(2131623938)
        toolbar.setOnMenuItemClickListener(HomeMenuListener(this))
        // All five observations use viewLifecycleOwner, which matches the view whose binding
        // onDestroyView clears, and not the fragment's own lifecycle.
        val owner = viewLifecycleOwner
        // Each reference is built with this fragment, its class and the name and signature of one
        // of its update methods: effect pairs with updateEffect, state with updateState, and the
        // three section flows with their own update methods.
        observeFlow(
            owner, viewModel.effect,
            UpdateEffectReference(
                1, this, HomeFragment::class.java, "updateEffect",
                "updateEffect(Lcom/velvevia/library/core/base/Effect;)V", 0
            )
        )
        observeFlow(
            owner, viewModel.state,
            UpdateStateReference(
                1, this, HomeFragment::class.java, "updateState",
                "updateState(Lcom/velvevia/library/core/base/State;)V", 0
            )
        )
        observeFlow(
            owner, viewModel.dailyChallengeState,
            UpdateDailyChallengeStateReference(
                1, this, HomeFragment::class.java, "updateDailyChallengeState",
                "updateDailyChallengeState(Lcom/velvevia/library/core/base/State;)V", 0, 0
            )
        )
        observeFlow(
            owner, viewModel.dailyQuoteState,
            UpdateDailyQuoteStateReference(
                1, this, HomeFragment::class.java, "updateDailyQuoteState",
                "updateDailyQuoteState(Lcom/velvevia/library/core/base/State;)V", 0, 0
            )
        )
        observeFlow(
            owner, viewModel.podcastDetailsState,
            UpdatePodcastDetailsReference(
                1, this, HomeFragment::class.java, "updatePodcastDetails",
                "updatePodcastDetails(Lcom/velvevia/library/core/base/State;)V", 0, 0
            )
        )
        // These run after all five observers are attached and again on every view creation, so a
        // recreated view reloads the challenge, quote and podcasts; Refresh and
        // UpdateDailyChallenge are not sent from here.
        viewModel.dispatch(HomeAction.LoadDailyChallenge)
        viewModel.dispatch(HomeAction.LoadDailyQuote)
        viewModel.dispatch(HomeAction.LoadPodcasts)
        // Each listener is constructed with this fragment; LayoutClickListener,
        // IndexedClickListener and SeventhButtonClickListener also take a fixed integer.
        binding!!.clickableLayout.setOnClickListener(LayoutClickListener(this, 0))
        binding!!.firstActionButton.setOnClickListener(FirstActionClickListener(this))
        binding!!.secondActionButton.setOnClickListener(SecondActionClickListener(this))
        binding!!.thirdActionButton.setOnClickListener(ThirdActionClickListener(this))
        binding!!.fourthActionButton.setOnClickListener(FourthActionClickListener(this))
        binding!!.fourthButton.setOnClickListener(FourthButtonClickListener(this))
        binding!!.secondButton.setOnClickListener(SecondButtonClickListener(this))
        binding!!.firstButton.setOnClickListener(IndexedClickListener(this, 1))
        // The quote share button; the quote card sets it again once the day's quote is read.
        binding!!.thirdButton.setOnClickListener(ShareQuoteClickListener(this, null))
        binding!!.fifthButton.setOnClickListener(FifthButtonClickListener(this))
        binding!!.sixthButton.setOnClickListener(SixthButtonClickListener(this))
        binding!!.seventhButton.setOnClickListener(SeventhButtonClickListener(this, 0))
    }

    /**
     * The string goes to CustomTabLauncher.launchUrl as the URL, together with a ShowNoteCallback
     * holding this fragment and the same string. requireContext throws IllegalStateException when
     * the fragment is not attached.
     */
    fun shareText(s: String) {
        val context = requireContext()
        CustomTabLauncher.launchUrl(
            context,
            s,
            ShowNoteCallback(this, s)
        )
    }

    /**
     * For example, setDimmed(true) marks selectableCard selected and drops the second, third and
     * fifth texts to half opacity, while setDimmed(false) deselects the card and restores full
     * opacity. It needs a live binding.
     */
    fun setDimmed(dimmed: Boolean) {
        binding!!.apply {
            selectableCard.isSelected = dimmed
            val alphaValue = if (dimmed) 0.5f else 1.0f
            secondText.alpha = alphaValue
            thirdText.alpha = alphaValue
            fifthText.alpha = alphaValue
        }
    }
}
