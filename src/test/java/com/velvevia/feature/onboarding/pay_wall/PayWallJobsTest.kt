/*
 * Opens each pay wall by deep-linking into the whole app and checks its prices, its buttons and
 * the outcome of a purchase. start awaits billing and then settles the launch. tap finds a shown
 * view by its exact text, clicks it or its nearest clickable parent, and idles. A purchase counts
 * as refused when the log holds a purchase error naming StoreProblemError; paid reads the stored
 * subscription status. Some tests switch the network off for the launch to reach the error and
 * Retry path. The after-test hook clears any entitlement a test set, so each test starts unpaid.
 */
package com.velvevia.feature.onboarding.pay_wall

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.velvevia.VelveViaApp
import com.velvevia.feature.home.discount_offer.ObsaVioPromptFragment
import com.velvevia.host.AppStart
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The pay walls as the app runs them from its start, on the billing stand-in's offerings: the user is unpaid and
 * no purchase goes through, unless a test makes the "pro2" entitlement active itself.
 */
@RunWith(RobolectricTestRunner::class)
class PayWallJobsTest {

    companion object {
        /**
         * Started once for the class, before any test launches the app.
         */
        @JvmStatic @BeforeClass fun contentServer() = AppStart.startContentServer()
    }

    /**
     * These are getters, so the application and its services are looked up at each use rather than
     * held.
     */
    private val app get() = RuntimeEnvironment.getApplication() as VelveViaApp
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)!!
    private val network get() = shadowOf(connectivity)

    @After
    fun unpaid() = Purchases.setActiveEntitlementForTest(null, null)

    private fun start(uri: String): FragmentActivity {
        // Billing is awaited before each launch, so every pay wall opens after the start has
        // configured billing.
        AppStart.awaitBilling()
        return AppStart.settle(AppStart.launchIntent(uri)) as FragmentActivity
    }

    /**
     * The current screen is the nav host's primary navigation fragment; the !! fails the test if
     * there is none.
     */
    private fun FragmentActivity.screen() = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .single().childFragmentManager.primaryNavigationFragment!!

    private fun FragmentActivity.texts() = AppStart.texts(window.decorView)

    /** Taps the shown view with [text], or the clickable view around it. */
    private fun FragmentActivity.tap(text: String) {
        // Searches depth-first through shown views only and returns the first TextView whose text
        // matches exactly. Hidden subtrees are skipped whole.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(window.decorView) ?: error("\"$text\" is not shown")
        // Climbs the parents to the first clickable view. With none up to the decor view, the cast
        // fails, because the decor view's parent is not a View.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        AppStart.idle()
    }

    /**
     * Searches every log entry written so far for a message that contains both phrases.
     */
    private fun purchaseRefused() = ShadowLog.getLogs().any { "Purchase error" in it.msg && "StoreProblemError" in it.msg }

    private fun paid() = runBlocking { app.analyticsTracker.getSubscriptionStatus() }

    @Test
    fun mainPayWallShowsThePlansAndNoPurchaseGoesThrough() {
        // The current network info is kept so it can be put back before the Retry tap.
        val online = connectivity.activeNetworkInfo
        // With no active network, the pay wall first shows its error message instead of the plans.
        network.setActiveNetworkInfo(null)
        val activity = start("exampleapp://settings")
        activity.tap("Upgrade to premium")
        assertEquals("payWallFragment", AppStart.destination(activity))
        assertTrue("Something went wrong. Please try again." in activity.texts())
        network.setActiveNetworkInfo(online)
        activity.tap("Retry")
        val binding = (activity.screen() as PayWallFragment).binding!!
        assertEquals(
            listOf("\$59.99", "\$5.00 / month", "\$9.99", "\$149.99", "\$299.98", "Free trial, then \$59.99 per year"),
            with(binding) { listOf(annualPrice, annualMonthlyPrice, monthlyPrice, lifetimePrice, lifetimeStrikePrice, tvFreeTrial) }
                .map { it.text.toString() }
        )
        // The annual plan is selected at first. Tapping monthly moves the selection, so monthly
        // becomes the only selected plan.
        assertTrue(binding.annualPlan.isSelected)
        binding.monthlyPlan.performClick()
        assertEquals(listOf(false, true, false), with(binding) { listOf(annualPlan, monthlyPlan, lifetimePlan) }.map { it.isSelected })
        binding.continueButton.performClick()
        AppStart.idle()
        // Continue tries to buy the selected monthly plan. The store refuses, and the stored
        // status stays unpaid.
        assertTrue(purchaseRefused())
        assertFalse(paid())
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
        // Back returns to the settings screen that the pay wall was opened from.
        assertEquals("settingsFragment", AppStart.destination(activity))
    }

    @Test
    fun giftLinkPayWallBuysTheGiftPackageWhichDoesNotGoThrough() {
        val activity = start("exampleapp://gift_deeplink_pay_wall")
        val fragment = activity.screen() as GiftDeeplinkPayWallFragment
        // The price comes from the package the fragment loaded, not from the screen's text.
        assertEquals("\$39.99", fragment.giftPackage!!.product.price.formatted)
        activity.tap("Start free trial")
        assertTrue(purchaseRefused())
        fragment.binding!!.closeImage.performClick()
        AppStart.idle()
        // Only a change of destination is checked, not which screen comes next.
        assertTrue(AppStart.destination(activity) != "giftDeeplinkPayWallFragment")
    }

    @Test
    fun giftModePayWallBuysTheGiftPackageWhichDoesNotGoThrough() {
        val activity = start("exampleapp://gift_mode_pay_wall")
        activity.tap("Buy now")
        assertTrue(purchaseRefused())
        activity.window.decorView.findViewById<View>(com.velvevia.R.id.close_button)!!.performClick()
        AppStart.idle()
        assertTrue(AppStart.destination(activity) != "giftModePayWallFragment")
    }

    @Test
    fun lifetimePayWallShowsItsPriceAndThePurchaseDoesNotGoThrough() {
        val activity = start("exampleapp://lifetime_plan_pay_wall")
        assertTrue("Only \$149.99, once" in activity.texts())
        activity.tap("Buy now")
        assertTrue(purchaseRefused())
        // After the refused purchase, the app stays on the lifetime screen.
        assertEquals("lifetimePlanFragment", AppStart.destination(activity))
    }

    @Test
    fun discountOfferShowsItsPricesAndRetriesAndThePurchaseDoesNotGoThrough() {
        val online = connectivity.activeNetworkInfo
        network.setActiveNetworkInfo(null)
        val activity = start("exampleapp://discount_offer")
        // Without a network, the offer shows Retry; restoring the network and tapping it loads the
        // prices checked below.
        assertTrue("Retry" in activity.texts())
        network.setActiveNetworkInfo(online)
        activity.tap("Retry")
        val binding = (activity.screen() as ObsaVioPromptFragment).binding!!
        assertEquals("Save 50%", binding.discountText.text.toString())
        assertEquals("\$29.99 for the first year, then \$59.99 per year", binding.priceText.text.toString())
        binding.purchaseButton.performClick()
        AppStart.idle()
        assertTrue(purchaseRefused())
        assertFalse(paid())
    }

    @Test
    fun restoringPurchasesInSettingsFindsNothing() {
        val activity = start("exampleapp://settings")
        activity.tap("Restore purchases")
        // Restoring finds nothing and says so, and the stored status stays unpaid.
        assertTrue("No purchases to restore" in activity.texts())
        assertFalse(paid())
    }

    @Test
    fun aPaidPurchaseIsStoredEndsGiftModeAndLeaves() {
        // Making the pro2 entitlement active before the launch lets the purchase below go through.
        // Gift mode is turned on so the test can see the purchase turn it off.
        Purchases.setActiveEntitlementForTest("pro2", "premium_monthly")
        runBlocking { app.analyticsTracker.setGiftModeStatus(true) }
        val activity = start("exampleapp://pay_wall")
        activity.tap("Start free trial") // the annual plan, selected at first, in place of the monthly one
        assertTrue(paid())
        assertFalse(runBlocking { app.analyticsTracker.getGiftModeStatus() })
        assertTrue(AppStart.destination(activity) != "payWallFragment")
        var owned: Set<String>? = null
        // getCustomerInfoWith answers through a callback; the idle after it lets the callback run
        // before owned is read.
        Purchases.sharedInstance.getCustomerInfoWith { owned = it.activeSubscriptions }
        AppStart.idle()
        // The annual plan that was bought is now the only active subscription; monthly is not
        // among them.
        assertEquals(setOf("premium_annual"), owned)
    }

    @Test
    fun anOwnedPlanIsNotBoughtAgain() {
        // With annual already owned, buying the preselected annual plan shows no dialog and just
        // leaves the pay wall.
        Purchases.setActiveEntitlementForTest("pro2", "premium_annual")
        val annual = start("exampleapp://pay_wall")
        annual.tap("Start free trial")
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(AppStart.destination(annual) != "payWallFragment")

        // Second launch, now owning the lifetime plan: choosing Lifetime and buying shows the
        // already-active message instead of buying.
        Purchases.setActiveEntitlementForTest("pro2", "premium_lifetime")
        val lifetime = start("exampleapp://pay_wall")
        lifetime.tap("Lifetime")
        lifetime.tap("Buy now")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            "Congratulations, your unlimited subscription is already active.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
    }
}
