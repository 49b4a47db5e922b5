package app.ui.attrs;

/**
 * Holds one attribute id; order matches the styleable's index positions.
 */
public final class AttrIds {
  // Attribute resource ids of a styleable.
  public static final int[] styleableAttrs = {16842948};
}
