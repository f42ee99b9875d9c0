package app.common;

public final class IdResources {
    public static final int lottie_animation_view = 2131165628;
}
