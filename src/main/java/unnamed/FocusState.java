package unnamed;

import java.util.Objects;

/**
 * The mark field being edited on the marks entry screen: the row's student, whether it is the
 * written (theory) field, and whether editing is active, a move to it is still pending, and it was
 * reached by the keyboard's Next rather than by touch.
 */
public final class FocusState {
    public String studentId;
    public boolean theory;
    public boolean autoAdvanced;
    public boolean active;
    public boolean pending;

    public boolean matches(Object studentId, boolean theory) {
        // Objects.equals means a null studentId matches only null. active, pending and
        // autoAdvanced are not compared.
        return Objects.equals(this.studentId, studentId) && this.theory == theory;
    }
}
