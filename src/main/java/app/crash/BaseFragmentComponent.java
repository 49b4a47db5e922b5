package app.crash;

/**
 * Marker type joining the fragment level component interfaces.
 */
public abstract class BaseFragmentComponent implements G5.a_2, K5.a_2.a_3, K5.c_2.c_3, N5.a_2 {
}
