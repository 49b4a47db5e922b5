/*
 * Feeds each animation frame's float value into the card helper, setting the check icon's alpha to
 * value times 255 and storing the value as the check progress.
 */
package app.ui.card;

import android.animation.ValueAnimator;

public final class CardAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CardBackgroundHelper card;

    public CardAnimatorUpdateListener(CardBackgroundHelper card) {
        this.card = card;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        // The int cast truncates, so a value of 0.5 gives alpha 127, not 128.
        card.checkedIcon.setAlpha((int) (255.0F * progress));
        card.checkedProgress = progress;
    }
}
