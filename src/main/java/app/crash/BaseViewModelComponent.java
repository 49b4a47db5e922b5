package app.crash;

/**
 * Marker type for the view model component.
 */
public abstract class BaseViewModelComponent implements J5.b_2.b_3, N5.a_2 {
}
