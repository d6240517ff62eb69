package unnamed;

/** The binding of fragment_students: the views StudentsFragment and its reply handler use. */
public final class StudentsBinding {
    /**
     * Fields are typed Object, so users must cast each one to its view.
     */
    public Object btnFilter;
    public Object btnSort;
    public Object clearSearchBox;
    public Object progressBar;
    public Object recyclerView;
    public Object searchBox;
    public Object tvNoData;
}
