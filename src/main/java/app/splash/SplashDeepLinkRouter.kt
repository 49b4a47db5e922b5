/*
 * Turns splash navigation effects into a start of MainActivity, carrying a navigate_to extra and
 * the splash intent's data; other effects are ignored.
 */
package app.splash

import android.content.Intent
import app.mvi.Effect
import com.velvevia.MainActivity
import com.velvevia.splash.SplashActivity
import com.velvevia.splash.SplashEffect

class SplashDeepLinkRouter(
    private val receiver: SplashActivity,
) : (Effect) -> Unit {
    override fun invoke(effect: Effect) {
        if (effect is SplashEffect.Navigation) {
            when (effect) {
                is SplashEffect.Navigation.NavigateToOnboarding -> {
                    // host is null when the launch intent has no data or no host, which sends the
                    // user to the intro; contains is a substring test, so a host such as reopen
                    // also goes home.
                    val host = receiver.intent.data?.host
                    // A deep link whose host contains "open" skips the intro.
                    if (host != null && host.contains("open")) {
                        val intent = Intent(receiver, MainActivity::class.java)
                        intent.putExtra("arg.navigate_to", "navigate_to.home")
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so the
                        // splash screen is not left behind on back.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Forwarding the data passes any deep link on to MainActivity.
                        intent.data = receiver.intent.data
                        receiver.startActivity(intent)
                    } else {
                        val intent = Intent(receiver, MainActivity::class.java)
                        intent.putExtra("arg.navigate_to", "navigate_to.intro")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.data = receiver.intent.data
                        receiver.startActivity(intent)
                    }
                }

                is SplashEffect.Navigation.NavigateToHome -> {
                    val intent = Intent(receiver, MainActivity::class.java)
                    intent.putExtra("arg.navigate_to", "navigate_to.home")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.data = receiver.intent.data
                    receiver.startActivity(intent)
                }
            }
        }
    }
}
