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
import androidx.core.view.ViewCompat
import app.home.callbacks.ShareQuoteClickListener
import app.train.nextworkout.SnackbarOrHomeClickListener
import com.velvevia.library.core.base.observe
import app.home.callbacks.ShowTextClickListener
import app.home.callbacks.HomeActionClickListener
import app.home.callbacks.HomeActionClickListenerFour
import app.home.callbacks.ShowHelpClickListener
import app.home.callbacks.HiltHomeFragment
import app.home.callbacks.HomeMenuListener
import app.home.callbacks.DeeplinkClickListener
import app.home.callbacks.HomeActionClickListenerTwo
import app.home.callbacks.ProGateClickListener
import app.home.callbacks.SwitchClickListener
import app.home.callbacks.ShowNoteCallback
import app.home.callbacks.OpenLinkClickListener
import app.home.callbacks.HomeActionClickListenerThree
import app.home.callbacks.HomeOfferBinder
import app.home.callbacks.HomeQuotePayWallBinder
import app.home.callbacks.HomeEventHandler
import app.home.callbacks.HomeModuleBinder
import app.home.callbacks.HomePodcastPayWallBinder
import com.velvevia.databinding.HomeBinding
import com.velvevia.databinding.ModuleCardBinding
import app.ui.util.setLightStatusBarColor
import app.ui.insets.CustomTabLauncher
import app.ui.insets.PaddingInsetsListener
import app.ui.insets.TopPaddingInsetsApplier
import app.ui.insets.WindowInsetsHelper

/**
 * Home screen fragment. binding is non-null only between onCreateView and onDestroyView, and every
 * binding!! below relies on that.
 */
class HomeFragment : HiltHomeFragment() {

    val viewModel by viewModels<HomeViewModel>()
    var isPodcastPlaying: Boolean = false
    var isSubscribed: Boolean = false
    var isLoading: Boolean = false

    /**
     * Cleared in onDestroyView so the fragment does not keep a destroyed view hierarchy after its
     * view is gone.
     */
    var binding: HomeBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the returned root is what the fragment manager
        // attaches.
        val view = inflater.inflate(2131492934, container, false)
        // Each lookup records its id first, so a missing view can be reported by name
        var missingId = 2131296344
        // Runs exactly once: success returns from inside, and any break falls through to the error
        // path below with missingId naming the failed lookup.
        do {
            // Lookups that keep no reference only check that the layout still contains the view;
            // HomeBinding does not take these views.
            if (view.findViewById<View>(2131296344) as MaterialCardView? == null) break
            missingId = 2131296375
            val firstButton = view.findViewById<View>(2131296375) as MaterialButton? ?: break
            missingId = 2131296383
            val secondButton = view.findViewById<View>(2131296383) as MaterialButton? ?: break
            missingId = 2131296385
            val thirdButton = view.findViewById<View>(2131296385) as MaterialButton? ?: break
            missingId = 2131296391
            if (view.findViewById<View>(2131296391) as ImageView? == null) break
            missingId = 2131296392
            val fourthButton = view.findViewById<View>(2131296392) as MaterialButton? ?: break
            missingId = 2131296396
            val fifthButton = view.findViewById<View>(2131296396) as MaterialButton? ?: break
            missingId = 2131296400
            val sixthButton = view.findViewById<View>(2131296400) as MaterialButton? ?: break
            missingId = 2131296402
            val seventhButton = view.findViewById<View>(2131296402) as MaterialButton? ?: break
            missingId = 2131296432
            val clickableLayout = view.findViewById<View>(2131296432) as ConstraintLayout? ?: break
            missingId = 2131296464
            // Kept untyped because it is wrapped by ModuleCardBinding.bind rather than cast to a
            // view class.
            val moduleView = view.findViewById<View>(2131296464) ?: break
            val moduleCard = ModuleCardBinding.bind(moduleView)
            missingId = 2131296472
            if (view.findViewById<View>(2131296472) as MaterialCardView? == null) break
            missingId = 2131296473
            val selectableCard = view.findViewById<View>(2131296473) as MaterialCardView? ?: break
            missingId = 2131296476
            val secondCard = view.findViewById<View>(2131296476) as MaterialCardView? ?: break
            missingId = 2131296548
            val firstActionButton = view.findViewById<View>(2131296548) as VelveViaActionButton? ?: break
            missingId = 2131296549
            val secondActionButton = view.findViewById<View>(2131296549) as VelveViaActionButton? ?: break
            missingId = 2131296550
            val thirdActionButton = view.findViewById<View>(2131296550) as VelveViaActionButton? ?: break
            missingId = 2131296551
            val fourthActionButton = view.findViewById<View>(2131296551) as VelveViaActionButton? ?: break
            missingId = 2131296556
            if (view.findViewById<View>(2131296556) as MaterialCardView? == null) break
            missingId = 2131296559
            if (view.findViewById<View>(2131296559) as MaterialCardView? == null) break
            missingId = 2131296569
            if (view.findViewById<View>(2131296569) as Guideline? == null) break
            missingId = 2131296570
            if (view.findViewById<View>(2131296570) as Guideline? == null) break
            missingId = 2131296598
            if (view.findViewById<View>(2131296598) as ImageView? == null) break
            missingId = 2131296613
            if (view.findViewById<View>(2131296613) as ImageView? == null) break
            missingId = 2131296622
            val shapeableImage = view.findViewById<View>(2131296622) as ShapeableImageView? ?: break
            missingId = 2131296625
            val image = view.findViewById<View>(2131296625) as ImageView? ?: break
            missingId = 2131296644
            if (view.findViewById<View>(2131296644) as ImageView? == null) break
            missingId = 2131296862
            val thirdCard = view.findViewById<View>(2131296862) as MaterialCardView? ?: break
            missingId = 2131297042
            val toolbar = view.findViewById<View>(2131297042) as VelveViaToolbar? ?: break
            missingId = 2131297062
            if (view.findViewById<View>(2131297062) as TextView? == null) break
            missingId = 2131297063
            if (view.findViewById<View>(2131297063) as TextView? == null) break
            missingId = 2131297068
            val firstText = view.findViewById<View>(2131297068) as TextView? ?: break
            missingId = 2131297071
            val secondText = view.findViewById<View>(2131297071) as TextView? ?: break
            missingId = 2131297074
            val thirdText = view.findViewById<View>(2131297074) as TextView? ?: break
            missingId = 2131297075
            val fourthText = view.findViewById<View>(2131297075) as TextView? ?: break
            missingId = 2131297076
            if (view.findViewById<View>(2131297076) as TextView? == null) break
            missingId = 2131297078
            val fifthText = view.findViewById<View>(2131297078) as TextView? ?: break
            missingId = 2131297090
            if (view.findViewById<View>(2131297090) as TextView? == null) break
            missingId = 2131297091
            if (view.findViewById<View>(2131297091) as TextView? == null) break
            missingId = 2131297092
            if (view.findViewById<View>(2131297092) as TextView? == null) break
            missingId = 2131297121
            if (view.findViewById<View>(2131297121) as TextView? == null) break
            missingId = 2131297122
            val sixthText = view.findViewById<View>(2131297122) as TextView? ?: break
            missingId = 2131297123
            val seventhText = view.findViewById<View>(2131297123) as TextView? ?: break
            missingId = 2131297136
            val eighthText = view.findViewById<View>(2131297136) as TextView? ?: break
            // A root of another type throws ClassCastException here, not the named
            // NullPointerException below.
            val root = view as ConstraintLayout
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
        // Reached only when a lookup returned null; a view of the wrong class fails earlier, at
        // its cast, with ClassCastException.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any listener or observer that still runs and reads binding!! throws
        // NullPointerException.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatusBarColor(false)
        // onCreateView has already set binding, so the !! holds here.
        val toolbar = binding!!.toolbar
        val insetsApplier = TopPaddingInsetsApplier()
        // Read before the listener is installed, so this is the layout's own padding rather than a
        // value already changed by insets.
        val initialPadding = WindowInsetsHelper.InitialPadding(
            toolbar.paddingLeft, toolbar.paddingTop, toolbar.paddingRight, toolbar.paddingBottom
        )
        val insetsListener = PaddingInsetsListener(initialPadding, insetsApplier)
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, insetsListener)
        toolbar.setTitle(2131951748)
        toolbar.inflateMenu(2131623938)
        toolbar.setOnMenuItemClickListener(HomeMenuListener(this))
        // The view's lifecycle owner, not the fragment, matching the span in which binding is
        // non-null.
        val owner = viewLifecycleOwner
        // Each reference names its target by method name and JVM signature, so renaming an update
        // method or changing its parameter type must be mirrored in these strings.
        owner.observe(viewModel.effect, HomeEventHandler(this))
        // The screen's flags, navigation and card fallbacks, then the module card, both come as states.
        owner.observe(viewModel.state, HomeEventHandler(this))
        owner.observe(viewModel.state, HomeModuleBinder(this))
        owner.observe(viewModel.dailyChallengeState, HomeOfferBinder(this, 0))
        owner.observe(viewModel.dailyQuoteState, HomeQuotePayWallBinder(this, 0))
        owner.observe(viewModel.podcastDetailsState, HomePodcastPayWallBinder(this, 0))
        // Dispatched only after all the observers above are registered.
        viewModel.onAction(HomeAction.LoadDailyChallenge)
        viewModel.onAction(HomeAction.LoadDailyQuote)
        viewModel.onAction(HomeAction.LoadPodcasts)
        binding!!.clickableLayout.setOnClickListener(DeeplinkClickListener(this, 0))
        binding!!.firstActionButton.setOnClickListener(HomeActionClickListener(this))
        binding!!.secondActionButton.setOnClickListener(HomeActionClickListenerTwo(this))
        binding!!.thirdActionButton.setOnClickListener(HomeActionClickListenerThree(this))
        binding!!.fourthActionButton.setOnClickListener(HomeActionClickListenerFour(this))
        binding!!.fourthButton.setOnClickListener(ShowHelpClickListener(this))
        binding!!.secondButton.setOnClickListener(ProGateClickListener(this))
        binding!!.firstButton.setOnClickListener(SnackbarOrHomeClickListener(this, 1))
        // The quote share button; the quote card sets it again once the day's quote is read.
        binding!!.thirdButton.setOnClickListener(ShareQuoteClickListener(this, null))
        binding!!.fifthButton.setOnClickListener(ShowTextClickListener(this))
        binding!!.sixthButton.setOnClickListener(OpenLinkClickListener(this))
        binding!!.seventhButton.setOnClickListener(SwitchClickListener(this, 0))
    }

    /**
     * s is passed both as the URL to open and to ShowNoteCallback. requireContext throws
     * IllegalStateException if the fragment is not attached.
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
     * true selects the card and sets three texts to 0.5 alpha; false deselects it and restores
     * 1.0. Needs a live view, since binding!! throws otherwise.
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
