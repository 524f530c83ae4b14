package ge.technical.ios13;

public class constant {
    // True while FloatingWidgetService runs, so MainActivity starts it once.
    public static boolean isRun;
}
