/*
 * Builds and maintains the background and foreground drawables of a material card view. The
 * constructor reads style attributes into a card shape and a corner-size builder, then applies the
 * resulting shape appearance to the shape drawables it owns. The foreground is either a plain
 * shape or, when the card or a parent it mirrors is clickable, a layer of ripple, shape and check
 * icon. With compat padding on, both background and foreground are wrapped in inset drawables
 * sized from elevation and corner insets. The check icon's visibility follows checkedProgress,
 * which is set either directly or by an animator.
 */
package app.ui.card;

import compat.ViewCompat;
import compat.ViewPropertyAnimatorCompat;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import animation.Interpolators;

import motion.MotionUtils;

import com.google.android.material.card.MaterialCardView;

import material.Styleable;

import ripple.RippleStates;

import shape.AbsoluteCornerSize;
import shape.CornerTreatment;
import shape.CutCornerTreatment;
import shape.MaterialShapeDrawable;
import shape.RoundedCornerTreatment;
import shape.ShapeAppearanceModel;

import java.util.WeakHashMap;

public final class CardBackgroundHelper {
    public static final ColorDrawable compatTransparent;
    /**
     * One minus this, about 0.293, times a radius gives how far a rounded corner's midpoint lies
     * inside the card's bounding box.
     */
    public static final double cos45 = Math.cos(Math.toRadians(45.0));
    public final MaterialCardView card;
    public Drawable checkedIcon;
    /**
     * Check icon visibility from 0 (hidden) to 1 (shown); each new animation starts from this
     * value, so a reversed toggle resumes where the last one stopped.
     */
    public float checkedProgress;

    public ValueAnimator checkAnimator;

    public ColorStateList checkedIconTint;
    public final MaterialShapeDrawable cardShape;
    public Drawable foregroundDrawable;

    public final MaterialShapeDrawable foregroundShape;

    /**
     * Built once by createForegroundLayer and reused; layer index 2 holds the check icon under a
     * fixed id.
     */
    public LayerDrawable foregroundLayer;

    public final int enterDuration;

    public final int exitDuration;
    public boolean hasCheckedIcon;

    public final TimeInterpolator interpolator;
    public final Rect contentPadding = new Rect();
    /**
     * When true, updateBackground leaves the view's background alone and replaces only the
     * foreground.
     */
    public boolean isBackgroundSet = false;
    public ShapeAppearanceModel shapeAppearance;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public MaterialShapeDrawable rippleShapeDrawable;
    public ColorStateList strokeColor;
    /**
     * Gravity and padding values that updateLayerInsets uses to place the check icon layer.
     */
    public int gravity;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;

    static {
        // On API 28 and below a missing check icon becomes a transparent drawable; on newer
        // versions it stays null.
        compatTransparent = Build.VERSION.SDK_INT <= 28
                ? new ColorDrawable() : null;
    }

    public CardBackgroundHelper(MaterialCardView card, AttributeSet attrs) {
        this.card = card;
        cardShape = new MaterialShapeDrawable(card.getContext(), attrs, 2130903841,
                2132018263);
        cardShape.j(card.getContext());
        cardShape.n();
        ShapeAppearanceModel.Builder shapeAppearanceModelBuilder = cardShape.b.a.e();
        TypedArray checked = card.getContext().obtainStyledAttributes(attrs,
                Styleable.MATERIAL_CARD_VIEW,
                2130903841,
                2132017448);
        // When the style defines this dimension, the same absolute corner size is written into all
        // four corner slots of the builder.
        if (checked.hasValue(3)) {
            float index = checked.getDimension(3, 0);
            shapeAppearanceModelBuilder.e = new AbsoluteCornerSize(index);
            shapeAppearanceModelBuilder.f = new AbsoluteCornerSize(index);
            shapeAppearanceModelBuilder.g = new AbsoluteCornerSize(index);
            shapeAppearanceModelBuilder.h = new AbsoluteCornerSize(index);
        }
        // Created before setShapeAppearance so that call shapes it too; the ripple shape does not
        // exist yet and is skipped there.
        foregroundShape = new MaterialShapeDrawable();
        setShapeAppearance(shapeAppearanceModelBuilder.a());
        interpolator = MotionUtils.d(card.getContext(),
                2130903914, Interpolators.DEFAULT);
        enterDuration = MotionUtils.c(card.getContext(), 2130903904, 300);
        exitDuration = MotionUtils.c(card.getContext(), 2130903903, 300);
        // Recycled only after the last read from the typed array.
        checked.recycle();
    }

    /**
     * Distance a corner pulls the outline in from the bounding box: a rounded corner of radius 10
     * gives (1 - 0.7071) * 10, about 2.93; a cut corner of size 10 gives half, 5; any other
     * treatment gives 0.
     */
    public static float cornerEdgeInset(CornerTreatment treatment, float radius){
        if (treatment instanceof RoundedCornerTreatment) {
            return (float) ((1 - cos45) * radius);
        } else if (treatment instanceof CutCornerTreatment) {
            return radius / 2;
        }
        return 0;
    }

    /**
     * Largest of the four corner insets, so padding clears the deepest corner; each corner pairs
     * its treatment from the shape appearance with its size from the card shape.
     */
    public final float getMaxInset() {
        CornerTreatment topLeft = shapeAppearance.a;
        MaterialShapeDrawable materialShapeDrawable = cardShape;
        return Math.max(Math.max(cornerEdgeInset(topLeft, materialShapeDrawable.h()),
                        cornerEdgeInset(shapeAppearance.b,
                                materialShapeDrawable.b.a.f.a(materialShapeDrawable.g()))),
                Math.max(cornerEdgeInset(shapeAppearance.c,
                        materialShapeDrawable.b.a.g.a(materialShapeDrawable.g())),
                        cornerEdgeInset(shapeAppearance.d,
                                materialShapeDrawable.b.a.h.a(materialShapeDrawable.g()))));
    }

    /**
     * Builds the ripple and the three-layer foreground on first call only; later calls return the
     * cached layer even if the ripple color has changed since.
     */
    public final LayerDrawable createForegroundLayer() {
        if (rippleDrawable == null) {
            int[] rippleStates = RippleStates.STATE_SET;
            rippleShapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
            rippleDrawable  = new RippleDrawable(this.rippleColor, null,
                    this.rippleShapeDrawable);
        }
        if (foregroundLayer == null) {
            // Array order sets the drawing order: the ripple at the bottom, then the shape, then
            // the check icon on top at index 2, the index updateLayerInsets adjusts.
            Drawable[] layers = {rippleDrawable, foregroundShape, checkedIcon};
            foregroundLayer = new LayerDrawable(layers);
            // The id lets setCheckedIcon swap the icon in place without rebuilding the layer.
            foregroundLayer.setId(2, 2131296741);
        }
        return foregroundLayer;
    }

    /**
     * Wraps a drawable in insets that leave room for the shadow when compat padding is on, and in
     * zero insets otherwise. Example: elevation 4 plus corner inset 2.93 gives top and bottom
     * ceil(8.93) = 9 and left and right ceil(6.93) = 7.
     */
    public final CardInsetDrawable wrapWithInset(Drawable drawable) {
        int leftInset = 0;
        int topInset = 0;
        int rightInset = 0;
        int bottomInset = 0;
        if (card.getUseCompatPadding()) {
            // Vertical insets use 1.5x the elevation, horizontal insets use it once.
            topInset = bottomInset =
                    (int) Math.ceil(card.getMaxCardElevation() * 1.5F +
                            (shouldPadForCorners() ? getMaxInset() : 0));
            leftInset = rightInset =
                    (int) Math.ceil(card.getMaxCardElevation() +
                            (shouldPadForCorners() ? getMaxInset() : 0));
        }
        return new CardInsetDrawable(drawable, leftInset, topInset, rightInset, bottomInset);
    }

    /**
     * Positions the check icon layer inside a foreground of the given width and height; does
     * nothing until the foreground layer exists.
     */
    public final void updateLayerInsets(int width, int height) {
        if (foregroundLayer != null) {
            int layerVerticalInset;
            int layerHorizontalInset;
            if (card.getUseCompatPadding()) {
                // Content is inset on both sides, hence the doubling.
                layerVerticalInset = (int) Math.ceil((card.getMaxCardElevation() * 1.5F +
                        (shouldPadForCorners() ? getMaxInset() : 0)) * 2.0F);
                layerHorizontalInset = (int) Math.ceil((card.getMaxCardElevation() +
                        (shouldPadForCorners() ? getMaxInset() : 0)) * 2.0F);
            } else {
                // Without compat padding the foreground is not shrunk, so the full width and
                // height are available.
                layerVerticalInset = 0;
                layerHorizontalInset = 0;
            }
            // 0x800005 / 8388613 is Gravity.END, 0x50 is Gravity.BOTTOM.
            int left = (gravity & 0x800005) == 8388613 ? (
                    width - paddingLeft - paddingRight - layerHorizontalInset
            ) : paddingLeft;
            int bottom = (gravity & 0x50) == 0x50 ? paddingLeft
                    : (height - paddingLeft - paddingRight - layerVerticalInset);
            int right = (gravity & 0x800005) == 8388613 ? paddingLeft
                    : (width - paddingLeft - paddingRight - layerHorizontalInset);
            int top = (gravity & 0x50) == 0x50 ? (
                    height - paddingLeft - paddingRight - layerVerticalInset
            ) : paddingLeft;
            WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.a;
            // Layout direction 1 is right-to-left, so the left and right insets swap and the icon
            // mirrors to the other side.
            if (card.getLayoutDirection() == 1) {
                foregroundLayer.setLayerInset(2, right, top,
                        left, bottom);
            } else {
                foregroundLayer.setLayerInset(2, left, top,
                        right, bottom);
            }
        }
    }

    /**
     * Shows or hides the check icon, either at once or by animating checkedProgress; with no icon
     * set it does nothing.
     */
    public final void setChecked(boolean checked, boolean animate){
        Drawable checkDrawable = this.checkedIcon;
        if (checkDrawable != null) {
            if (animate) {
                float targetProgress = checked ? 1 : 0;
                // Duration scales with the distance still to cover: unchecking from progress 0.6
                // with an exit duration of 300 gives 300 * 0.6 = 180 ms.
                float remainingFraction = checked ? 1 - checkedProgress : checkedProgress;
                if (checkAnimator != null) {
                    ValueAnimator animator = checkAnimator;
                    // The running animation is cancelled first so two animators never write
                    // checkedProgress at once; the new one starts from where the old one stopped.
                    animator.cancel();
                    checkAnimator = null;
                }
                checkAnimator = ValueAnimator.ofFloat(checkedProgress, targetProgress);
                checkAnimator.addUpdateListener(new CardAnimatorUpdateListener(this));
                checkAnimator.setInterpolator(interpolator);
                checkAnimator.setDuration((long)((checked ? enterDuration
                            : exitDuration) * remainingFraction));
                checkAnimator.start();
            } else {
                // The end state is applied at once, and progress is synced so a later animation
                // starts from it.
                checkDrawable.setAlpha(checked ? 255 : 0);
                checkedProgress = checked ? 1 : 0;
            }
        }
    }

    /**
     * Replaces the check icon, tinting a new one and hiding or showing it to match the card's
     * state without animation.
     */
    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            // mutate gives this card its own drawable state, so tint and alpha changes do not
            // spread to other users of the same resource.
            this.checkedIcon = checkedIcon.mutate();
            this.checkedIcon.setTintList(this.checkedIconTint);
            setChecked(card.k, false);
        } else {
            this.checkedIcon = compatTransparent;
        }
        LayerDrawable layerDrawable = this.foregroundLayer;
        if (layerDrawable != null) {
            // Swapping by layer id updates an existing foreground; if none exists yet,
            // createForegroundLayer picks up the new icon later.
            layerDrawable.setDrawableByLayerId(2131296741, this.checkedIcon);
        }
    }

    /**
     * Applies one shape appearance to the card shape, the foreground shape and, once created, the
     * ripple shape, so their outlines stay the same.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance){
        this.shapeAppearance = shapeAppearance;
        MaterialShapeDrawable materialShapeDrawable = this.cardShape;
        materialShapeDrawable.setShapeAppearanceModel(shapeAppearance);
        materialShapeDrawable.x = !materialShapeDrawable.b.a.d(materialShapeDrawable.g());
        MaterialShapeDrawable materialShapeDrawable2 = this.foregroundShape;
        if (materialShapeDrawable2 != null) {
            materialShapeDrawable2.setShapeAppearanceModel(shapeAppearance);
        }
        MaterialShapeDrawable materialShapeDrawable3 = this.rippleShapeDrawable;
        // The ripple shape is null until createForegroundLayer runs, including during
        // construction.
        if (materialShapeDrawable3 != null) {
            materialShapeDrawable3.setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Requires corner-overlap prevention, compat padding and a true result from the card shape's
     * check on its bounds; if any is false, the inset callers add no corner inset.
     */
    public final boolean shouldPadForCorners() {
        return card.getPreventCornerOverlap() && cardShape.b.a.d(cardShape.g())
                && card.getUseCompatPadding();
    }

    /**
     * A non-clickable card still counts as clickable when the view reached by climbing through
     * parents it duplicates state from is clickable. The climb stops at the first view that does
     * not duplicate its parent's state, or whose parent is not a View.
     */
    public final boolean isClickableInHierarchy() {
        MaterialCardView card = this.card;
        if (!card.isClickable()) {
            View viewParent = card;
            while (viewParent.isDuplicateParentStateEnabled() &&
                    viewParent.getParent() instanceof View) {
                viewParent = (View) viewParent.getParent();
            }
            if (!viewParent.isClickable()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Switches between the ripple layer and the plain shape as clickability changes; nothing is
     * replaced when the choice is the same as before.
     */
    public final void updateForeground() {
        Drawable oldDrawable = this.foregroundDrawable;
        boolean clickableInHierarchy = isClickableInHierarchy();
        Drawable drawable =  clickableInHierarchy ? createForegroundLayer() : foregroundShape;
        this.foregroundDrawable = drawable;
        if (oldDrawable != drawable) {
            MaterialCardView foreground = card;
            // An existing inset wrapper is reused by swapping its inner drawable, keeping its
            // current insets; otherwise a new wrapper is built.
            if (foreground.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) foreground.getForeground()).setDrawable(drawable);
            } else {
                foreground.setForeground(wrapWithInset(drawable));
            }
        }
    }

    /**
     * Sets the card's content padding to the stored padding plus a corner inset, minus the part
     * that comes from the card radius when overlap prevention and compat padding are both on.
     */
    public final void updateContentPadding() {
        MaterialCardView materialCardView = this.card;
        // Example: with overlap prevention on, compat padding off and the shape check false, a
        // rounded radius of 10 gives 2.93 here and 0 below, so inset is 2 after truncation.
        float cornerRadius = (materialCardView.getPreventCornerOverlap()
                && !this.cardShape.b.a.d(this.cardShape.g()))
                || shouldPadForCorners() ? getMaxInset() : 0;
        // With both flags on and a card radius of 10, this is also 2.93, so a matching corner
        // inset cancels to 0.
        double overlapInset = (1 - cos45) * ((double) (materialCardView.getPreventCornerOverlap()
                && materialCardView.getUseCompatPadding()
                ? materialCardView.getCardViewRadius() : 0));
        int inset = (int) (cornerRadius - ((float) overlapInset));
        int left = this.contentPadding.left;
        int top = this.contentPadding.top;
        int right = this.contentPadding.right;
        int bottom = this.contentPadding.bottom;
        materialCardView.d.set(inset + left, inset + top,
                inset + right, inset + bottom);
        CardView.h.d(materialCardView.f);
    }

    /**
     * Reapplies both layers inside newly computed insets; a background set elsewhere is kept,
     * while the foreground is always replaced.
     */
    public final void updateBackground() {
        boolean backgroundSet = this.isBackgroundSet;
        MaterialCardView materialCardView = this.card;
        if (!backgroundSet) materialCardView.setBackgroundInternal(wrapWithInset(this.cardShape));
        materialCardView.setForeground(wrapWithInset(this.foregroundDrawable));
    }
}
