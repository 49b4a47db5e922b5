package questionnaire;

public final class ArgChecks {
    public static final int NONE = 0;

    // Throws if any of the first length elements of the array is null.
    public static void checkNotNullElements(int length, Object[] array) {
        int index = 0;
        while (index < length) {
            if (array[index] == null) {
                throw new NullPointerException("at index " + index);
            }
            index++;
        }
    }
}
