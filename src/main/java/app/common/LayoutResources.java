package app.common;

public final class LayoutResources {
    public static final int custom_progress_dialog = 2130837538;
}
