package unnamed;

/** The main screen's binding: the views of activity_main that MainActivity and its callbacks use. */
public final class MainViews {
    public final int kind;
    public Object root;
    public Object bottomNav;
    public Object contentContainer;
    public Object goodMorningText;
    public Object menuButton;
    public Object skeleton;
    public Object teacherDesignationText;
    public Object teacherImageView;
    public Object teacherInfoContainer;
    public Object teacherNameText;
    public Object viewPager;

    /**
     * Kind is only stored; the view fields are filled by the code that binds activity_main.
     */
    public MainViews(int kind) {
        this.kind = kind;
    }
}
