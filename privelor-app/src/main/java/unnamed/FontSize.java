package unnamed;

public enum FontSize {
    /**
     * The second value is an int stored as the font size preference; the key string is a separate
     * identifier.
     */
    SMALL("small", 2131493178),
    MEDIUM("medium", 2131493173),
    LARGE("large", 2131493172);

    private final int value;
    private final String key;

    FontSize(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
