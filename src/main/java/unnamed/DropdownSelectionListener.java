package unnamed;

/** Told the value chosen in a dropdown set up by StudentsFragment.setupDropdown ("" for the default). */
public interface DropdownSelectionListener {
    /**
     * Called on every click, even when the same value is picked again.
     */
    void onSelected(String value);
}
