package unnamed;

/** A list preference's choice dialog (androidx.preference): the button pressed and the entry chosen. */
public class ChoiceDialog {
    /**
     * Which dialog button was pressed, as the dialog reports it.
     */
    public int clickedButton;
    public int selectedIndex;
}
