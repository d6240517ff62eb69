package unnamed;

/** Shared set-up that the sign-in and main screens run once they are online. */
public final class AppSetup {
    public static void setup(BaseActivity activity) {
    }
}
