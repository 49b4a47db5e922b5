/*
 * Fixes a child widget's edges directly when it fills its parent along an axis, adding equalities
 * to the equation system and writing the child's cached position and size. Each axis is handled on
 * its own and is skipped when the parent wraps its content or when the child does not match the
 * parent on that axis.
 */
package app.constraint;

import solver.EquationSystem;

public final class ConstraintSolver {
    // Pins match-parent children straight to the parent's bounds unless the parent wraps its content.
    public static void resolveMatchParent(WidgetContainer parent, EquationSystem solver, Widget child) {
        // Both axes start at -1, and only an axis fixed below is set to 2.
        child.horizontalResolution = -1;
        child.verticalResolution = -1;
        Widget.DimensionBehaviour parentDimensionBehaviour = parent.dimensionBehaviours[0];   //parent horizontal
        Widget.DimensionBehaviour mHorizontalDimensionBehaviour = child.dimensionBehaviours[0];   //child horizontal
        Widget.DimensionBehaviour mVerticalDimensionBehaviour = child.dimensionBehaviours[1];  //child vertical
        Widget.DimensionBehaviour parentVerticalDimensionBehaviour = parent.dimensionBehaviours[1];  // parent vertical

        final Widget.DimensionBehaviour wrapContent = Widget.DimensionBehaviour.WRAP_CONTENT;

        if (parentDimensionBehaviour != wrapContent && mHorizontalDimensionBehaviour == Widget.DimensionBehaviour.MATCH_PARENT) {
            int left = child.left.margin;   //left of child
            // Example: a parent width of 400 with margins 16 and 24 gives left 16, right 376 and
            // width 360, measured from the parent's own origin.
            int right = parent.getWidth() - child.right.margin; //right of child
            child.left.solverVariable = solver.createObjectVariable(child.left);
            child.right.solverVariable = solver.createObjectVariable(child.right);
            solver.addEquality(child.left.solverVariable, left);
            solver.addEquality(child.right.solverVariable, right);
            child.horizontalResolution = 2;
            child.x = left;
            child.width = right - left;
            // The clamp changes only the cached width; the solver's right edge stays at the
            // margin-based value.
            if (child.width < child.minWidth) {
                child.width = child.minWidth;
            }
        }
        if (parentVerticalDimensionBehaviour != wrapContent && mVerticalDimensionBehaviour == Widget.DimensionBehaviour.MATCH_PARENT) {
            int top = child.top.margin; //top of child
            int bottom = parent.getHeight() - child.bottom.margin; //bottom of child
            child.top.solverVariable = solver.createObjectVariable(child.top);
            child.bottom.solverVariable = solver.createObjectVariable(child.bottom);

            solver.addEquality(child.top.solverVariable, top);
            solver.addEquality(child.bottom.solverVariable, bottom);

            // The baseline is pinned at top plus baselineDistance only when the child has a
            // baseline or its visibility is 8; otherwise no baseline variable is created here.
            if (child.baselineDistance > 0 || child.visibility == 8) {
                solver.addEquality(child.baseline.solverVariable = solver.createObjectVariable(child.baseline), top + child.baselineDistance);
            }
            child.verticalResolution = 2;
            child.y = top;
            child.height = bottom - top;
            if (child.height < child.minHeight) {
                child.height = child.minHeight;
            }
        }
    }

    public static final boolean[] flags = new boolean[3];

    public static final boolean hasFlag(int mode, int flag) {
        // True when every bit of flag is set in mode: mode 6 with flag 2 is true, but with flag 3
        // it is false; a flag of 0 always passes.
        return (mode & flag) == flag;
    }
}
