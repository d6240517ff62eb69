package unnamed;

public final class PagerAdapter extends androidx.viewpager2.adapter.a {

    public PagerAdapter(Dispatcher dispatcher, androidx.lifecycle.a lifecycle) {
        super(dispatcher, lifecycle);
    }

    /**
     * Always returns 3, whatever the dispatcher or lifecycle.
     */
    @Override
    public final int a() {
        return 3;
    }

}
